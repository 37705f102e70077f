// Stand-in for the StartApp ad SDK's StartAppAd (an ad service): it shows no ad, it only logs what it is asked.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {

    static final String TAG = "StartApp";

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "showSplash");
    }

    public static void showSlider(Activity activity) {
        Log.i(TAG, "showSlider");
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Empty here, whereas the SDK's version shows an ad on back press.
     */
    public void onBackPressed() {
    }

    public void showAd() {
        Log.i(TAG, "showAd");
    }

    public void loadAd() {
        Log.i(TAG, "loadAd");
    }
}
