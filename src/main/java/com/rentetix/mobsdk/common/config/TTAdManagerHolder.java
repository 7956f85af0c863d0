/*
 * Wraps the ad SDK's static entry points: init builds a config from the app id and name and starts
 * the SDK, and get returns the SDK's manager.
 */
package com.rentetix.mobsdk.common.config;

import android.content.Context;

import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfSdk;

/**
 * Initialises the ad SDK once and hands out its manager.
 */
public class TTAdManagerHolder {

    public static TTVfManager get() {
        return TTVfSdk.getVfManager();
    }

    public static synchronized void init(Context context, String appId, String appName) {
        // Initialisation is skipped whenever the SDK already reports a manager, so a repeat call's
        // app id and name are not applied.
        if (TTVfSdk.getVfManager() == null) {
            TTVfSdk.init(context, new TTVfConfig.Builder()
                    .appId(appId)
                    .appName(appName)
                    .build());
        }
    }
}
