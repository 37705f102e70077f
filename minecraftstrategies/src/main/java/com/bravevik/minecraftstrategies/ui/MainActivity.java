/*
 * Shows the article list and starts a content fetch when created. The fetch and the list run
 * independently. A successful response goes to ParseContentTask, and a failure shows a toast. The
 * list's adapter gets its cursor from a CursorLoader on the free-content URI. Tapping an article
 * opens ContentActivity, and menu items open the about and contact screens.
 */
package com.bravevik.minecraftstrategies.ui;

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
import com.bravevik.minecraftstrategies.GAHelper;
import com.bravevik.minecraftstrategies.R;
import com.bravevik.minecraftstrategies.net.ApiHelper;
import com.bravevik.minecraftstrategies.net.ParseContentTask;
import com.bravevik.minecraftstrategies.provider.AmazingAppsContract;
import com.bravevik.minecraftstrategies.util.UIUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends ActionBarActivity implements ArticlesAdapter.OnArticleClickListener {

    private ArticlesAdapter articlesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));

        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
        StartAppAd.showSplash(this, savedInstanceState);

        ApiHelper apiHelper = new ApiHelper(this);
        // The fetch result never reaches the adapter directly. It is handled only through
        // contentCallback.
        apiHelper.getContent(contentCallback);

        ListView articlesList = (ListView) findViewById(R.id.main_lv);
        // The adapter starts with no cursor, so rows appear only after onLoadFinished delivers
        // one.
        articlesAdapter = new ArticlesAdapter(this, null, 0, this);
        articlesList.setAdapter(articlesAdapter);
        // On a configuration change, initLoader with id 0 reuses the existing loader instead of
        // querying again.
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

    private LoaderManager.LoaderCallbacks<Cursor> articlesLoader = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
            // Passing null for projection, selection, arguments and sort order requests every
            // column of every row in the provider's default order.
            return new CursorLoader(getBaseContext(), AmazingAppsContract.FreeContent.CONTENT_URI, null, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // swapCursor leaves the previous cursor open, because the loader owns and closes the
            // cursors it delivers.
            articlesAdapter.swapCursor(cursor);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Dropping the reference here keeps the list from reading a cursor the loader is about
            // to close.
            articlesAdapter.swapCursor(null);
        }
    };

    private retrofit.Callback<Response> contentCallback = new retrofit.Callback<Response>() {
        @Override
        public void success(Response response, Response rawResponse) {
            new ParseContentTask(getBaseContext(), response).execute();
        }

        @Override
        public void failure(RetrofitError error) {
            UIUtils.showToast(getBaseContext(), R.string.error_something_wrong);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items handled here report true, and any other id returns the superclass result.
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.menu_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;

            case R.id.menu_contact_us:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    public void onArticleClick(int articleId, String articleTitle) {
        Intent contentIntent = new Intent(this, ContentActivity.class);
        // The screen report uses the article title and is sent before the content screen starts.
        GAHelper.sendMoveToScreenReport(this, articleTitle);
        // ContentActivity has to read these same key strings to get the id and title.
        contentIntent.putExtra("articleId", articleId);
        contentIntent.putExtra("articleTitle", articleTitle);
        startActivity(contentIntent);
    }
}
