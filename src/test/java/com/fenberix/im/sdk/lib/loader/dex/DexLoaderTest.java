/*
 * Robolectric tests for three things: DexLoader copies a jar from the app's assets into the SDK
 * jar directory and keeps its class loader, AssetCopier overwrites an existing copy only when told
 * the jar changed, and ImSdkDir and ImSdkTestDir root their folders on external storage when it is
 * mounted, else on the app's files directory. setUp runs before each test, giving YvLoginInit a
 * static context and reading the asset's bytes as the expected copy.
 */
package com.fenberix.im.sdk.lib.loader.dex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Environment;

import com.fenberix.im.sdk.lib.YvLoginInit;
import com.fenberix.im.sdk.lib.paths.ImSdkDir;
import com.fenberix.im.sdk.lib.paths.ImSdkTestDir;

import dalvik.system.DexClassLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DexLoaderTest {
    private static final String JAR = "yayavoice_for_assets_2015101201.jar";
    private Context context;
    private byte[] asset;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Set again before every test because Robolectric builds a fresh application for each one.
        YvLoginInit.context = context;
        // The path is resolved against the process working directory, so the test expects to run
        // from the module folder.
        asset = Files.readAllBytes(Paths.get("src/main/assets", JAR));
    }

    @Test
    public void getLoaderCopiesJarAndKeepsItsLoader() throws Exception {
        String jarDir = new ImSdkDir().getJarDir();
        // An asset name with no matching file must end in a RuntimeException, not a null loader.
        assertThrows(RuntimeException.class, () -> DexLoader.getLoader(context, "missing.jar", jarDir));
        DexClassLoader loader = DexLoader.getLoader(context, JAR, jarDir);
        assertNotNull(loader);
        // The copied file must match the asset byte for byte.
        assertArrayEquals(asset, Files.readAllBytes(new File(jarDir, JAR).toPath()));
        // A second call with the same arguments must give back the very same instance, so the
        // loader is kept rather than rebuilt.
        assertSame(loader, DexLoader.getLoader(context, JAR, jarDir));
    }

    @Test
    public void copyAssetRewritesOnlyWhenJarChanged() throws Exception {
        File dir = new File(context.getFilesDir(), "copy");
        dir.mkdirs();
        File jar = new File(dir, JAR);
        // Writing "old" first lets the test tell a skipped copy from a done one.
        Files.write(jar.toPath(), "old".getBytes());
        // With the changed flag false, an existing file is left untouched.
        AssetCopier.copyAsset(context, JAR, dir.getPath(), false);
        assertEquals("old", new String(Files.readAllBytes(jar.toPath())));
        AssetCopier.copyAsset(context, JAR, dir.getPath(), true);
        assertArrayEquals(asset, Files.readAllBytes(jar.toPath()));
    }

    @Test
    public void sdkDirsFollowExternalStorageButJarDirStaysInFiles() {
        // The shadow's storage state is the only input that switches each directory between the
        // external and files roots.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String external = Environment.getExternalStorageDirectory().toString();
        assertEquals(external + "/im_sdk", new ImSdkDir().getImSdkDir());
        assertEquals(external + "/im_sdk_test", new ImSdkTestDir().getImSdkTestDir());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        String files = context.getFilesDir().getAbsolutePath();
        assertEquals(files + "/im_sdk", new ImSdkDir().getImSdkDir());
        assertEquals(files + "/im_sdk_test", new ImSdkTestDir().getImSdkTestDir());
        // These are checked only while storage is unmounted: each jar dir is the "jar" child of
        // its SDK dir under files.
        assertEquals(files + "/im_sdk/jar", new ImSdkDir().getJarDir());
        assertEquals(files + "/im_sdk_test/jar", new ImSdkTestDir().getJarDir());
    }
}
