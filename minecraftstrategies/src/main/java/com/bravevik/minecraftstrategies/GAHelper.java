/*
 * Sends Google Analytics screen-view and contact-submit hits through the application's single
 * cached tracker. The activity's application must be this package's MinecraftStrategiesApp, or the
 * cast throws ClassCastException. A screen name set on the shared tracker stays there for later
 * hits.
 */
package com.bravevik.minecraftstrategies;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GAHelper {

	/**
	 * Google Analytics methods for sending reports
	 */
	public static void sendMoveToScreenReport(Activity activity, String activityName) {
		Tracker gaTracker = ((MinecraftStrategiesApp) activity.getApplication()).getTracker(MinecraftStrategiesApp.TrackerName.APP_TRACKER);
        gaTracker.enableAdvertisingIdCollection(true);
        gaTracker.setScreenName(activityName);
        gaTracker.setAppName(activity.getString(R.string.app_name));
        gaTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	public static void sendSubmitEventReport(Activity activity) {
		Tracker gaTracker = ((MinecraftStrategiesApp) activity.getApplication()).getTracker(MinecraftStrategiesApp.TrackerName.APP_TRACKER);
        gaTracker.enableAdvertisingIdCollection(true);
        gaTracker.setAppName(activity.getString(R.string.app_name));
	    // The category, action and label are fixed with a value of 1, so each submission adds one
	    // to the same event.
	    gaTracker.send(new HitBuilders.EventBuilder().setCategory("Report").setAction("Send").setLabel("Send submit report from Contact Us Screen").setValue(1).build());	            
	}
}
