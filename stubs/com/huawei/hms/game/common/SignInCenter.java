/*
 * One holder for the whole process; volatile makes an update visible to other threads.
 */
package com.huawei.hms.game.common;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Stand-in for the game services' holder of the current account.
 */
public class SignInCenter {

    private static final SignInCenter INSTANCE = new SignInCenter();

    private volatile AuthHuaweiId authHuaweiId;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }
}
