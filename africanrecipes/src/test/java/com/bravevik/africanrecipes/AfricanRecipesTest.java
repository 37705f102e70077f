/*
 * Robolectric tests that drive the whole app through its launcher activity against the local
 * content server that AppStart starts. They check that a fetch is stored and listed in server
 * order, that nothing is requested offline, and that a server error shows a toast. They also check
 * that tapping a row opens the article screen, and that the Contact Us form validates its fields
 * and builds an email intent. The helpers wait through AppStart.await because the download and
 * parsing finish off the main thread.
 */
package com.bravevik.africanrecipes;

import static com.bravevik.africanrecipes.AppStart.await;
import static com.bravevik.africanrecipes.AppStart.launch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravevik.africanrecipes.provider.AmazingAppsContract.FreeContent;
import com.bravevik.africanrecipes.ui.ContactUsActivity;
import com.bravevik.africanrecipes.ui.ContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AfricanRecipesTest {

    /**
     * The Robolectric application, whose resolver, strings and connectivity service the tests
     * inspect.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static ListView loadedList(Activity main) throws InterruptedException {
        ListView list = (ListView) main.findViewById(R.id.main_lv);
        // The /bookloader response holds three articles; await returns false if they are not on
        // screen within its ten-second limit.
        assertTrue(await(() -> list.getChildCount() == 3));
        return list;
    }

    private static boolean logged(String tag, String text) {
        // Any log line under the tag whose message contains the text counts as a match.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void startStoresTheDownloadAndListsItInOrder() throws Exception {
        ListView list = loadedList(launch("/bookloader"));
        assertEquals("Jollof Rice", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Injera", ((TextView) list.getChildAt(2)).getText().toString());
        // The launch must have logged each of the init, showSplash and showSlider steps under the
        // StartApp tag.
        assertTrue(logged("StartApp", "init") && logged("StartApp", "showSplash") && logged("StartApp", "showSlider"));
        // Queries the provider directly; the null sort order gives ID order, so the last row is
        // the third article.
        Cursor stored = app.getContentResolver().query(FreeContent.CONTENT_URI,
                new String[] {FreeContent.ID, FreeContent.TYPE, FreeContent.CONTENT}, null, null, null);
        assertTrue(stored.moveToLast());
        // ID 3 is the article's array position; the type and HTML come straight from the JSON.
        assertEquals(3, stored.getInt(0));
        assertEquals(1, stored.getInt(1));
        assertTrue(stored.getString(2).contains("teff batter"));
        launch("/bookloader"); // a second fetch, as when the screen is recreated, inserts the three again
        // Each inserted row sends one notification, so two fetches of three articles should make
        // six.
        assertTrue(await(() -> shadowOf(app.getContentResolver()).getNotifiedUris().size() >= 6));
        // The pause gives any extra notification time to arrive before the exact count is checked.
        Thread.sleep(200);
        assertEquals(6, shadowOf(app.getContentResolver()).getNotifiedUris().size());
    }

    @Test
    public void withoutNetworkNothingIsRequested() throws Exception {
        // A null active network makes Utils.isInternetAvailable report offline, so ApiHelper only
        // shows its toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity main = launch("/bookloader");
        assertEquals(app.getString(R.string.error_no_internet_connection), ShadowToast.getTextOfLatestToast());
        // Here await is expected to time out: neither rows nor a second toast may appear within
        // its ten seconds.
        assertFalse(await(() -> ((ListView) main.findViewById(R.id.main_lv)).getCount() > 0 || ShadowToast.shownToastCount() > 1));
    }

    @Test
    public void serverFailureShowsAToast() throws Exception {
        // The content server has no /missing path, so the request fails and the
        // error_something_wrong toast is expected.
        launch("/missing");
        assertTrue(await(() -> ShadowToast.shownToastCount() > 0));
        assertEquals(app.getString(R.string.error_something_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowOpensTheArticle() throws Exception {
        Activity main = launch("/bookloader");
        // Row index 1 is the second article, so the intent must carry ID 2.
        loadedList(main).getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(2, opened.getIntExtra("articleId", -1));
        // The analytics log must show a hit whose screen name is the tapped title.
        assertTrue(logged("GoogleAnalytics", "screenName=Bobotie"));

        // The started intent is replayed into a new ContentActivity, which must take the article's
        // title and load its HTML into the WebView.
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, opened).setup().get();
        assertEquals("Bobotie", content.getSupportActionBar().getTitle());
        WebView webView = (WebView) content.findViewById(R.id.content_webview);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("egg and milk topping"));
        // Selecting up (android.R.id.home) must finish the screen.
        content.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(content.isFinishing());
    }

    /**
     * Opens Contact Us through the main screen's menu, then builds the activity from the intent
     * that the menu click started.
     */
    private static ContactUsActivity contactUs() throws Exception {
        Activity main = launch("/bookloader");
        shadowOf(main).clickMenuItem(R.id.menu_contact_us);
        return Robolectric.buildActivity(ContactUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void submit(Activity contact, String name, String email, String message) {
        ((EditText) contact.findViewById(R.id.contact_name)).setText(name);
        ((EditText) contact.findViewById(R.id.contact_email)).setText(email);
        ((EditText) contact.findViewById(R.id.contact_message)).setText(message);
        // The fields are filled before the click so validation sees the new text.
        contact.findViewById(R.id.contact_btn_submit).performClick();
    }

    @Test
    public void contactUsChecksEachFieldThenSendsAnEmail() throws Exception {
        ContactUsActivity contact = contactUs();
        // A message of a single space is trimmed to empty and must fail.
        submit(contact, "Ama", "ama@mail.example", " ");
        assertNotNull(((EditText) contact.findViewById(R.id.contact_message)).getError());
        submit(contact, "Ama", "not an address", "Hello");
        assertNotNull(((EditText) contact.findViewById(R.id.contact_email)).getError());
        // Neither failed submit may start the email activity.
        assertNull(shadowOf(contact).getNextStartedActivity());

        submit(contact, "Ama", "ama@mail.example", "Hello");
        Intent email = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {Config.CONTACTING_EMAIL}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.text_contact_from_app), email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body gives name, email and message as labelled lines, each followed by a blank line.
        assertEquals("Name: Ama\n\nEmail: ama@mail.example\n\nMessage: Hello\n\n", email.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(logged("GoogleAnalytics", "Send submit report"));
        contact.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(contact.isFinishing());
    }

    @Test
    public void contactUsWithoutAMailAppShowsAToast() throws Exception {
        ContactUsActivity contact = contactUs();
        // checkActivities(true) makes startActivity throw when no activity can handle the intent,
        // as on a device without a mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        submit(contact, "Ama", "ama@mail.example", "Hello");
        assertEquals(app.getString(R.string.error_no_email_client), ShadowToast.getTextOfLatestToast());
    }
}
