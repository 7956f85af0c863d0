package com.huawei.hms.game.common;

/**
 * Stand-in for the game services' verification callback.
 */
public interface ICallBack {
    void onSuccess(String result);

    void onSuccess();

    void onFailed();
}
