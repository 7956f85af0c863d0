package com.huawei.hms.support.hwid.request;

/**
 * Stand-in for HMS's sign-in parameter builder: makes parameters from the given ones.
 */
public class HuaweiIdAuthParamsHelper {

    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        this.params = params;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(params.scope);
    }
}
