package com.rentetix.common.utils;

import android.util.Log;

/**
 * Log helper. Every result of the app is reported through error(), at error level, so it shows
 * with the default log filter.
 */
public class LogcatUtil {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
