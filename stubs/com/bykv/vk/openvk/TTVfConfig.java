/*
 * The builder's values are copied once at build; any value not set stays null.
 */
package com.bykv.vk.openvk;

/**
 * Stand-in for the ad SDK's init config: the app id and name.
 */
public class TTVfConfig {

    final String appId;
    final String appName;

    private TTVfConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
    }

    public static class Builder {
        private String appId;
        private String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public TTVfConfig build() {
            return new TTVfConfig(this);
        }
    }
}
