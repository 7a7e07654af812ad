package com.niuwan.gamesdk.sdkinterface;

/**
 * Stand-in for the Niu SDK's login listener.
 */
public interface ILoginCallbackListener {

    void onNiuLoginFail(int code);

    void onNiuLoginSuccess();
}
