/*
 * Main screen that lists the stored articles. On create it initialises the StartApp ad SDK and
 * shows splash and slider ads. It then starts a content download through ApiHelper, whose success
 * response goes to ParseContentTask, and binds a ListView to a CursorLoader over the FreeContent
 * provider URI. The list is fed only by the loader's cursor, never by the response directly.
 * Tapping an article reports its title to analytics and opens ContentActivity with the id and
 * title as extras.
 */
package com.bravevik.africanrecipes.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.bravevik.africanrecipes.Config;
import com.bravevik.africanrecipes.GAHelper;
import com.bravevik.africanrecipes.R;
import com.bravevik.africanrecipes.net.ApiHelper;
import com.bravevik.africanrecipes.net.ParseContentTask;
import com.bravevik.africanrecipes.provider.AmazingAppsContract;
import com.bravevik.africanrecipes.util.UIUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends ActionBarActivity implements ArticlesAdapter.OnArticleClickListener {

    /**
     * Assigned in onCreate before initLoader runs, so the loader callbacks always find it set.
     */
    private ArticlesAdapter articlesAdapter;
    /**
     * The loader owns each cursor. The adapter only swaps it in and out and does not close it.
     */
    private LoaderManager.LoaderCallbacks<Cursor> articlesLoader = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
            return new CursorLoader(MainActivity.this.getBaseContext(),
                    AmazingAppsContract.FreeContent.CONTENT_URI, null, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            articlesAdapter.swapCursor(cursor);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Clears the adapter's reference before the loader releases the cursor.
            articlesAdapter.swapCursor(null);
        }
    };

    /**
     * On success the response is handed to ParseContentTask. On failure only a toast appears, and
     * the list keeps whatever the provider already holds.
     */
    private Callback<Response> contentCallback = new Callback<Response>() {
        @Override
        public void success(Response response, Response rawResponse) {
            new ParseContentTask(MainActivity.this.getBaseContext(), response).execute();
        }

        @Override
        public void failure(RetrofitError error) {
            UIUtils.showToast(MainActivity.this.getBaseContext(), R.string.error_something_wrong);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));

        // The SDK must be initialised before the splash and slider ads are shown. The IDs come
        // from Config.
        StartAppSDK.init(this, Config.DEVELOPER_ID, Config.APP_ID, false);
        StartAppAd.showSplash(this, savedInstanceState);
        StartAppAd.showSlider(this);

        // Runs on every onCreate, so a recreated activity downloads again.
        new ApiHelper(this).getContent(contentCallback);

        ListView articlesList = (ListView) findViewById(R.id.main_lv);
        // Starts with no cursor; the loader supplies one when its query finishes. The last
        // argument registers this activity as the article click listener.
        articlesAdapter = new ArticlesAdapter(this, null, 0, this);
        articlesList.setAdapter(articlesAdapter);
        // Loader id 0. On recreation, initLoader reuses the existing loader and delivers its last
        // cursor instead of creating a new one.
        getSupportLoaderManager().initLoader(0, null, articlesLoader);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every path through the switch assigns res. Contact us returns true to mark the item
        // handled, and other items defer to the superclass.
        boolean res = false;
        Intent i = null;

        switch(item.getItemId()) {
            case(R.id.menu_contact_us) :
                i = new Intent(this, ContactUsActivity.class);
                startActivity(i);
                res = true;
                break;

            default : res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public void onArticleClick(int id, String title) {
        Intent intent = new Intent(this, ContentActivity.class);
        // The title is reported before the content screen starts. The extra keys must match those
        // ContentActivity reads in onCreate.
        GAHelper.sendMoveToScreenReport(this, title);
        intent.putExtra("articleId", id);
        intent.putExtra("articleTitle", title);
        startActivity(intent);
    }

}
