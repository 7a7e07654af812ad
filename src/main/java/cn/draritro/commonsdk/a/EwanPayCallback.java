/*
 * Turns Ewan payment outcomes into a pay result on the adapter's callback: completion gives 0,
 * while cancel and failure both give -2, and the failure text is not passed on.
 */
package cn.draritro.commonsdk.a;

import cn.ewan.supersdk.open.SuperPayListener;
import cn.draritro.commonsdk.util.SdkCallbackHelper;

class EwanPayCallback implements SuperPayListener {

    final EwanSdkAdapter sdk;

    EwanPayCallback(EwanSdkAdapter ewanSdkAdapter) {
        this.sdk = ewanSdkAdapter;
    }

    public void onCancel() {
        SdkCallbackHelper.payResult(this.sdk.callBack, -2);
    }

    public void onComplete() {
        SdkCallbackHelper.payResult(this.sdk.callBack, 0);
    }

    public void onFail(String msg) {
        SdkCallbackHelper.payResult(this.sdk.callBack, -2);
    }
}
