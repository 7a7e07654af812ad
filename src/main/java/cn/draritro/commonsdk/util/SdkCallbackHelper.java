/*
 * loginSuccess fills the shared login info for a fresh login and then hands on to
 * switchAccountSuccess. switchAccountSuccess stamps the channel, logs the user and calls
 * loginOnFinish with code 0. A switch-account caller can fill isChangeUser itself and call
 * switchAccountSuccess directly. None of the activity parameters are read.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

/**
 * Reports channel results to the game; a login fills CommonBackLoginInfo first, which the game
 * reads on loginOnFinish.
 */
public class SdkCallbackHelper {

    public static void loginSuccess(Activity activity, String userId, String userName, String channel, CommonSdkCallBack callBack) {
        CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
        info.userId = userId;
        info.userName = userName;
        info.statusCode = 0;
        info.isChangeUser = false;
        // Login time in milliseconds, stored as text.
        info.timestamp = System.currentTimeMillis() + "";
        switchAccountSuccess(activity, info, channel, callBack);
    }

    public static void switchAccountSuccess(Activity activity, CommonBackLoginInfo info, String channel, CommonSdkCallBack callBack) {
        info.channel = channel;
        SdkLogger.log("login " + channel + " " + info.userId);
        callBack.loginOnFinish("登录成功", 0);
    }

    public static void loginFailed(Activity activity, CommonSdkCallBack callBack, int code) {
        // The caller's code is passed through unchanged; EwanSdkAdapterTest expects -1 for
        // failures and cancels.
        callBack.loginOnFinish("登录失败", code);
    }

    public static void payResult(CommonSdkCallBack callBack, int code) {
        // Any nonzero code counts as a failure and is passed through, so -2 gives 支付失败 with -2.
        callBack.chargeOnFinish(code == 0 ? "支付成功" : "支付失败", code);
    }
}
