package com.bykv.vk.openvk;

/**
 * Stand-in for the ad SDK's ad request. Only the values the stand-in serves from are kept.
 */
public class VfSlot {

    String codeId;
    String rewardName;
    int rewardAmount;
    int adCount = 1;
    float expressWidth;
    float expressHeight;

    public static class Builder {
        private final VfSlot slot = new VfSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /** Accepted; the stand-in opens no deep link. */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /** Accepted; the stand-in's placeholders have no image. */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        /** Accepted; the stand-in has no reward server to pass it to. */
        public Builder setUserID(String userId) {
            return this;
        }

        /** Accepted; the stand-in has no reward server to pass it to. */
        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        /** Accepted; the stand-in's video fills the dialog either way. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        /** The express view's size in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public VfSlot build() {
            return slot;
        }
    }
}
