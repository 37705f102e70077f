/*
 * A contact screen that collects a name, email address and message and hands them to an email app
 * through a send intent. onCreate binds the three input fields and the submit button and sets up
 * the action bar with an up arrow. On submit, the field text is read only after validation passes
 * and is given to sendReport. sendReport builds the mail body, reports a submit event and launches
 * the intent, showing a toast if no app can take it. onStart and onStop report this screen's
 * visibility to analytics.
 */
package com.bravevik.minecraftstrategies.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bravevik.minecraftstrategies.GAHelper;
import com.bravevik.minecraftstrategies.R;
import com.bravevik.minecraftstrategies.ui.widget.ValidatedEditText;
import com.bravevik.minecraftstrategies.util.UIUtils;

public class ContactUsActivity extends ActionBarActivity {

    /**
     * These are bound in onCreate, before the submit listener is attached, so the listener can
     * read them.
     */
    private ValidatedEditText edtName;
    private ValidatedEditText edtEmail;
    private ValidatedEditText edtMessage;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
        getSupportActionBar().setTitle(R.string.text_contact_us);
        // Both calls are needed: one makes the home button clickable and the other shows the up
        // arrow. Its clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        edtName = (ValidatedEditText) findViewById(R.id.contact_name);
        edtEmail = (ValidatedEditText) findViewById(R.id.contact_email);
        edtMessage = (ValidatedEditText) findViewById(R.id.contact_message);
        btnSubmit = (Button) findViewById(R.id.contact_btn_submit);
        btnSubmit.setOnClickListener(onSubmitClick);
    }

    /**
     * A field initializer runs when the instance is built, before onCreate, so this listener
     * already exists when onCreate attaches it.
     */
    private View.OnClickListener onSubmitClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing is sent unless all three fields pass validation.
            if (ValidatedEditText.validateAll(true, edtName, edtEmail, edtMessage)) {
                String name = edtName.getText().toString();
                String email = edtEmail.getText().toString();
                String message = edtMessage.getText().toString();

                sendReport(name, email, message);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            // Home simply finishes this screen. The method returns true because the item was
            // handled here.
            case android.R.id.home:
                finish();
                break;

            default:
                // Any other item goes to the superclass, and its result is returned as is.
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop reports must stay paired for analytics to track this screen's visibility.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    private void sendReport(String name, String email, String message) {
        StringBuilder builder = new StringBuilder();
        // Each field becomes its label, a space, the value and a blank line.
        builder.append(getString(R.string.text_name)).append(" ").append(name).append("\n\n");
        builder.append(getString(R.string.text_email)).append(" ").append(email).append("\n\n");
        builder.append(getString(R.string.text_message)).append(" ").append(message).append("\n\n");

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of recipients; here it names one fixed address.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_contact_from_app));
        emailIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        // With this flag, the email app is started in a new task.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The message/rfc822 type limits the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");

        // The event is reported before launch, so it is counted even when no email client is
        // found.
        GAHelper.sendSubmitEventReport(this);
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            UIUtils.showToast(this, getString(R.string.error_no_email_client));
        }
    }
}
