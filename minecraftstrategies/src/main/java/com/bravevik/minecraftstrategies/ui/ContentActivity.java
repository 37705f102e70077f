/*
 * Shows one article, chosen by the "articleId" and "articleTitle" extras, in a WebView under an
 * action bar titled with the article. onCreate sets up the bar and the view. loadContentToView
 * then reads the article HTML from the content provider, rewrites root-relative image sources and
 * loads the page. Lifecycle callbacks pass resume and pause to the StartAppAd, and start and stop
 * to Google Analytics. Back presses show an ad about a third of the time before leaving.
 */
package com.bravevik.minecraftstrategies.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.startapp.android.publish.StartAppAd;
import com.bravevik.minecraftstrategies.R;
import com.bravevik.minecraftstrategies.provider.AmazingAppsContract;

import java.util.Random;

public class ContentActivity extends ActionBarActivity {

    private StartAppAd startAppAd;
    private WebView contentView;
    private int articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        startAppAd = new StartAppAd(this);
        // Falls back to -1 when the extra is absent; the query in loadContentToView expects an id
        // that matches a row.
        articleId = getIntent().getIntExtra("articleId", -1);
        String articleTitle = getIntent().getStringExtra("articleTitle");
        getSupportActionBar().setTitle(articleTitle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
        contentView = (WebView) findViewById(R.id.content_webview);
        contentView.setOnLongClickListener(onLongClickListener);
        // Lets the images referenced by the article HTML load from the network.
        contentView.getSettings().setBlockNetworkImage(false);
        contentView.clearHistory();
        // Transparent, so the drawable set next shows behind the page.
        contentView.setBackgroundColor(Color.TRANSPARENT);
        contentView.setBackgroundResource(R.drawable.background);
        loadContentToView();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled below return true; any other item returns the superclass result.
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the screen through finish(), which skips onBackPressed and so never
                // shows an ad.
                finish();
                break;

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
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    // Consumes long clicks so the WebView shows no text selection or context menu
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void loadContentToView() {
        // articleId is an int, so the selection is a plain equality such as "<id column> = 7".
        String selection = AmazingAppsContract.FreeContentColumns.ID + " = " + articleId;
        Cursor cursor = getContentResolver().query(AmazingAppsContract.FreeContent.CONTENT_URI, null, selection, null, null);
        cursor.moveToFirst();
        String content = cursor.getString(cursor.getColumnIndex(AmazingAppsContract.FreeContentColumns.CONTENT));
        cursor.close();

        // Make relative image sources absolute and scale images to the screen width
        String contentToLoad = content.replaceAll("src=\"[/]", "style=\"max-width:100%; height:auto;\" src=\"https://203.0.113.10/bookloader/");
        // Any relative URL left in the page resolves against the app's bundled assets.
        contentView.loadDataWithBaseURL("file:///android_asset/", contentToLoad, "text/html", "UTF-8", null);
    }

    @Override
    public void onBackPressed() {
        // The ad chance runs before super.onBackPressed, which closes the activity.
        showAdIfNeeded();
        super.onBackPressed();
    }

    private void showAdIfNeeded() {
        // nextInt(100) yields 0 to 99, and only the 35 values 0 to 34 pass, so about 35 of every
        // 100 back presses show an ad.
        int rand = new Random().nextInt(100);
        if(rand < 35) {
            startAppAd.onBackPressed();

            startAppAd.showAd();
            // Called after showAd so that another ad is requested for a later back press.
            startAppAd.loadAd();
        }
    }

}
