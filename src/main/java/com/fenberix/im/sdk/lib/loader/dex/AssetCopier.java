/*
 * Copies one asset file into a directory on disk. An existing copy is reused unless the caller
 * says the jar changed. The method either returns true or throws, so callers never see false.
 */
package com.fenberix.im.sdk.lib.loader.dex;

import android.content.Context;

import com.fenberix.im.sdk.lib.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {
    private static String TAG = "AssetsUtil";

    /**
     * The copy has the same name as the asset. jar_is_changed decides whether an existing copy is
     * replaced.
     */
    public static boolean copyAsset(Context context, String fileName,
                                    String outDirStr, boolean jar_is_changed) {

        File outDir = new File(outDirStr);
        if (!outDir.exists()) {
            // The mkdirs result is not checked. If the directory cannot be made, FileOutputStream
            // throws and the catch below handles it.
            outDir.mkdirs();
        }

        InputStream istream = null;
        OutputStream ostream = null;
        try {
            File newFile = new File(outDir, fileName);
            if (newFile.exists()) {
                //如果jar包没有变更
                if (jar_is_changed == false) {
                    return true;
                } else {
                    // The old copy is deleted before the fresh copy is written.
                    newFile.delete();
                }
            }

            istream = context.getAssets().open(fileName);
            ostream = new FileOutputStream(newFile);
            if (istream != null) {
                // Copies in 1024-byte chunks. A 2500-byte asset is written as 1024, 1024 and 452
                // bytes, then read returns -1 and the loop ends.
                byte[] buf = new byte[1024];
                int len;
                while ((len = istream.read(buf)) > 0) {
                    ostream.write(buf, 0, len);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "e:" + e.toString());
            // A part-written copy is removed, so a later call copies the jar again.
            new File(outDir, fileName).delete();
            // Any failure, such as a missing asset or an unwritable directory, becomes an
            // unchecked exception.
            throw new RuntimeException("yayavoice_for_assets_2015101201.jar is not found ...");
        } finally {
            // This also runs on the early return above, when both streams are still null. Close
            // errors are only logged.
            try {
                if (istream != null) {
                    istream.close();
                }
                if (ostream != null) {
                    ostream.close();
                }
            } catch (Exception es) {
                Logger.error(TAG, "e:" + es.toString());
            }
        }
        return true;
    }
}
