package com.norvatro.wxjgews;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.norvatro.wxjgews.stub.DeviceHost;
import com.norvatro.wxjgews.stub.FtpStub;
import com.norvatro.wxjgews.stub.PlantServer;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.EqInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The device the tests run the app on: stand-in servers on free localhost ports (data from
 * stubs/server), mounted external storage, storage permissions granted, and the Android ID of the
 * terminal that plant.json knows. Static state that outlives one test (Constant, EqInfo, the
 * page singletons) is reset.
 */
public class Device {
    public static final String TERMINAL = "6f3a91c2d84b0e57";

    public final PlantServer plant;
    public final FtpStub ftp;
    public final File upload;

    public Device() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        androidId(TERMINAL);
        upload = Files.createTempDirectory("upload").toFile();
        plant = new PlantServer(0, new File("stubs/server/plant.json"), upload, new File("target/apk"));
        plant.start();
        ftp = new FtpStub(0, new File("stubs/server/ftp"));
        ftp.start();
        Constant.ApiHost = Constant.WebHost = Constant.HOST = "http://localhost:" + plant.getPort() + "/";
        Constant.FTPHost = "localhost";
        Constant.FTPPort = ftp.getPort();
        Constant.isUpdate = false;
        EqInfo.eqCode = EqInfo.eqName = null;
        for (String page : new String[]{"MainFragment", "WorkGuideFragment", "QualityFragment", "TMPFragment",
                "ProdPlanFragment", "ProdReportFragment", "StockFragment"}) {
            java.lang.reflect.Field instance = Class.forName("com.norvatro.wxjgews.view.fragment." + page).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    public static void androidId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    public void stop() {
        plant.stop();
        ftp.stop();
    }

    /**
     * Runs the main looper, in steps of 50 ms of real and looper time, until the condition holds
     * (at most 10 s); fails otherwise. Work on other threads posts its results to the main looper.
     */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /**
     * The text of the latest toast (utilcodex shows its own view, with the text in a TextView).
     */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null : String.valueOf(DeviceHost.text(ShadowToast.getLatestToast().getView()));
    }

    /**
     * The message of the latest confirm popup that is showing, or null.
     */
    public static String dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? String.valueOf(shadowOf(dialog).getMessage()) : null;
    }
}
