package com.bykv.vk.openvk;

import android.app.Activity;
import android.graphics.Color;

/**
 * Stand-in for the ad SDK's reward video: a green placeholder that plays through and grants the
 * slot's reward, unless skipped.
 */
public class TTRdVideoObject {

    private final VfSlot slot;
    private final String appName;
    private RdVrInteractionListener listener;

    TTRdVideoObject(VfSlot slot, String appName) {
        this.slot = slot;
        this.appName = appName;
    }

    public void setRdVrInteractionListener(RdVrInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in's videos offer no app to download, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRdVideoVr(Activity activity, TTVfConstant.RitScenes scenes, String scenesName) {
        AdViews.playVideo(activity, Color.rgb(46, 125, 50), appName + " reward video", new AdViews.VideoListener() {
            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onComplete() {
                listener.onVideoComplete();
                listener.onRdVerify(true, slot.rewardAmount, slot.rewardName);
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

    public interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onVideoError();

        void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
