/*
 * Defines the calls a game makes on one channel adapter, which EwanSdkAdapter implements. init
 * hands over the CommonSdkCallBack through which later login, charge and exit results are
 * reported, so it has to come before those calls. getOrderId instead returns its result directly.
 */
package cn.draritro.commonsdk.api;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

/**
 * One login and billing channel, as the game calls it.
 */
public interface SdkChannel {

    /**
     * EwanSdkAdapter returns true here and false from showUserCenter and logout.
     */
    boolean showExitView(Activity activity);

    boolean showUserCenter(Activity activity);

    void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack);

    boolean logout(Activity activity);

    void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo);

    void relogin(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo);

    boolean isAvailable(Activity activity);

    void charge(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo);

    void onDestroy(Activity activity);

    void setDebugMode(boolean debugMode);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    String getOrderId(CommonSdkChargeInfo commonSdkChargeInfo, Activity activity);

    void setExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData);
}
