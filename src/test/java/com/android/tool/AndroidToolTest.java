/*
 * Checks AndroidTool's static helpers under Robolectric: memory, the APK install intent, version,
 * download path, wifi, package name, meta-data and asset reads. The helpers take no Context
 * argument, so setUp stores the activity in UnityPlayer.currentActivity before each test. Each
 * test then sets shadow state and compares the helper's answer.
 */
package com.android.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AndroidToolTest {
    /**
     * A jar under src/main/assets; the asset test compares against that file on disk.
     */
    private static final String JAR = "yayavoice_for_assets_2015101201.jar";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    @Test
    public void availableMemoryComesFromActivityManager() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = 123456789L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // 123456789 passes through unchanged.
        assertEquals(123456789, AndroidTool.GetSystemAvailableMemory());
        memoryInfo.availMem = 3000000000L;
        // 3000000000 exceeds Integer.MAX_VALUE (2147483647), so the int result is expected to
        // clamp to it.
        assertEquals(Integer.MAX_VALUE, AndroidTool.GetSystemAvailableMemory());
    }

    @Test
    public void installApkStartsPackageInstaller() {
        AndroidTool.InstallAPK("/sdcard/game.apk");
        // Idles the main looper so anything InstallAPK posted runs before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Expects a view intent with the file URI, the APK MIME type and FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/game.apk")), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void versionComesFromManifest() {
        // Version name 1.0.3 and code 3 come from the test manifest.
        assertEquals("1.0.3", AndroidTool.GetVersionName());
        assertEquals(3, AndroidTool.GetVersionCode());
    }

    @Test
    public void downloadPathOnlyWhenMounted() {
        // Mounted storage gives the public Downloads folder; unmounted storage gives empty text,
        // not null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(),
                AndroidTool.GetDownloadPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals("", AndroidTool.GetDownloadPath());
    }

    @Test
    public void wifiEnabledOnlyWhenOn() {
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // The result follows the WifiManager's enabled state both ways.
        wifiManager.setWifiEnabled(true);
        assertTrue(AndroidTool.GetWifiEnabled());
        wifiManager.setWifiEnabled(false);
        assertFalse(AndroidTool.GetWifiEnabled());
    }

    @Test
    public void bundleIdentifierIsPackageName() {
        assertEquals("cn.draritro.commonsdk", AndroidTool.GetBundleIdentifier());
    }

    @Test
    public void metaDataByKeyOrEmpty() {
        assertEquals("10086", AndroidTool.GetApplicationMetaData("COMMONSDK_APP_ID"));
        // Missing keys give empty text here, unlike PhoneInfoUtil.getMetaData, which returns null.
        assertEquals("", AndroidTool.GetApplicationMetaData("missing"));
        // Registers meta-data for the running activity, so the int 2 comes back as the text 2.
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = activity.getPackageName();
        activityInfo.name = activity.getComponentName().getClassName();
        activityInfo.metaData = new Bundle();
        activityInfo.metaData.putInt("screen", 2);
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(activityInfo);
        assertEquals("2", AndroidTool.GetActivityMetaData("screen"));
        assertEquals("", AndroidTool.GetActivityMetaData("missing"));
    }

    @Test
    public void assetBytesAndLengthOrNothing() throws Exception {
        byte[] bytes = AndroidTool.GetAssetsData(JAR);
        // The bytes must match the file in src/main/assets; a missing asset gives null bytes and a
        // length of 0.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets", JAR)), bytes);
        assertEquals(bytes.length, AndroidTool.GetAssetsDataLength(JAR));
        assertNull(AndroidTool.GetAssetsData("missing.jar"));
        assertEquals(0, AndroidTool.GetAssetsDataLength("missing.jar"));
    }
}
