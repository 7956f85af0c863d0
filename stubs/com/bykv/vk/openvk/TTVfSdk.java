package com.bykv.vk.openvk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point (the ad service is not rebuilt): init keeps the config and
 * hands out the manager that creates ad loaders.
 */
public class TTVfSdk {

    private static TTVfManager sManager;

    public static synchronized void init(Context context, TTVfConfig config) {
        sManager = new TTVfManager(config);
    }

    public static synchronized TTVfManager getVfManager() {
        return sManager;
    }
}
