package com.huawei.hms.support.hwid.service;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Stand-in for HMS's sign-in service. The device's signed-in account is named by the system
 * property hms.account; without it, silent sign-in fails and the sign-in screen is needed.
 */
public class HuaweiIdAuthService {

    public static final String ACCOUNT_PROPERTY = "hms.account";

    /** Silent sign-in found no account on the device. */
    public static final int SIGN_IN_REQUIRED = 2001;

    public static final String SIGN_IN_ACTION = "com.huawei.hms.support.hwid.SIGN_IN";

    public Task<AuthHuaweiId> silentSignIn() {
        String account = System.getProperty(ACCOUNT_PROPERTY);
        if (TextUtils.isEmpty(account)) {
            return new Task<>(null, new ApiException(SIGN_IN_REQUIRED, "no account signed in on this device"));
        }
        return new Task<>(new AuthHuaweiId(account), null);
    }

    /** Starts the sign-in screen; its result carries the JSON extra HUAWEIID_SIGNIN_RESULT. */
    public Intent getSignInIntent() {
        return new Intent(SIGN_IN_ACTION);
    }
}
