package com.android.j.sdk.m.p173;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad SDK's interstitial, which is not rebuilt here: each call is logged, and no
 * ad is shown before one is loaded.
 */
public class GSInterstitial {
    private static final String TAG = "GSInterstitial";
    private boolean loaded;

    public GSInterstitial(Activity activity) {
        Log.i(TAG, "created for " + activity.getClass().getSimpleName());
    }

    public void load() {
        loaded = true;
        Log.i(TAG, "load");
    }

    public void show() {
        Log.i(TAG, loaded ? "show" : "show: no ad is ready");
    }

    public void onDestory() {
        loaded = false;
        Log.i(TAG, "onDestory");
    }
}
