/*
 * Same layout as ImSdkDir but under an im_sdk_test directory, with the jar directory always kept
 * in internal storage.
 */
package com.fenberix.im.sdk.lib.paths;

import android.os.Environment;

import com.fenberix.im.sdk.lib.YvLoginInit;

public class ImSdkTestDir extends PathProvider{

    public String getImSdkTestDir() {
        String imTestDirStr = "";
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            imTestDirStr = Environment.getExternalStorageDirectory().toString() + "/im_sdk_test";
        } else {
            // There is no try here, so a failing context lookup throws to the caller instead of
            // returning "".
            imTestDirStr =  YvLoginInit.context.getFilesDir().getAbsolutePath() + "/im_sdk_test";
        }
        return imTestDirStr;
    }

    @Override
    public String getJarDir() {
        return YvLoginInit.context.getFilesDir().getAbsolutePath() + "/im_sdk_test/jar";
    }
}
