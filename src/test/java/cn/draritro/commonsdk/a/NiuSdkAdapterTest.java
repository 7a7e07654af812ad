/*
 * Checks NiuSdkAdapter against NiuSDKManager, which records what the adapter hands it: app id,
 * key, channel code and last order. Its signIn and setPays set up the role and the pay outcome.
 * Unlike the Ewan tests, login results arrive through the main looper, so the login helper idles
 * it. Role reports reach the server on another thread, so the report test polls.
 */
package cn.draritro.commonsdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.niuwan.gamecenter.sdk.entry.NiuOrderInfo;
import com.niuwan.gamesdk.NiuSDKManager;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

public class NiuSdkAdapterTest extends ChannelTestBase {
    private final NiuSdkAdapter adapter = new NiuSdkAdapter();

    /**
     * init must come first, and signIn gives the SDK a role before login.
     */
    private void login(String roleId, String roleName) {
        adapter.init(activity, new CommonSdkInitInfo(), callBack);
        NiuSDKManager.getInstance().signIn(roleId, roleName);
        adapter.login(activity, new CommonSdkLoginInfo());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initHandsManifestAppInfoToSdkPerChannel() {
        adapter.init(activity, new CommonSdkInitInfo(), callBack);
        NiuSDKManager sdk = NiuSDKManager.getInstance();
        // The app id and key come from the manifest meta-data. The default channel gives code 0,
        // and the channel name other gives 30004.
        assertEquals("10086", sdk.appId);
        assertEquals("a3f9c2e7b1d4", sdk.appKey);
        assertEquals(0, sdk.channelCode);
        assertEquals("initOnFinish 0 初始化成功", lastCall());
        // channel is package-visible, so the test changes it and initialises again.
        adapter.channel = "other";
        adapter.init(activity, new CommonSdkInitInfo(), callBack);
        assertEquals(30004, NiuSDKManager.getInstance().channelCode);
    }

    @Test
    public void loginAndReloginFillLoginInfoAndSession() throws Exception {
        login("r1", "Hero");
        CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
        // Exactly two calls are recorded: init, then login success.
        assertEquals("[initOnFinish 0 初始化成功, loginOnFinish 0 登录成功]", calls.toString());
        assertEquals("r1", info.userId);
        assertEquals("Hero", info.userName);
        assertEquals("huasuo", info.channel);
        // hasCheck stays false after a login.
        assertFalse(info.hasCheck);
        // The session JSON carries the manifest app id and key as appid and apptoken, the role id
        // and token, the channel and the game id 2017.
        JSONObject session = info.getSessionData();
        assertEquals("10086", session.getString("appid"));
        assertEquals("a3f9c2e7b1d4", session.getString("apptoken"));
        assertEquals("r1", session.getString("roleid"));
        assertEquals(NiuSDKManager.getInstance().getLoginRoleToken(), session.getString("roletoken"));
        assertEquals("huasuo", session.getString("channel"));
        assertEquals("2017", session.getString("game_id"));

        NiuSDKManager.getInstance().signIn("r2", "Mage");
        // relogin overwrites the same shared instance, so info, taken earlier, now shows r2.
        adapter.relogin(activity, new CommonSdkLoginInfo());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("r2", info.userId);
        assertEquals("Mage", info.userName);
    }

    @Test
    public void loginWithoutSignedInRoleFails() {
        // signIn with a null role leaves no role, so login fails with -1.
        login(null, null);
        assertEquals("loginOnFinish -1 登录失败", lastCall());
    }

    @Test
    public void chargeHandsOrderToSdkAndReportsResult() {
        adapter.init(activity, new CommonSdkInitInfo(), callBack);
        adapter.charge(activity, charge(600));
        NiuOrderInfo order = NiuSDKManager.getInstance().lastOrder;
        assertEquals("Gems", order.itemName);
        // The order the adapter hands over carries a tenth of the amount, so 600 arrives as 60.
        assertEquals(60, order.value);
        assertEquals("cp-1", order.cpOrderId);
        assertEquals("server=3", order.exInfo);
        // Pays fail by default with -2; after setPays(true) a charge reports 0.
        assertTrue(lastCall().startsWith("chargeOnFinish -2"));
        NiuSDKManager.getInstance().setPays(true);
        adapter.charge(activity, charge(600));
        assertTrue(lastCall().startsWith("chargeOnFinish 0"));
    }

    @Test
    public void getOrderIdPostsOrderOnlyAfterLogin() {
        CommonSdkChargeInfo charge = charge(600);
        assertEquals("null", adapter.getOrderId(charge, activity));
        // Before login the id is the text null and nothing is posted.
        assertTrue(server.orders.isEmpty());

        login("r1", "Hero");
        String orderId = adapter.getOrderId(charge, activity);
        Map<String, String> order = server.orders.get(0);
        assertEquals(order.get("order_id"), orderId);
        assertEquals("r1", order.get("uid"));
        assertEquals("huasuo", order.get("channel"));

        charge.setAmount(0);
        // An amount of 0 gives an actual null, not the text.
        assertNull(adapter.getOrderId(charge, activity));
    }

    @Test
    public void setExtendDataReportsRoleAndSessionSecondsOnlyAfterLogin() throws InterruptedException {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setRoleName("Hero");
        data.setRoleLevel(12);
        data.setServerId("s3");
        // Sent before login, this posts nothing, so only the later call reaches the server and
        // exactly one report is expected.
        adapter.setExtendData(activity, data);
        login("r1", "Hero");
        adapter.setExtendData(activity, data);
        // Reports arrive asynchronously, so this waits up to 100 × 50 ms.
        for (int i = 0; i < 100 && server.reports.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, server.reports.size());
        Map<String, String> report = server.reports.get(0);
        assertEquals("r1", report.get("role_id"));
        assertEquals("Hero", report.get("role_name"));
        assertEquals("12", report.get("role_level"));
        assertEquals("s3", report.get("server_id"));
        assertEquals("huasuo", report.get("channel"));
        // online_time counts seconds since login, so it is under 5 right after logging in.
        assertTrue(Long.parseLong(report.get("online_time")) < 5);

        // An ExtendDataReporter run on its own thread must finish within 5 seconds.
        Thread reporter = new Thread(new ExtendDataReporter(adapter, activity, data));
        reporter.start();
        reporter.join(5000);
        assertFalse(reporter.isAlive());
    }

    @Test
    public void offersNoExitViewUserCenterOrLogout() {
        // Niu offers no exit view, user center or logout, and reports itself available.
        assertFalse(adapter.showExitView(activity));
        assertFalse(adapter.showUserCenter(activity));
        assertFalse(adapter.logout(activity));
        assertTrue(adapter.isAvailable(activity));
    }
}
