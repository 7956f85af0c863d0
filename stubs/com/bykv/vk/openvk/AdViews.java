package com.bykv.vk.openvk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the ad SDK stand-in: the plain placeholders its ads show, and its video player.
 */
final class AdViews {

    /** How long a stand-in video plays before it completes. */
    static final long VIDEO_MILLIS = 3000;

    private AdViews() {
    }

    /** A solid block with a white label and one button in its top right corner. */
    static View placeholder(Context context, int color, String label, String button, View.OnClickListener onButton) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        frame.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(context);
        close.setText(button);
        close.setOnClickListener(onButton);
        frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /**
     * Shows the video over the activity: onShow, then after VIDEO_MILLIS onComplete and the video
     * closes. Skip closes it before that, without onComplete. onClose comes last either way.
     */
    static void playVideo(Activity activity, int color, String label, final VideoListener listener) {
        final Dialog dialog = new Dialog(activity);
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable complete = () -> {
            listener.onComplete();
            dialog.dismiss();
        };
        dialog.setContentView(placeholder(activity, color, label, "Skip", v -> {
            listener.onSkipped();
            dialog.dismiss();
        }));
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(complete);
            listener.onClose();
        });
        dialog.show();
        listener.onShow();
        handler.postDelayed(complete, VIDEO_MILLIS);
    }

    interface VideoListener {
        void onShow();

        void onComplete();

        void onSkipped();

        void onClose();
    }
}
