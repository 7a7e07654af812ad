package cn.draritro.commonsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's ids from the application meta-data in the manifest.
 */
public class PhoneInfoUtil {
    public static boolean isFirst;

    public static String getAppId(Context context) {
        return getMetaData(context, "COMMONSDK_APP_ID");
    }

    public static String getAppkey(Context context) {
        return getMetaData(context, "COMMONSDK_APP_KEY");
    }

    public static String getGameId(Context context) {
        return getMetaData(context, "COMMONSDK_GAME_ID");
    }

    /**
     * The value under key as text, or null when the key or the meta-data is missing.
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
