package com.bykv.vk.openvk;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the ad SDK's base of a custom dislike dialog, which an express ad shows when its
 * Close button is pressed.
 */
public abstract class TTVfDislikeDialog extends Dialog {

    protected TTVfDislikeDialog(Context context) {
        super(context);
    }
}
