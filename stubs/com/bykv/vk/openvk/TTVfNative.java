package com.bykv.vk.openvk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's loader: every load is answered on the main thread with ads built from
 * the slot, or with onError for a slot that cannot be served.
 */
public class TTVfNative {

    /** The slot has no code id, or an express slot has no size or no ad count. */
    public static final int ERROR_BAD_SLOT = 40001;

    private final Context context;
    private final TTVfConfig config;

    TTVfNative(Context context, TTVfConfig config) {
        this.context = context;
        this.config = config;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String check(VfSlot slot, boolean express) {
        if (TextUtils.isEmpty(slot.codeId)) {
            return "code id is empty";
        }
        if (express && (slot.expressWidth <= 0 || slot.expressHeight <= 0 || slot.adCount < 1)) {
            return "express size or ad count is 0";
        }
        return null;
    }

    public void loadRdVideoVr(final VfSlot slot, final RdVideoVfListener listener) {
        final String error = check(slot, false);
        post(() -> {
            if (error != null) {
                listener.onError(ERROR_BAD_SLOT, error);
                return;
            }
            // The load and cached callbacks come back to back in one main-thread turn, as the
            // placeholder has nothing to fetch; the real SDK reports the cache only once the video
            // has been downloaded.
            listener.onRdVideoVrLoad(new TTRdVideoObject(slot, config.appName));
            listener.onRdVideoCached();
        });
    }

    public void loadFullVideoVs(final VfSlot slot, final FullScreenVideoVsListener listener) {
        final String error = check(slot, false);
        post(() -> {
            if (error != null) {
                listener.onError(ERROR_BAD_SLOT, error);
                return;
            }
            // As for reward video, cached follows load at once here, not after a download as in
            // the real SDK.
            listener.onFullVideoVsLoad(new TTFullVideoObject(config.appName));
            listener.onFullVideoCached();
        });
    }

    /** Banner: a blue placeholder. */
    public void loadBnExpressVb(VfSlot slot, NtExpressVfListener listener) {
        loadExpress(slot, listener, Color.rgb(21, 101, 192));
    }

    /** Interstitial: an orange placeholder. */
    public void loadItExpressVi(VfSlot slot, NtExpressVfListener listener) {
        loadExpress(slot, listener, Color.rgb(230, 81, 0));
    }

    private void loadExpress(final VfSlot slot, final NtExpressVfListener listener, final int color) {
        final String error = check(slot, true);
        post(() -> {
            if (error != null) {
                listener.onError(ERROR_BAD_SLOT, error);
                return;
            }
            List<TTNtExpressObject> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNtExpressObject(context, slot, color, config.appName));
            }
            listener.onNtExpressVnLoad(ads);
        });
    }

    public interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();
    }

    public interface FullScreenVideoVsListener {
        void onError(int code, String message);

        void onFullVideoVsLoad(TTFullVideoObject ad);

        void onFullVideoCached();
    }

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }
}
