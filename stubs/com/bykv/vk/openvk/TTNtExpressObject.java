package com.bykv.vk.openvk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's express ad (banner or interstitial): render() makes a placeholder of
 * the slot's express size with a Close button. On a banner, Close opens the dislike choice; on a
 * shown interstitial, it closes the interstitial.
 */
public class TTNtExpressObject {

    /** Clicking opens a page: these ads are not download ads (4). */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private static final String[] DISLIKE_REASONS = {"Not interested", "Seen too often"};

    private final Context context;
    private final VfSlot slot;
    private final int color;
    private final String appName;
    private ExpressNtInteractionListener listener;
    private Activity dislikeActivity;
    private TTVfDislike.DislikeInteractionCallback dislikeCallback;
    private TTVfDislikeDialog dislikeDialog;
    private View view;
    private Dialog dialog;

    TTNtExpressObject(Context context, VfSlot slot, int color, String appName) {
        this.context = context;
        this.slot = slot;
        this.color = color;
        this.appName = appName;
    }

    public void setExpressInteractionListener(ExpressNtInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTVfNative.post(() -> {
            float density = context.getResources().getDisplayMetrics().density;
            view = AdViews.placeholder(context, color, appName + " ad", "Close", v -> close());
            view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(slot.expressWidth * density),
                    Math.round(slot.expressHeight * density)));
            view.setOnClickListener(v -> listener.onClicked(v, INTERACTION_TYPE_BROWSER));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // A banner is shown once it is on screen; an interstitial when its dialog shows.
                    if (dialog == null) {
                        listener.onShow(v, INTERACTION_TYPE_BROWSER);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
    }

    public void showInteractionExpress(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof NtInteractionListener) {
                ((NtInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
        listener.onShow(view, INTERACTION_TYPE_BROWSER);
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            new AlertDialog.Builder(dislikeActivity)
                    .setItems(DISLIKE_REASONS, (d, which) -> dislikeCallback.onSelected(which, DISLIKE_REASONS[which]))
                    .setOnCancelListener(d -> dislikeCallback.onCancel())
                    .show();
        }
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public List<FilterWord> getFilterWords() {
        List<FilterWord> words = new ArrayList<>();
        for (String reason : DISLIKE_REASONS) {
            words.add(new FilterWord(reason));
        }
        return words;
    }

    public void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    public void setDislikeDialog(TTVfDislikeDialog dialog) {
        dislikeDialog = dialog;
    }

    /** These ads offer no app to download, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Takes the ad off the screen: closes a shown interstitial without onAdDismiss, removes a banner. */
    public void destroy() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface ExpressNtInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface NtInteractionListener extends ExpressNtInteractionListener {
        void onAdDismiss();
    }
}
