package com.huawei.hms.jos.games;

import android.util.Log;

/**
 * Stand-in for the game services' float window, which lives outside the app: each call logs the
 * window's new state.
 */
public class BuoyClient {

    private static final String TAG = "BuoyClient";

    public void showFloatWindow() {
        Log.i(TAG, "float window shown");
    }

    public void hideFloatWindow() {
        Log.i(TAG, "float window hidden");
    }
}
