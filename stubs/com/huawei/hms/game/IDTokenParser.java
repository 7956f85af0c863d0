package com.huawei.hms.game;

import com.huawei.hms.game.common.ICallBack;

/**
 * Stand-in for the game services' ID token check. No key server is rebuilt: a token of the form
 * header.payload.signature, each part present, passes with its signature; any other fails.
 */
public class IDTokenParser {

    public void verify(String idToken, ICallBack callBack) {
        String[] parts = idToken.split("\\.", -1);
        if (parts.length == 3 && !parts[0].isEmpty() && !parts[1].isEmpty() && !parts[2].isEmpty()) {
            callBack.onSuccess(parts[2]);
        } else {
            callBack.onFailed();
        }
    }
}
