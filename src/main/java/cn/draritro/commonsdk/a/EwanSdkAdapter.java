/*
 * Adapts the Ewan SuperPlatform to the SdkChannel calls a game makes. init stores the game's
 * callback, registers a login callback holding this adapter with the platform, then reports init
 * success at once. login, showExitView and charge only start platform actions; their results come
 * back through the Ewan callback objects built with this adapter. The static activity field is
 * overwritten with the latest Activity by most entry points and is shared by every instance. Order
 * ids come from NiuSdkAdapter.createOrderId, keyed by the static openId.
 */
package cn.draritro.commonsdk.a;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import cn.ewan.supersdk.open.SuperPlatform;

public class EwanSdkAdapter implements SdkChannel {
    /**
     * Static, like NiuSdkAdapter.roleId; empty until an Ewan login succeeds.
     */
    static String openId;
    /**
     * Written by showExitView, showUserCenter, init, logout, login, charge and
     * onWindowFocusChanged, so it holds whichever Activity called last.
     */
    static Activity activity;
    CommonSdkCallBack callBack;
    String userName;
    /**
     * Passed as the channel to NiuSdkAdapter.createOrderId; EwanSdkAdapterTest expects orders
     * posted with the channel ewan.
     */
    protected String channel = "ewan";

    @Override
    public boolean showExitView(Activity activity) {
        EwanSdkAdapter.activity = activity;
        // Exit goes through the platform's logout. The result reaches the game from the logout
        // callback, as code 0 or 2 in EwanSdkAdapterTest.
        SuperPlatform.getInstance().logout(activity, new EwanLogoutCallback(this));
        return true;
    }

    @Override
    public boolean showUserCenter(Activity activity) {
        EwanSdkAdapter.activity = activity;
        return false;
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack) {
        EwanSdkAdapter.activity = activity;
        // Stored before the platform's init, which gets a login callback built from this adapter.
        this.callBack = callBack;
        SuperPlatform.getInstance().init(activity, new EwanLoginCallback(this));
        // Success is reported as soon as SuperPlatform.init returns, not from any platform
        // callback.
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public boolean logout(Activity activity) {
        EwanSdkAdapter.activity = activity;
        return false;
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        EwanSdkAdapter.activity = activity;
        // No callback is passed here, so the result arrives only through the login callback
        // registered in init, which must have run first.
        SuperPlatform.getInstance().login(activity);
    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        // The login info is ignored, so a relogin is an ordinary login.
        login(activity, commonSdkLoginInfo);
    }

    @Override
    public boolean isAvailable(Activity activity) {
        return true;
    }

    @Override
    public void charge(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
        EwanSdkAdapter.activity = activity;
        // The amount goes to the platform unchanged, so 600 stays 600. The pay callback reports
        // the result.
        SuperPlatform.getInstance().pay(activity, commonSdkChargeInfo.getAmount(), commonSdkChargeInfo.getProductName(),
                commonSdkChargeInfo.getOrderId(), new EwanPayCallback(this));
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void setDebugMode(boolean debugMode) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        EwanSdkAdapter.activity = activity;
    }

    @Override
    public String getOrderId(CommonSdkChargeInfo commonSdkChargeInfo, Activity activity) {
        // The order is keyed to whichever Ewan account logged in last. With no login,
        // EwanSdkAdapterTest expects the text null.
        return NiuSdkAdapter.createOrderId(openId, this.channel, commonSdkChargeInfo, activity);
    }

    @Override
    public void setExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
    }
}
