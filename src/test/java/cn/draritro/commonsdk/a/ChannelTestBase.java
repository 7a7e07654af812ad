/*
 * JUnit runs startHost before any subclass @Before method, so subclasses can use the activity and
 * server in their own setup. stopServer runs after each test.
 */
package cn.draritro.commonsdk.a;

import android.app.Activity;
import android.net.Uri;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.server.OrderServer;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's side of a channel test: an activity, a callback that records each call as
 * "method code msg", and the order server on the manifest's port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
    protected final List<String> calls = new ArrayList<>();
    /**
     * Records args[1] before args[0], so initOnFinish("初始化成功", 0) becomes "initOnFinish 0 初始化成功".
     */
    protected final CommonSdkCallBack callBack = (CommonSdkCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {CommonSdkCallBack.class}, (proxy, method, args) -> calls.add(method.getName() + " " + args[1] + " " + args[0]));
    protected Activity activity;
    protected OrderServer server;

    @Before
    public void startHost() throws IOException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new OrderServer(Uri.parse(PhoneInfoUtil.getMetaData(activity, "COMMONSDK_ORDER_SERVER")).getPort());
        // These ids are static and would otherwise carry a login from one test into the next.
        NiuSdkAdapter.roleId = null;
        EwanSdkAdapter.openId = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Throws if no callback has been recorded yet.
     */
    protected String lastCall() {
        return calls.get(calls.size() - 1);
    }

    protected static CommonSdkChargeInfo charge(int amount) {
        CommonSdkChargeInfo charge = new CommonSdkChargeInfo();
        charge.setProductName("Gems");
        charge.setAmount(amount);
        charge.setOrderId("cp-1");
        // A non-null callback info, so posted orders include callback_info.
        charge.setCallBackInfo("server=3");
        return charge;
    }
}
