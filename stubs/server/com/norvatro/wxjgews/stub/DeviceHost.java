// Stand-in for the device (not part of the app, and no test: surefire's patterns never pick it up):
// the start command's main class. It starts PlantServer and FtpStub on Constant's default ports, then
// runs the app from its launcher under Robolectric in real time for -Dseconds seconds.
package com.norvatro.wxjgews.stub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.view.MainActivity;
import com.norvatro.wxjgews.view.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * 在项目目录运行：数据 stubs/server/plant.json，FTP 根目录 stubs/server/ftp，安装包 target/apk，
 * 上传目录 target/upload；环境变量 PM_LOG 指向替身 pm 的记录文件。
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHost {
    static final File DATA = new File("stubs/server/plant.json");
    static final File UPLOAD = new File("target/upload");

    private long last;

    public static void main(String[] args) throws Exception {
        // 只显示本次运行上传的文件和安装请求
        File[] old = UPLOAD.listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        String pmLog = System.getenv("PM_LOG");
        if (pmLog != null) {
            new File(pmLog).delete();
        }
        PlantServer plant = new PlantServer(8090, DATA, UPLOAD, new File("target/apk"));
        FtpStub ftp = new FtpStub(2121, new File("stubs/server/ftp"));
        plant.start();
        ftp.start();
        System.out.println("PlantServer http://localhost:" + plant.getPort() + "/, FtpStub ftp://localhost:" + ftp.getPort());

        Result result = JUnitCore.runClasses(DeviceHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        File[] uploaded = UPLOAD.listFiles();
        System.out.println("上传的文件: " + (uploaded == null ? "[]" : Arrays.toString(uploaded)));
        File log = pmLog == null ? null : new File(pmLog);
        System.out.println("pm 请求: " + (log != null && log.isFile() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).trim() : "(无)"));
        ftp.stop();
        plant.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // 外部存储已挂载（应用的文件都在其中），用户已授予存储权限；Android ID 取数据里的第一个终端
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A real device asks the user for these storage permissions at run time; here they are
        // granted before the app starts, so no permission prompt appears.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String deviceId;
        try (Reader reader = new FileReader(DATA, StandardCharsets.UTF_8)) {
            deviceId = new Gson().fromJson(reader, JsonObject.class).getAsJsonObject("terminals").keySet().iterator().next();
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        // 上次运行留下的异常日志，命名同 App 的崩溃处理
        FileIOUtils.writeFileFromString(Constant.CrashFilePath + "EWS：" + TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy_MM_dd-HH_mm_ss") + ".txt",
                "java.lang.IllegalStateException: crash left by DeviceHost\n", true);

        // 桌面启动：清单中的 LAUNCHER 页面，1 秒后它打开 MainActivity
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity lunch = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // 从启动页显示起按真实时间运行 seconds 秒
        last = System.currentTimeMillis();
        long end = last + Long.getLong("seconds", 20) * 1000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            step();
            next = shadowOf(lunch).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("LunchActivity 没有打开下一个页面");
        }
        // On a device the started activity launches by itself; here the intent the launcher
        // recorded is built into MainActivity by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        while (System.currentTimeMillis() < end) {
            step();
        }

        System.out.println("======== 主界面 ========");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("对话框: " + shadowOf(dialog).getMessage());
        }
        TextView spinner = main.findViewById(R.id.ns_machine);
        System.out.println("设备下拉框: " + spinner.getText());
        spinner.performClick();
        AlertDialog items = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("设备列表: " + Arrays.toString(shadowOf(items).getItems()));
        items.dismiss();
        System.out.println("滚动消息: " + ((TextView) main.findViewById(R.id.marqueeView)).getText());
        System.out.println("时钟: " + ((TextView) main.findViewById(R.id.tv_now)).getText());
        System.out.println("顶部网页: " + shadowOf((WebView) main.findViewById(R.id.wv_browser)).getLastLoadedUrl());
        View page = MainFragment.getInstance().getView();
        System.out.println("主页面: " + (page == null ? "(未显示)" : shadowOf((WebView) page.findViewById(R.id.wv_browser)).getLastLoadedUrl()));
        for (Toast toast : shadowOf(app).getShownToasts()) {
            System.out.println("提示: " + text(toast.getView()));
        }
    }

    /**
     * 睡 50 ms，然后让主线程按真实经过的时间执行到期的任务
     */
    private void step() throws InterruptedException {
        Thread.sleep(50);
        long now = System.currentTimeMillis();
        // Unlike a device's main thread, this looper runs only inside step, advancing by the real
        // milliseconds since the previous step, so delayed tasks fire at roughly their real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
        last = now;
    }

    /**
     * utilcodex 的 Toast 用自己的视图，文字在其中的 TextView 里
     */
    public static CharSequence text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CharSequence text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
