// Stand-in for the StartApp ad SDK (an ad service): no ad is fetched or shown; calls are logged under "StartApp".
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {

    /**
     * developerId, appId and returnAds are ignored here.
     */
    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
        Log.i(StartAppAd.TAG, "init " + activity.getClass().getSimpleName());
    }
}
