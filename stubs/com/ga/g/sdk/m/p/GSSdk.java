package com.ga.g.sdk.m.p;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's entry point, which is not rebuilt here: each call is logged.
 */
public class GSSdk {
    private static final String TAG = "GSSdk";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init appId=" + appId + " channelId=" + channelId);
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
