package com.huawei.hms.jos;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for HMS's app services client: init readies game services for the app.
 */
public class JosAppsClient {

    private final Activity activity;

    JosAppsClient(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        Log.i("JosAppsClient", "game services ready for " + activity.getPackageName());
    }
}
