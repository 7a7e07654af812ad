/*
 * Runs both channel adapters and the AndroidTool helpers end to end under Robolectric against a
 * local OrderServer, printing each result. It builds one activity, starts the server on the port
 * named in the order server meta-data, and answers every CommonSdkCallBack method with a printing
 * proxy. The Niu adapter goes through init, login, order id, charge and role report. The Ewan
 * adapter then goes through init, login, order id, charge and exit, with signIn, playerLogin and
 * playerExit playing the player's part. AndroidTool and DexLoader come last, after
 * UnityPlayer.currentActivity and YvLoginInit.context are set.
 */
package cn.draritro.commonsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import cn.draritro.commonsdk.a.EwanSdkAdapter;
import cn.draritro.commonsdk.a.NiuSdkAdapter;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.server.OrderServer;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.ewan.supersdk.open.SuperPlatform;

import com.android.tool.AndroidTool;
import com.fenberix.im.sdk.lib.YvLoginInit;
import com.fenberix.im.sdk.lib.loader.dex.DexLoader;
import com.fenberix.im.sdk.lib.paths.ImSdkDir;
import com.niuwan.gamesdk.NiuSDKManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * The example host: does a game's part on each job and prints what comes back. Not a test; run it
 * with mvn -B test -Dtest=GameHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    private static void print(String what, Object result) {
        System.out.println(what + ": " + result);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The port comes from the same meta-data that ChargeOrderService posts to, so the
        // adapters' orders and reports land on this server.
        OrderServer server = new OrderServer(Uri.parse(PhoneInfoUtil.getMetaData(activity, "COMMONSDK_ORDER_SERVER")).getPort());
        UnityPlayer.currentActivity = activity;
        // Every callback method returns void, so the handler can return null after printing the
        // name and arguments.
        CommonSdkCallBack game = (CommonSdkCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CommonSdkCallBack.class}, (proxy, method, args) -> {
                    print("  game callback " + method.getName(), Arrays.toString(args));
                    return null;
                });
        CommonSdkChargeInfo charge = new CommonSdkChargeInfo();
        charge.setProductName("Gems");
        charge.setAmount(600);
        charge.setOrderId("cp-1");
        CommonSdkExtendData role = new CommonSdkExtendData();
        role.setRoleName("Hero");
        role.setRoleLevel(12);
        role.setServerId("s3");

        NiuSdkAdapter niu = new NiuSdkAdapter();
        niu.init(activity, new CommonSdkInitInfo(), game);
        // A role must be signed in before login; NiuSdkAdapterTest expects a login without one to
        // fail with -1.
        NiuSDKManager.getInstance().signIn("niu-role-1", "Hero");
        niu.login(activity, new CommonSdkLoginInfo());
        // Runs the tasks queued on the main looper so the Niu login result reaches the game before
        // the user name is printed.
        shadowOf(Looper.getMainLooper()).idle();
        print("Niu login user", CommonBackLoginInfo.getInstance().userName);
        print("Niu getOrderId", niu.getOrderId(charge, activity));
        niu.charge(activity, charge);
        niu.setExtendData(activity, role);
        // The role report reaches the server asynchronously. This waits up to 100 × 50 ms, about 5
        // seconds.
        for (int i = 0; i < 100 && server.reports.isEmpty(); i++) {
            Thread.sleep(50);
        }
        print("Niu role report on the server", server.reports);

        EwanSdkAdapter ewan = new EwanSdkAdapter();
        ewan.init(activity, new CommonSdkInitInfo(), game);
        ewan.login(activity, new CommonSdkLoginInfo());
        // Completes, with no error, the Ewan login that login opened, which fills the login info
        // before the next print.
        SuperPlatform.getInstance().playerLogin("ewan-open-1", "Lin", null);
        print("Ewan login user", CommonBackLoginInfo.getInstance().userName);
        print("Ewan getOrderId", ewan.getOrderId(charge, activity));
        ewan.charge(activity, charge);
        print("Ewan showExitView", ewan.showExitView(activity));
        // Answers the exit that showExitView opened; true makes the game callback report code 0.
        SuperPlatform.getInstance().playerExit(true);

        String jar = "yayavoice_for_assets_2015101201.jar";
        print("AndroidTool version, code, bundle id, memory, download path, wifi, game id meta-data, asset length",
                Arrays.asList(AndroidTool.GetVersionName(), AndroidTool.GetVersionCode(), AndroidTool.GetBundleIdentifier(),
                        AndroidTool.GetSystemAvailableMemory(), AndroidTool.GetDownloadPath(), AndroidTool.GetWifiEnabled(),
                        AndroidTool.GetApplicationMetaData("COMMONSDK_GAME_ID"), AndroidTool.GetAssetsDataLength(jar)));

        // Must be set before new ImSdkDir() on the next line.
        YvLoginInit.context = activity.getApplicationContext();
        print("DexLoader.getLoader", DexLoader.getLoader(activity, jar, new ImSdkDir().getJarDir()));
        // Stopping the server frees its port for the next run.
        server.stop();
    }
}
