/*
 * Checks EwanSdkAdapter against SuperPlatform. Its playerLogin, playerSwitchAccount, playerExit
 * and setPays calls play the player's and platform's part, and results are asserted right after
 * them without waiting. initChannel runs after the base setup, so every test's first recorded call
 * is initOnFinish.
 */
package cn.draritro.commonsdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import cn.ewan.supersdk.open.SuperPlatform;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class EwanSdkAdapterTest extends ChannelTestBase {
    private final EwanSdkAdapter adapter = new EwanSdkAdapter();
    private final SuperPlatform platform = SuperPlatform.getInstance();

    @Before
    public void initChannel() {
        adapter.init(activity, new CommonSdkInitInfo(), callBack);
    }

    /**
     * Opens the login through the adapter, then completes it on the platform with no error.
     */
    private void login(String openId, String userName) {
        adapter.login(activity, new CommonSdkLoginInfo());
        platform.playerLogin(openId, userName, null);
    }

    private static void assertLogin(String openId, String userName, boolean changeUser) {
        CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
        assertEquals(openId, info.userId);
        assertEquals(userName, info.userName);
        assertEquals("ewan", info.channel);
        assertEquals(changeUser, info.isChangeUser);
    }

    @Test
    public void loginFillsLoginInfo() {
        assertEquals("initOnFinish 0 初始化成功", lastCall());
        login("open-7", "Lin");
        assertEquals("loginOnFinish 0 登录成功", lastCall());
        assertLogin("open-7", "Lin", false);
    }

    @Test
    public void loginFailureAndCancelGiveMinusOne() {
        adapter.login(activity, new CommonSdkLoginInfo());
        platform.playerLogin(null, null, "network");
        assertEquals("loginOnFinish -1 登录失败", lastCall());
        adapter.relogin(activity, new CommonSdkLoginInfo());
        platform.playerLogin(null, null, null);
        // A login error and a cancel with all nulls both report -1. subList(1, ...) skips the
        // initOnFinish entry, leaving exactly these two failures.
        assertEquals(List.of("loginOnFinish -1 登录失败", "loginOnFinish -1 登录失败"), calls.subList(1, calls.size()));
    }

    @Test
    public void switchAccountClearsThenLogsInNewAccount() {
        login("open-7", "Lin");
        // A switch with no new account reports code 4 and clears openId and userName to empty
        // text.
        platform.playerSwitchAccount(null, null);
        assertEquals("ReloginOnFinish 4 切换账号成功", lastCall());
        assertEquals("", EwanSdkAdapter.openId);
        assertEquals("", adapter.userName);

        // Switching to a new account ends in an ordinary login success, but with isChangeUser
        // true.
        platform.playerSwitchAccount("open-8", "Mei");
        assertEquals(List.of("ReloginOnFinish 4 切换账号成功", "loginOnFinish 0 登录成功"), calls.subList(calls.size() - 2, calls.size()));
        assertLogin("open-8", "Mei", true);
    }

    @Test
    public void exitClosesPlatformOrAsksForGameDialog() {
        assertTrue(adapter.showExitView(activity));
        // true marks the platform exited and gives code 0; false gives code 2.
        platform.playerExit(true);
        assertTrue(platform.exited);
        assertEquals("exitViewOnFinish 0 游戏退出", lastCall());
        adapter.showExitView(activity);
        platform.playerExit(false);
        assertTrue(lastCall().startsWith("exitViewOnFinish 2"));
    }

    @Test
    public void payCompletesOrFails() {
        adapter.charge(activity, charge(600));
        // Pays are off by default, so the charge fails at once with -2. A cancel also reports -2.
        assertEquals("chargeOnFinish -2 支付失败", lastCall());
        new EwanPayCallback(adapter).onCancel();
        assertEquals("chargeOnFinish -2 支付失败", lastCall());
        platform.setPays(true);
        adapter.charge(activity, charge(600));
        assertEquals("chargeOnFinish 0 支付成功", lastCall());
    }

    @Test
    public void getOrderIdPostsOrderForOpenId() {
        // Before any login the order id is the text null.
        assertEquals("null", adapter.getOrderId(charge(600), activity));
        login("open-7", "Lin");
        String orderId = adapter.getOrderId(charge(600), activity);
        // The returned id is the one the server stored, with the Ewan open id as uid.
        assertEquals(orderId, server.orders.get(0).get("order_id"));
        assertEquals("open-7", server.orders.get(0).get("uid"));
        assertEquals("ewan", server.orders.get(0).get("channel"));
    }
}
