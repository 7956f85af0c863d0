/*
 * Shows the given message as a short-duration toast in the given context.
 */
package com.rentetix.mobsdk.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast for ad callbacks.
 */
public class TToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
