/*
 * Gives the running device's API level from Build.VERSION.SDK_INT.
 */
package com.fenberix.im.sdk.lib.util;

import android.os.Build;

public class SdkVersion {

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
