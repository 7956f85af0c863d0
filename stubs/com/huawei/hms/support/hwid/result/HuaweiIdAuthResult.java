package com.huawei.hms.support.hwid.result;

import com.huawei.hms.common.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the sign-in screen's result, as JSON: {"statusCode":0,"displayName":"Alice"}.
 * statusCode is required; displayName names the account that signed in.
 */
public class HuaweiIdAuthResult {

    private Status status;
    private AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        status = new Status(object.getInt("statusCode"));
        String name = object.optString("displayName", null);
        huaweiId = name == null ? null : new AuthHuaweiId(name);
        return this;
    }

    public String toJson() throws JSONException {
        JSONObject object = new JSONObject().put("statusCode", status.getStatusCode());
        if (huaweiId != null) {
            object.put("displayName", huaweiId.getDisplayName());
        }
        return object.toString();
    }

    public Status getStatus() {
        return status;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }
}
