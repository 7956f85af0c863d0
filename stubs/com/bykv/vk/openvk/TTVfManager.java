package com.bykv.vk.openvk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's manager.
 */
public class TTVfManager {

    private final TTVfConfig config;

    TTVfManager(TTVfConfig config) {
        this.config = config;
    }

    public TTVfNative createAdNative(Context context) {
        return new TTVfNative(context, config);
    }

    /**
     * The stand-in reads nothing from the device, so it asks for no permission.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
