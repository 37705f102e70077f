/*
 * Shows a contact form with name, email and message fields, checks them on submit and hands the
 * composed text to an email app. onCreate sets up the action bar with an up button, shows an ad
 * slider and binds the fields and the submit listener, so they are in place before any click. The
 * click handler goes on only when all three fields validate; sendReport then builds the body, logs
 * an analytics event and starts a send intent. onStart and onStop report the activity's visibility
 * to Google Analytics.
 */
package com.bravevik.africanrecipes.ui;

import static com.bravevik.africanrecipes.Config.LOG;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.startapp.android.publish.StartAppAd;
import com.bravevik.africanrecipes.Config;
import com.bravevik.africanrecipes.GAHelper;
import com.bravevik.africanrecipes.R;
import com.bravevik.africanrecipes.ui.widget.ValidatedEditText;
import com.bravevik.africanrecipes.util.UIUtils;

public class ContactUsActivity extends ActionBarActivity {
	
	private ValidatedEditText edtName, edtEmail, edtMessage;
	private Button btnSubmit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
        getSupportActionBar().setTitle(R.string.text_contact_us);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        StartAppAd.showSlider(this);

        edtName = (ValidatedEditText) findViewById(R.id.contact_name);
        edtEmail = (ValidatedEditText) findViewById(R.id.contact_email);
        edtMessage = (ValidatedEditText) findViewById(R.id.contact_message);
        btnSubmit = (Button) findViewById(R.id.contact_btn_submit);
        btnSubmit.setOnClickListener(onSubmitClick);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        switch(item.getItemId()) {
            // The up button in the action bar just closes this screen rather than navigating to a
            // parent.
            case(android.R.id.home) :
                finish();
                res = true;
                break;

            default : res = super.onOptionsItemSelected(item);
        }
        return res;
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
	
	private View.OnClickListener onSubmitClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// validateAll gets all three fields and true; nothing is read or sent unless it
			// returns true.
			if(ValidatedEditText.validateAll(true, edtName, edtEmail, edtMessage)) {
				String userName = edtName.getText().toString();
				String userEmail = edtEmail.getText().toString();
				String userMsg = edtMessage.getText().toString();
				sendReport(userName, userEmail, userMsg);
			}
		}
	};
	
	/**
	 * Sends a report to developer's email
	 */
	private void sendReport(String userName, String userEmail, String message) {
		StringBuilder contactFields = new StringBuilder();
		// The body is three label and value pairs separated by blank lines, for example the name
		// label, a space, the typed name, then two newlines.
		contactFields.append(getString(R.string.text_name))
				.append(" ")
				.append(userName)
				.append("\n\n")
				.append(getString(R.string.text_email))
				.append(" ")
				.append(userEmail)
				.append("\n\n")
				.append(getString(R.string.text_message))
				.append(" ")
				.append(message)
				.append("\n\n");

		// Send as email
		Intent report = new Intent(Intent.ACTION_SEND);
		report.putExtra(Intent.EXTRA_EMAIL, new String[] { Config.CONTACTING_EMAIL });
		report.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_contact_from_app));
		report.putExtra(Intent.EXTRA_TEXT, contactFields.toString());
		report.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The message/rfc822 type limits the chooser to apps that handle email.
		report.setType("message/rfc822");
		
		// The event is sent before the intent starts, so it is counted even when no email app is
		// found.
		GAHelper.sendSubmitEventReport(this);
		
		try {
			startActivity(report);

		} catch(ActivityNotFoundException exc) {
			// With no app to handle the intent the user sees a toast instead of a crash; the trace
			// is printed only when LOG is on.
			if(LOG) exc.printStackTrace();
			UIUtils.showToast(this, getString(R.string.error_no_email_client));
		}
	}
	
}
