/*
 * Drives the app end to end under Robolectric against the local ContentServer. It checks the
 * downloaded list and what gets stored, the no-network and 404 toasts, and opening an article. It
 * also covers the back-press ad rate, and About and Contact Us with field validation and the email
 * intent. Calls into the analytics and ad libraries are checked through the log lines they write,
 * counted by logged. opened takes the next intent an activity started and builds its target, since
 * Robolectric records started activities rather than launching them.
 */
package com.bravevik.minecraftstrategies;

import static com.bravevik.minecraftstrategies.AppStart.await;
import static com.bravevik.minecraftstrategies.AppStart.launch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravevik.minecraftstrategies.provider.AmazingAppsContract.FreeContent;
import com.bravevik.minecraftstrategies.ui.AboutUsActivity;
import com.bravevik.minecraftstrategies.ui.ContactUsActivity;
import com.bravevik.minecraftstrategies.ui.ContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MinecraftStrategiesTest {

    /**
     * Robolectric gives each test a fresh application, so this is read per test instance.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static ListView loadedList(Activity main) throws InterruptedException {
        ListView list = (ListView) main.findViewById(R.id.main_lv);
        // getChildCount counts rows actually laid out, so this waits until the list has rendered
        // exactly three.
        assertTrue(await(() -> list.getChildCount() == 3));
        return list;
    }

    private static long logged(String tag, String text) {
        // This is a substring match, so "init" counts a message that is "init " followed by an
        // activity name.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    /** Checks that the activity started the expected screen and builds that screen from the intent. */
    private static <T extends Activity> T opened(Activity from, Class<T> expected) {
        // Each call removes the intent it returns, so successive calls see successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from that intent hands its extras to the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void startStoresTheDownloadAndListsItInOrder() throws Exception {
        ListView list = loadedList(launch("/bookloader"));
        assertEquals("Your First Night", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Farming", ((TextView) list.getChildAt(2)).getText().toString());
        // Counts are whole numbers, so the product is 1 only when each call was logged exactly
        // once; 0 or 2 of either fails.
        assertEquals(1, logged("StartApp", "init") * logged("StartApp", "showSplash"));
        Cursor stored = app.getContentResolver().query(FreeContent.CONTENT_URI,
                new String[] {FreeContent.ID, FreeContent.TYPE, FreeContent.CONTENT}, null, null, null);
        // No sort order is given, so this relies on the provider's default order putting id 3
        // last.
        assertTrue(stored.moveToLast());
        assertEquals(3, stored.getInt(0));
        assertEquals(1, stored.getInt(1));
        assertTrue(stored.getString(2).contains("tilled soil"));
    }

    @Test
    public void withoutNetworkNothingIsRequested() throws Exception {
        // A null active network is what Utils.isInternetAvailable treats as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity main = launch("/bookloader");
        assertEquals(app.getString(R.string.error_no_internet_connection), ShadowToast.getTextOfLatestToast());
        // This passes only if await times out, meaning ten seconds go by with no rows and no
        // second toast.
        assertFalse(await(() -> ((ListView) main.findViewById(R.id.main_lv)).getCount() > 0 || ShadowToast.shownToastCount() > 1));
    }

    @Test
    public void serverFailureShowsAToast() throws Exception {
        // The server has no context for /missing, so HttpServer answers 404 by itself.
        launch("/missing");
        assertTrue(await(() -> ShadowToast.shownToastCount() > 0));
        assertEquals(app.getString(R.string.error_something_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowOpensTheArticleWithAbsoluteImageSources() throws Exception {
        Activity main = launch("/bookloader");
        loadedList(main).getChildAt(1).performClick();
        // The Tracker logs its merged fields as a map, hence the "screenName=" form.
        assertEquals(1, logged("GoogleAnalytics", "screenName=Finding Diamonds"));
        ContentActivity content = opened(main, ContentActivity.class);
        assertEquals("Finding Diamonds", content.getSupportActionBar().getTitle());
        WebView webView = (WebView) content.findViewById(R.id.content_webview);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", loaded.baseUrl);
        // The img must carry a width-capping style and an absolute src, since a relative one would
        // resolve against the asset base URL above.
        assertTrue(loaded.data.contains("<img style=\"max-width:100%; height:auto;\" src=\"https://203.0.113.10/bookloader/pics/diamond.png\">"));
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));

        assertNotNull(shadowOf(content).getOptionsMenu().findItem(R.id.menu_about_us));
        shadowOf(content).clickMenuItem(R.id.menu_contact_us);
        opened(content, ContactUsActivity.class);
        // The Up (home) item is expected to finish the screen.
        content.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(content.isFinishing());
    }

    @Test
    public void backAsksForAnAdOnAboutAThirdOfThePresses() throws Exception {
        Activity main = launch("/bookloader");
        loadedList(main).getChildAt(0).performClick();
        ContentActivity content = opened(main, ContentActivity.class);
        // onBackPressed is called directly, so all 1000 presses count even once the activity is
        // finishing.
        for (int i = 0; i < 1000; i++) {
            content.onBackPressed();
        }
        assertTrue(content.isFinishing());
        long ads = logged("StartApp", "showAd");
        // A third of 1000 is about 333. The band from 250 to 450 leaves room for randomness, and
        // each shown ad must pair with one load.
        assertTrue("ads: " + ads, ads > 250 && ads < 450 && logged("StartApp", "loadAd") == ads);
    }

    @Test
    public void aboutUsShowsItsText() throws Exception {
        Activity main = launch("/bookloader");
        shadowOf(main).clickMenuItem(R.id.menu_about_us);
        AboutUsActivity about = opened(main, AboutUsActivity.class);
        assertEquals(app.getString(R.string.text_about_us), about.getSupportActionBar().getTitle());
        // The screen's first content child is read as the TextView holding the about text.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.text_about), text.getText().toString());
        about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(about.isFinishing());
    }

    private static void submit(Activity contact, String name, String email, String message) {
        ((EditText) contact.findViewById(R.id.contact_name)).setText(name);
        ((EditText) contact.findViewById(R.id.contact_email)).setText(email);
        ((EditText) contact.findViewById(R.id.contact_message)).setText(message);
        // Validation runs on this click, after all three fields are set.
        contact.findViewById(R.id.contact_btn_submit).performClick();
    }

    private static ContactUsActivity contactUs() throws Exception {
        Activity main = launch("/bookloader");
        shadowOf(main).clickMenuItem(R.id.menu_contact_us);
        return opened(main, ContactUsActivity.class);
    }

    @Test
    public void contactUsChecksEachFieldThenSendsAnEmail() throws Exception {
        ContactUsActivity contact = contactUs();
        submit(contact, "", "steve@mail.example", "Hello");
        assertNotNull(((EditText) contact.findViewById(R.id.contact_name)).getError());
        // The name is now filled, so only the email check can fail; that check needs the field's
        // input type to have the email variation.
        submit(contact, "Steve", "steve@", "Hello");
        assertNotNull(((EditText) contact.findViewById(R.id.contact_email)).getError());
        assertNull(shadowOf(contact).getNextStartedActivity());

        submit(contact, "Steve", "steve@mail.example", "Hello");
        Intent email = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // message/rfc822 narrows the chooser to mail apps.
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {"support@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.text_contact_from_app), email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Each field is followed by a blank line, the last one too.
        assertEquals("Name: Steve\n\nEmail: steve@mail.example\n\nMessage: Hello\n\n", email.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, logged("GoogleAnalytics", "Send submit report"));
        contact.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(contact.isFinishing());
    }

    @Test
    public void contactUsWithoutAMailAppShowsAToast() throws Exception {
        ContactUsActivity contact = contactUs();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, as on a device without a mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        submit(contact, "Steve", "steve@mail.example", "Hello");
        assertEquals(app.getString(R.string.error_no_email_client), ShadowToast.getTextOfLatestToast());
    }
}
