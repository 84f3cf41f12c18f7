package com.android.xlw.singledata.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Small working replacement for the data-reporting SDK, whose server can't be had: after init,
 * each call is recorded in the log (tag SingleData); before init, it is dropped with a warning.
 */
public class SingleDataApi {
    private static final String TAG = "SingleData";
    private static final SingleDataApi INSTANCE = new SingleDataApi();
    private boolean initialised;

    public static SingleDataApi getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        initialised = true;
        record("init");
    }

    public void onLoginStart(Context context) {
        record("onLoginStart");
    }

    public void onResume(Context context) {
        record("onResume");
    }

    public void onPause(Context context) {
        record("onPause");
    }

    public void onEixtGame(Context context) {
        record("onEixtGame");
    }

    public void onEvent(String eventId, Map<String, String> params) {
        record("onEvent " + eventId + " " + params);
    }

    private void record(String call) {
        if (initialised) {
            Log.i(TAG, call);
        } else {
            Log.w(TAG, "not initialised, dropped: " + call);
        }
    }
}
