// Stand-in for Google Analytics' Tracker: it adds its own fields to each hit and logs it; nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    /**
     * Keys here are plain names, whereas the library's Tracker keys these fields as &tid, &cd and
     * &an.
     */
    private final Map<String, String> fields = new TreeMap<String, String>();

    Tracker(String trackingId) {
        fields.put("trackingId", trackingId);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        fields.put("advertisingId", String.valueOf(enabled));
    }

    public void setScreenName(String screenName) {
        fields.put("screenName", screenName);
    }

    public void setAppName(String appName) {
        fields.put("appName", appName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new TreeMap<String, String>(fields);
        all.putAll(hit);
        Log.i(GoogleAnalytics.TAG, "hit " + all);
    }
}
