package com.android.j.sdk.m.p173;

/**
 * Stand-in for the ad SDK's banner, which is not rebuilt here. Nothing creates one, so the
 * lifecycle calls do nothing.
 */
public class GSBanner {
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
