package cn.draritro.commonsdk.util;

import android.util.Log;

public class SdkLogger {

    /**
     * Takes null too, logged as "null".
     */
    public static void log(String msg) {
        Log.d("commonsdk", String.valueOf(msg));
    }
}
