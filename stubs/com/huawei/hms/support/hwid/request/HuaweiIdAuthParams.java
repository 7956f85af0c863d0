package com.huawei.hms.support.hwid.request;

/**
 * Stand-in for HMS's sign-in parameters: the scope that the sign-in asks for.
 */
public class HuaweiIdAuthParams {

    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams("game");

    final String scope;

    HuaweiIdAuthParams(String scope) {
        this.scope = scope;
    }
}
