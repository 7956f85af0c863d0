package com.bykv.vk.openvk;

/**
 * Stand-in for the ad SDK's dislike types: the callback of the default dislike choice.
 */
public interface TTVfDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
