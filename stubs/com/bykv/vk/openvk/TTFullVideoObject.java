package com.bykv.vk.openvk;

import android.app.Activity;
import android.graphics.Color;

/**
 * Stand-in for the ad SDK's full-screen video: a purple placeholder that plays through unless
 * skipped.
 */
public class TTFullVideoObject {

    private final String appName;
    private FullVideoVsInteractionListener listener;

    TTFullVideoObject(String appName) {
        this.appName = appName;
    }

    public void setFullScreenVideoAdInteractionListener(FullVideoVsInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The placeholder has no ad bar, so onVideoBarClick is never called here, whereas the real SDK
     * calls it when its bar is clicked.
     */
    public void showFullVideoVs(Activity activity, TTVfConstant.RitScenes scenes, String scenesName) {
        AdViews.playVideo(activity, Color.rgb(106, 27, 154), appName + " full-screen video", new AdViews.VideoListener() {
            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onSkipped() {
                listener.onSkippedVideo();
            }

            @Override
            public void onClose() {
                listener.onClose();
            }
        });
    }

    public interface FullVideoVsInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
