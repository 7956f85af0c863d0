package com.huawei.hms.support.hwid.result;

/**
 * Stand-in for HMS's signed-in account.
 */
public class AuthHuaweiId {

    /**
     * Only a display name, unlike HMS's AuthHuaweiId, which also carries account IDs and tokens.
     */
    private final String displayName;

    public AuthHuaweiId(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
