package com.niuwan.gamesdk;

import android.app.Activity;

import com.niuwan.gamecenter.sdk.entry.NiuOrderInfo;
import com.niuwan.gamesdk.sdkinterface.ILoginCallbackListener;
import com.niuwan.gamesdk.sdkinterface.IPayCallbackListener;

import java.util.UUID;

/**
 * Stand-in for the Niu SDK, a sign-in and billing service that can't be had here. init starts a
 * new SDK session; signIn acts as a player signing a role in on the SDK's own login screen. Pay
 * answers unpaid unless a test called setPays(true).
 */
public class NiuSDKManager {
    private static NiuSDKManager instance = new NiuSDKManager();
    public String appId;
    public String appKey;
    public int channelCode;
    public NiuOrderInfo lastOrder;
    private String roleId;
    private String roleName;
    private String roleToken;
    private boolean pays;

    public static NiuSDKManager init(Activity activity) {
        instance = new NiuSDKManager();
        return instance;
    }

    public static NiuSDKManager getInstance() {
        return instance;
    }

    public void initialAppInfo(String appId, String appKey) {
        initialAppInfo(appId, appKey, 0);
    }

    public void initialAppInfo(String appId, String appKey, int channelCode) {
        this.appId = appId;
        this.appKey = appKey;
        this.channelCode = channelCode;
    }

    public void signIn(String roleId, String roleName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleToken = UUID.randomUUID().toString();
    }

    public void setPays(boolean pays) {
        this.pays = pays;
    }

    public void niuLogin(Activity activity, ILoginCallbackListener listener) {
        if (appId == null) {
            listener.onNiuLoginFail(-101);
        } else if (roleId == null) {
            listener.onNiuLoginFail(-102);
        } else {
            listener.onNiuLoginSuccess();
        }
    }

    public String getLoginRoleId() {
        return roleId;
    }

    public String getLoginRoleName() {
        return roleName;
    }

    public String getLoginRoleToken() {
        return roleToken;
    }

    public void niuPay(Activity activity, NiuOrderInfo order, IPayCallbackListener listener) {
        lastOrder = order;
        if (pays) {
            listener.onNiuPaySuccess(order);
        } else {
            listener.onNiuPayFail(-201);
        }
    }
}
