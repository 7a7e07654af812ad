/*
 * Builds a DexClassLoader once and caches it in a static field. getLoader first makes sure the jar
 * has been copied out of the assets, then makes the loader. The loader's optimized-output
 * directory depends on the SDK level. createLoader returns null when the jar file is absent.
 */
package com.fenberix.im.sdk.lib.loader.dex;

import android.content.Context;
import android.os.Build;

import com.fenberix.im.sdk.lib.util.SdkVersion;

import dalvik.system.DexClassLoader;

import java.io.File;

/**
 * jar包加载类，基于Android 动态加载技术Dex分包
 */
public class DexLoader {

    /**
     * A null result from createLoader is stored as well, so a later call tries again.
     */
    private static DexClassLoader loader = null;
    private static final String TAG = DexLoader.class.getSimpleName();


    /**
     * Once a non-null loader is cached, all later arguments are ignored.
     */
    public static DexClassLoader getLoader(Context context, String jarName, String localJarDir) {

        /**
         * 如果之前已经初始化过了，可以直接返回
         */
        if (loader != null) {
            return loader;
        }

        // An existing jar on disk is kept as it is. A failed copy throws a RuntimeException out of
        // this call.
        copyAssets(context, jarName, localJarDir);
        final int version = SdkVersion.getSdkInt();

        // On API 14 and above, optimized output goes to the app-private "dex" directory. Below
        // that, it goes next to the jar.
        if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            File dexOutputDir = context.getDir("dex", Context.MODE_PRIVATE);
            loader = createLoader(localJarDir + File.separator + jarName, dexOutputDir.getAbsolutePath());
        } else {
            loader = createLoader(localJarDir + File.separator + jarName, localJarDir);
        }
        return loader;
    }

    /**
     * 使用系统类加载器的parent作为parent
     *
     * @param dexPath         jar全路径
     * @param dexOutputDirStr jar包加载后的优化路径(解压到这个目录)
     * @return DexClassLoader
     */
    public synchronized static DexClassLoader createLoader(String dexPath, String dexOutputDirStr) {

        DexClassLoader dexClassLoader = null;
        File jarFile = new File(dexPath);
        if (jarFile.exists()) {
            // With the system loader's parent as parent, lookups fall back to boot classes and
            // skip the app's own classes. The null library path means no native library directory
            // is given.
            dexClassLoader = new DexClassLoader(jarFile.toString(), dexOutputDirStr,
                    null, ClassLoader.getSystemClassLoader().getParent());
        }
        return dexClassLoader;
    }

    /**
     * 拷贝jar包到指定文件夹
     *
     * @param context  上下文
     * @param fileName 文件名
     * @param outDir   拷贝到的文件夹路径
     */
    public static void copyAssets(Context context, String fileName, String outDir) {
        // Always passes false, so a jar already on disk is never overwritten.
        AssetCopier.copyAsset(context, fileName, outDir, false);
    }
}
