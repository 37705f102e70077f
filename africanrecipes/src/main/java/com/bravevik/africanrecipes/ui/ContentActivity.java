/*
 * Shows one article picked from the list. The title comes from an intent extra, and the HTML body
 * is read once from the content provider by the article id extra and then loaded into a WebView.
 * Pressing home closes the screen.
 */
package com.bravevik.africanrecipes.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import com.bravevik.africanrecipes.R;
import com.bravevik.africanrecipes.provider.AmazingAppsContract.FreeContent;

/** Shows one stored article: its title in the action bar, its HTML in a WebView. */
public class ContentActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
        getSupportActionBar().setTitle(getIntent().getStringExtra("articleTitle"));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The id arrives as an int extra but is bound as a string selection argument. A missing
        // extra gives "-1".
        String articleId = String.valueOf(getIntent().getIntExtra("articleId", -1));
        Cursor cursor = getContentResolver().query(FreeContent.CONTENT_URI, new String[] {FreeContent.CONTENT},
                FreeContent.ID + " = ?", new String[] {articleId}, null);
        // If no row matches, the WebView gets an empty page instead of the call failing on an
        // empty cursor.
        String content = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        WebView contentView = (WebView) findViewById(R.id.content_webview);
        contentView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
