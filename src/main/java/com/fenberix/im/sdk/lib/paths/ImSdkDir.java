/*
 * Picks where the IM SDK's files live. The SDK directory is on external storage when it is mounted
 * and in the app's internal files directory otherwise, while the jar directory is always internal.
 */
package com.fenberix.im.sdk.lib.paths;

import android.os.Environment;

import com.fenberix.im.sdk.lib.YvLoginInit;

public class ImSdkDir extends PathProvider {

    /**
     * If the fallback path throws, for example because YvLoginInit.context is null, the exception
     * is printed and "" is returned.
     */
    public String getImSdkDir(){
        String imSdkPath = "";
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            imSdkPath = Environment.getExternalStorageDirectory().toString() + "/im_sdk";
        } else {
            try {
                imSdkPath = YvLoginInit.context.getFilesDir().getAbsolutePath() + "/im_sdk";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imSdkPath;
    }

    @Override
    public String getJarDir() {
        return YvLoginInit.context.getFilesDir().getAbsolutePath() + "/im_sdk/jar";
    }
}
