package com.bykv.vk.openvk;

/**
 * Stand-in for the ad SDK's constants: the scenes a video is shown in.
 */
public class TTVfConstant {

    public enum RitScenes {
        CUSTOMIZE_SCENES,
        GAME_GIFT_BONUS
    }
}
