/*
 * Receives Niu login results and forwards them as "ok" or "err" messages through the adapter's
 * handler, so the game callback runs on that handler's Looper thread. On success it first records
 * the role id, login time and role name that the handler and later reports read. After that it
 * stores session JSON in CommonBackLoginInfo.
 */
package cn.draritro.commonsdk.a;

import android.os.Message;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.niuwan.gamesdk.NiuSDKManager;
import com.niuwan.gamesdk.sdkinterface.ILoginCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

class NiuLoginCallback implements ILoginCallbackListener {

    final NiuSdkAdapter owner;

    NiuLoginCallback(NiuSdkAdapter niuSdkAdapter) {
        this.owner = niuSdkAdapter;
    }

    public void onNiuLoginFail(int code) {
        Message message = new Message();
        message.obj = "err";
        this.owner.handler.sendMessage(message);
    }

    public void onNiuLoginSuccess() {
        NiuSdkAdapter.roleId = NiuSDKManager.getInstance().getLoginRoleId();
        // This becomes the base for the elapsed seconds that ExtendDataReporter sends.
        NiuSdkAdapter.startTime = System.currentTimeMillis();
        this.owner.roleName = NiuSDKManager.getInstance().getLoginRoleName();
        Message message = new Message();
        message.obj = "ok";
        this.owner.handler.sendMessage(message);
        JSONObject json = new JSONObject();
        try {
            json.put("appid", PhoneInfoUtil.getAppId(this.owner.activity));
            json.put("apptoken", PhoneInfoUtil.getAppkey(this.owner.activity));
            json.put("roleid", NiuSdkAdapter.roleId);
            json.put("roletoken", NiuSDKManager.getInstance().getLoginRoleToken());
            json.put("channel", this.owner.channel);
            json.put("game_id", PhoneInfoUtil.getGameId(this.owner.activity));
            CommonBackLoginInfo.getInstance().setSessionData(json);
            // hasCheck is reset to false each time new session data is stored.
            CommonBackLoginInfo.getInstance().hasCheck = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
