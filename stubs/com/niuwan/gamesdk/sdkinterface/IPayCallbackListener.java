package com.niuwan.gamesdk.sdkinterface;

import com.niuwan.gamecenter.sdk.entry.NiuOrderInfo;

/**
 * Stand-in for the Niu SDK's pay listener.
 */
public interface IPayCallbackListener {

    void onNiuPayFail(int code);

    void onNiuPaySuccess(NiuOrderInfo niuOrderInfo);
}
