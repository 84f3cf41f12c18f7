/*
 * Both methods work through the shared MainActivity.inst: jsAdvInit must run first to create and
 * load the interstitial, because ShowInterstit calls show on that field.
 */
package com.obbenix.stickyroll.huawei;

import com.android.j.sdk.m.p173.GSInterstitial;

/**
 * Sets up the interstitial ad on MainActivity.inst and shows it when the game asks.
 */
public class JsAdv {

    public void jsAdvInit() {
        MainActivity.inst.interstitial = new GSInterstitial(MainActivity.inst);
        MainActivity.inst.interstitial.load();
    }

    public void ShowInterstit() {
        MainActivity.inst.interstitial.show();
    }
}
