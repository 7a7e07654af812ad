package cn.draritro.commonsdk.a;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChargeOrderService;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Sends role data with the session length for NiuSdkAdapter's channel, then marks
 * PhoneInfoUtil.isFirst.
 */
class ExtendDataReporter implements Runnable {

    final NiuSdkAdapter owner;
    final Activity activity;
    final CommonSdkExtendData extendData;

    ExtendDataReporter(NiuSdkAdapter niuSdkAdapter, Activity activity, CommonSdkExtendData commonSdkExtendData) {
        this.owner = niuSdkAdapter;
        this.activity = activity;
        this.extendData = commonSdkExtendData;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper, which code run during the report may need. The
        // session length is whole seconds, so 90500 ms after startTime gives "90".
        Looper.prepare();
        // elapsed seconds since startTime, sent as a string
        ChargeOrderService.getInstance(this.activity).reportExtendData(NiuSdkAdapter.roleId, this.extendData, (System.currentTimeMillis() - NiuSdkAdapter.startTime) / 1000 + "", this.owner.channel);
        PhoneInfoUtil.isFirst = true;
        // Handles the messages queued so far, then the loop ends and the thread with it.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
