/*
 * Static helpers that read device and app details through UnityPlayer.currentActivity, apart from
 * the storage path lookup, which uses Environment alone. Most methods catch their own failures and
 * return a default instead: 0, "" or null. GetWifiEnabled and GetBundleIdentifier do not catch, so
 * their exceptions reach the caller.
 */
package com.android.tool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;

public class AndroidTool {

    /**
     * Returns the available memory reported by availMem, which is in bytes, capped at
     * Integer.MAX_VALUE; 0 means the lookup threw and was logged.
     */
    public static int GetSystemAvailableMemory() {
        int ret = 0;
        try {
            Activity activity = UnityPlayer.currentActivity;
            ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // For example, availMem of 3,000,000,000 bytes is above 2,147,483,647, so this returns
            // 2147483647. Smaller values pass through unchanged.
            ret = (int) Math.min(mi.availMem, Integer.MAX_VALUE);
        } catch (Exception e) {
            Log.i("AndroidTool", "GetSystemAvailableMemory Error" + e);
        }
        return ret;
    }

    public static void InstallAPK(final String path) {
        // The intent is started on the UI thread, so this method returns before the activity
        // starts. Errors are only printed, never returned.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(path);
                    Intent i = new Intent();
                    // NEW_TASK lets the viewer activity start in its own task.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setAction(Intent.ACTION_VIEW);
                    // The package-archive MIME type is what lets the system route this file URI to
                    // an installer.
                    i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    UnityPlayer.currentActivity.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the running package's own info with flags 0. Any failure gives "".
     */
    public static String GetVersionName() {
        try {
            PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Uses the int versionCode field. Any failure gives 0.
     */
    public static int GetVersionCode() {
        try {
            PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 0;
    }

    /**
     * Returns "" unless the state is exactly MEDIA_MOUNTED, so read-only or removed storage also
     * gives "".
     */
    public static String GetDownloadPath() {
        String path = "";
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        }
        return path;
    }

    /**
     * Only WIFI_STATE_ENABLED counts, so the enabling and disabling states give false.
     */
    public static boolean GetWifiEnabled() {
        WifiManager wifiManager = (WifiManager)UnityPlayer.currentActivity.getSystemService(Activity.WIFI_SERVICE);
        int state = wifiManager.getWifiState();
        return state == WifiManager.WIFI_STATE_ENABLED; //返回的是状态码,3代表wifi已开启
    }


    public static String GetBundleIdentifier()
    {
        return UnityPlayer.currentActivity.getPackageName();
    }

    /**
     * Reads application-level meta-data and converts any type with toString, so integer meta-data
     * 5 becomes "5". A missing key or no meta-data at all makes get or metaData null; the
     * NullPointerException that follows is caught and gives "".
     */
    public static String GetApplicationMetaData(String key) {
        String value;
        try {
            value = UnityPlayer.currentActivity
                    .getPackageManager()
                    .getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.get(key).toString();
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    /**
     * Same lookup as GetApplicationMetaData, but reads the meta-data declared on the current
     * activity's own component.
     */
    public static String GetActivityMetaData(String key) {
        String value;
        try {
            value = UnityPlayer.currentActivity
                    .getPackageManager()
                    .getActivityInfo(UnityPlayer.currentActivity.getComponentName(), PackageManager.GET_META_DATA)
                    .metaData.get(key).toString();
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    /**
     * The buffer is sized from available(), so the result is right only if that reports the whole
     * asset. readFully throws if the stream ends early. That failure, a missing asset or any other
     * exception gives null.
     */
    public static byte[] GetAssetsData(String name){

        byte[] bytes=null;
        try {
            InputStream is=UnityPlayer.currentActivity.getAssets().open(name);
            int length =is.available();
            bytes=new byte[length];
            new DataInputStream(is).readFully(bytes);
            is.close();
        } catch (Exception e) {
            bytes=null;
        }
        return bytes;
    }

    /**
     * Reports available() without reading any data. A missing asset and an empty asset both give
     * 0.
     */
    public static int GetAssetsDataLength(String name){

        int length =0;
        try {
            InputStream is=UnityPlayer.currentActivity.getAssets().open(name);
            length = is.available();
            is.close();
        } catch (Exception e) {
            length = 0;
        }
        return length;
    }
}
