/*
 * Screen showing the about-us layout under the shared action-bar background, with an up button
 * that closes it. onCreate sets the content view before configuring the support action bar, which
 * the activity's theme must supply. Choosing home calls finish, returning to the screen that
 * started this one.
 */
package com.bravevik.minecraftstrategies.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.bravevik.minecraftstrategies.R;

/** A short text about the app, under the same action bar as the other screens. */
public class AboutUsActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
        getSupportActionBar().setTitle(R.string.text_about_us);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled here; every other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
