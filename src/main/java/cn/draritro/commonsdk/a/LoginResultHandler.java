/*
 * Reports Niu login results on the Looper thread the handler was created on. Success uses the
 * stored role id, role name and channel, and failure uses -1.
 */
package cn.draritro.commonsdk.a;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.SdkCallbackHelper;

class LoginResultHandler extends Handler {

    final NiuSdkAdapter owner;

    LoginResultHandler(NiuSdkAdapter niuSdkAdapter) {
        this.owner = niuSdkAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only the exact string "ok" counts as success, and any other string takes the failure
        // branch.
        if (((String) msg.obj).equals("ok")) {
            SdkCallbackHelper.loginSuccess(this.owner.activity, NiuSdkAdapter.roleId, this.owner.roleName, this.owner.channel, this.owner.callBack);
        } else {
            SdkCallbackHelper.loginFailed(this.owner.activity, this.owner.callBack, -1);
        }
    }
}
