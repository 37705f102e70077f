/*
 * Application subclass that hands out one lazily created Google Analytics tracker per TrackerName,
 * kept in an EnumMap and built from Config.GA_TRACKING_ID.
 */
package com.bravevik.africanrecipes;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

public class MinecraftStrategiesApp extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final Map<TrackerName, Tracker> trackers = new EnumMap<TrackerName, Tracker>(TrackerName.class);

    /**
     * synchronized so two threads asking at once cannot both create a tracker for the same name;
     * every later call returns the cached instance.
     */
    public synchronized Tracker getTracker(TrackerName trackerName) {
        if (!trackers.containsKey(trackerName)) {
            trackers.put(trackerName, GoogleAnalytics.getInstance(this).newTracker(Config.GA_TRACKING_ID));
        }
        return trackers.get(trackerName);
    }
}
