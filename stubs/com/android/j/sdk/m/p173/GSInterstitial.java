package com.android.j.sdk.m.p173;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad SDK's interstitial, which is not rebuilt here: each call is logged.
 */
public class GSInterstitial {
    private static final String TAG = "GSInterstitial";

    public GSInterstitial(Activity activity) {
        Log.i(TAG, "created for " + activity.getClass().getSimpleName());
    }

    public void load() {
        Log.i(TAG, "load");
    }

    public void show() {
        Log.i(TAG, "show");
    }

    public void onDestory() {
        Log.i(TAG, "onDestory");
    }
}
