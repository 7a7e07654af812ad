/*
 * Implements the common SdkChannel contract on top of the Niu SDK. init stores the callback that
 * every result path uses and initialises NiuSDKManager, so it comes before login or charge. Login
 * is asynchronous: NiuLoginCallback fills the static roleId and posts to LoginResultHandler, which
 * reports back to the game. Until a login succeeds, getOrderId returns "null" and setExtendData
 * sends nothing.
 */
package cn.draritro.commonsdk.a;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChargeOrderService;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SdkLogger;

import com.niuwan.gamecenter.sdk.entry.NiuOrderInfo;
import com.niuwan.gamesdk.NiuSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NiuSdkAdapter implements SdkChannel {
    /**
     * The field is static, so every adapter instance shares it, and it stays null until a Niu
     * login succeeds.
     */
    static String roleId;
    /**
     * Holds the login time in milliseconds, so a report sent 90,500 ms after login carries "90"
     * seconds.
     */
    static long startTime = 0;
    Activity activity;
    CommonSdkCallBack callBack;
    String roleName;
    protected String channel = "huasuo";
    /**
     * Handler() binds to the Looper of the thread that constructs the adapter, so that thread
     * receives the login results.
     */
    Handler handler = new LoginResultHandler(this);

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean showUserCenter(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        NiuSDKManager manager = NiuSDKManager.init(activity);
        // Only the default channel uses the two-argument initialisation, and any other value
        // passes the extra 30004 argument.
        if (this.channel.equals("huasuo")) {
            manager.initialAppInfo(PhoneInfoUtil.getAppId(activity), PhoneInfoUtil.getAppkey(activity));
        } else {
            manager.initialAppInfo(PhoneInfoUtil.getAppId(activity), PhoneInfoUtil.getAppkey(activity), 30004);
        }
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        NiuSDKManager.getInstance().niuLogin(activity, new NiuLoginCallback(this));
    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        login(activity, commonSdkLoginInfo);
    }

    @Override
    public boolean isAvailable(Activity activity) {
        return true;
    }

    @Override
    public void charge(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
        this.activity = activity;
        NiuOrderInfo niuOrderInfo = new NiuOrderInfo();
        niuOrderInfo.setItemName(commonSdkChargeInfo.getProductName());
        niuOrderInfo.setItemCode("");
        niuOrderInfo.setItemCount(1);
        // The amount is divided by 10 before it goes to Niu, so 600 becomes 60. The item code is
        // empty and the count is fixed at 1.
        niuOrderInfo.setValue(commonSdkChargeInfo.getAmount() / 10);
        niuOrderInfo.setCpOrderId(commonSdkChargeInfo.getOrderId());
        niuOrderInfo.setExInfo(commonSdkChargeInfo.getCallBackInfo());
        NiuSDKManager.getInstance().niuPay(activity, niuOrderInfo, new NiuPayCallback(this));
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void setDebugMode(boolean debugMode) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        this.activity = activity;
    }

    @Override
    public String getOrderId(CommonSdkChargeInfo commonSdkChargeInfo, Activity activity) {
        SdkLogger.log(roleId);
        return createOrderId(roleId, this.channel, commonSdkChargeInfo, activity);
    }

    /**
     * Shared with EwanSdkAdapter: "null" before any login, else the order server's order_id, or
     * null when there is none.
     */
    static String createOrderId(String uid, String channel, CommonSdkChargeInfo commonSdkChargeInfo, Activity activity) {
        if (TextUtils.isEmpty(uid)) {
            return "null";
        }
        // The logged-in id (Niu's role id, Ewan's open id) is used as the order's uid before the
        // order is created.
        commonSdkChargeInfo.setUid(uid);
        // The reply is parsed as JSON, so {"order_id":"A1"} gives "A1". An empty reply, invalid
        // JSON or a missing key gives null.
        String result = ChargeOrderService.getInstance(activity).createOrder(commonSdkChargeInfo, channel);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.has("order_id")) {
                    return json.getString("order_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void setExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
        // The report runs on a new thread, so this call returns at once.
        if (!TextUtils.isEmpty(roleId)) {
            new Thread(new ExtendDataReporter(this, activity, commonSdkExtendData)).start();
        }
    }


}
