/*
 * Maps the Ewan platform's login events onto the common callback held by the owning
 * EwanSdkAdapter. It keeps the static EwanSdkAdapter.openId and the adapter's userName in step: it
 * sets them on login success, empties them on a switch notice and replaces them on a switch
 * success.
 */
package cn.draritro.commonsdk.a;

import android.util.Log;

import cn.ewan.supersdk.open.SuperLogin;
import cn.ewan.supersdk.open.SuperLoginListener;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.SdkCallbackHelper;
import cn.draritro.commonsdk.util.SdkLogger;

class EwanLoginCallback implements SuperLoginListener {

    final EwanSdkAdapter sdk;

    EwanLoginCallback(EwanSdkAdapter ewanSdkAdapter) {
        this.sdk = ewanSdkAdapter;
    }

    public void onLoginCancel() {
        // Cancel and failure both report code -1, and the text given to onLoginFail is not passed
        // on.
        SdkCallbackHelper.loginFailed(EwanSdkAdapter.activity, this.sdk.callBack, -1);
    }

    public void onLoginFail(String msg) {
        SdkCallbackHelper.loginFailed(EwanSdkAdapter.activity, this.sdk.callBack, -1);
    }

    public void onLoginSuccess(SuperLogin superLogin) {
        EwanSdkAdapter.openId = superLogin.getOpenid();
        this.sdk.userName = superLogin.getUsername();
        SdkCallbackHelper.loginSuccess(EwanSdkAdapter.activity, EwanSdkAdapter.openId, this.sdk.userName, "ewan", this.sdk.callBack);
    }

    public void onNoticeGameToSwitchAccount() {
        SdkLogger.log("************************** onNoticeGameToSwitchAccount");
        Log.i("commonsdk", "onNoticeGameToSwitchAccount");
        // The identity is cleared before status 4 is sent, which is the same status that
        // onSwitchAccountSuccess sends.
        EwanSdkAdapter.openId = "";
        this.sdk.userName = "";
        this.sdk.callBack.ReloginOnFinish("切换账号成功", 4);
    }

    public void onSwitchAccountSuccess(SuperLogin superLogin) {
        SdkLogger.log("************************** onSwitchAccountSuccess");
        Log.i("commonsdk", "onSwitchAccountSuccess");
        this.sdk.callBack.ReloginOnFinish("切换账号成功", 4);
        EwanSdkAdapter.openId = superLogin.getOpenid();
        this.sdk.userName = superLogin.getUsername();
        // The shared CommonBackLoginInfo singleton gets the new identity, with statusCode 0,
        // isChangeUser set to true and the current epoch milliseconds as a decimal string.
        CommonBackLoginInfo instance = CommonBackLoginInfo.getInstance();
        instance.userId = EwanSdkAdapter.openId;
        instance.statusCode = 0;
        instance.isChangeUser = true;
        instance.userName = this.sdk.userName;
        instance.timestamp = System.currentTimeMillis() + "";
        SdkCallbackHelper.switchAccountSuccess(EwanSdkAdapter.activity, instance, "ewan", this.sdk.callBack);
    }
}
