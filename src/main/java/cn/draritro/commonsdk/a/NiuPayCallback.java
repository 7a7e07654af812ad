/*
 * Maps Niu payment outcomes to the adapter's callback: success gives 0 and failure gives -2.
 * Neither the failure code nor the returned order info is passed on.
 */
package cn.draritro.commonsdk.a;

import cn.draritro.commonsdk.util.SdkCallbackHelper;

import com.niuwan.gamecenter.sdk.entry.NiuOrderInfo;
import com.niuwan.gamesdk.sdkinterface.IPayCallbackListener;

class NiuPayCallback implements IPayCallbackListener {

    final NiuSdkAdapter owner;

    NiuPayCallback(NiuSdkAdapter niuSdkAdapter) {
        this.owner = niuSdkAdapter;
    }

    public void onNiuPayFail(int code) {
        SdkCallbackHelper.payResult(this.owner.callBack, -2);
    }

    public void onNiuPaySuccess(NiuOrderInfo niuOrderInfo) {
        SdkCallbackHelper.payResult(this.owner.callBack, 0);
    }
}
