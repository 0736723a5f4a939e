/*
 * Drives MainActivity under Robolectric against a Device fixture and, in some tests, a PlantServer
 * the test starts itself from a temporary copy of plant.json. The tests cover login and its retry
 * dialog, the denied storage permission, machine switching, the polled marquee, the one-second
 * clock, the update download and its checks, crash logging with restart and upload, and the
 * double-back exit. Device.until waits for work done off the main thread, and idle() advances the
 * paused main looper. tearDown stops the Device and any server the test started.
 */
package com.norvatro.wxjgews.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.norvatro.wxjgews.Device;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.mvp.presenter.MainPresenter;
import com.norvatro.wxjgews.stub.PlantServer;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.EqInfo;
import com.norvatro.wxjgews.view.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Fresh per test and stopped in tearDown; its upload folder is also handed to any server
     * plant() starts.
     */
    private Device device;
    /**
     * Set only by plant(); while it is null, the tests use the Device's own plant server.
     */
    private PlantServer plant;

    @Before
    public void setUp() throws Exception {
        device = new Device();
    }

    @After
    public void tearDown() {
        device.stop();
        if (plant != null) {
            plant.stop();
        }
    }

    /**
     * Serves a copy of plant.json from a server of this test's own; the test may edit the copy.
     */
    private Path plant() throws Exception {
        // The temporary copy lets edit() change the served data mid-test without touching
        // stubs/server/plant.json.
        Path data = Files.createTempFile("plant", ".json");
        data.toFile().deleteOnExit();
        Files.copy(Paths.get("stubs/server/plant.json"), data, StandardCopyOption.REPLACE_EXISTING);
        // Started on port 0; the port actually bound is read back below with getPort().
        plant = new PlantServer(0, data.toFile(), device.upload, new File("target/apk"));
        plant.start();
        // All three hosts point at this server, so API calls and web pages both go to it rather
        // than to the Device's server.
        Constant.ApiHost = Constant.WebHost = Constant.HOST = "http://localhost:" + plant.getPort() + "/";
        return data;
    }

    private static void edit(Path data, String text, String replacement) throws Exception {
        // Replaces every occurrence of the text, so the marker strings passed in must not appear
        // anywhere else in the file; marqueeFollowsThePolledMessages edits the file while it is
        // being served.
        Files.writeString(data, Files.readString(data).replace(text, replacement));
    }

    private static MainActivity loggedIn() {
        // setup() runs create, start, resume and visible, but login continues off the main thread,
        // so the helper waits until MainFragment is attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.until(() -> MainFragment.getInstance().isAdded());
        return main;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loginFillsTheSpinnerAndLoadsTheFirstMachine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView spinner = main.findViewById(R.id.ns_machine);
        Device.until(() -> MainFragment.getInstance().isAdded());
        // The spinner shows the first machine of the served data, and the browser loads that
        // machine's MachineInfo page with mcode=M001.
        assertEquals("1号冲压机", spinner.getText().toString());
        assertEquals("http://localhost:" + device.plant.getPort() + "/ews/MachineInfo.html?mcode=M001", shadowOf((WebView) main.findViewById(R.id.wv_browser)).getLastLoadedUrl());
    }

    @Test
    public void loginWithoutEquipmentOrFailingOffersRetry() throws Exception {
        // no update code on this server: the update check only shows a toast, no download
        edit(plant(), "\"WXJGEWS\"", "\"NONE\"");
        // A fixed Android ID lets the dialog text, which starts with it, be matched exactly.
        Device.androidId("0123456789abcdef");
        Robolectric.buildActivity(MainActivity.class).setup();
        Device.until(() -> Device.dialog() != null);
        assertEquals("0123456789abcdef该电子工作站没有绑定设备!", Device.dialog());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重试", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Stopping the server before the retry button is tapped makes the retried login fail,
        // which must produce the login-failure dialog.
        plant.stop();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.until(() -> Device.dialog() != null && Device.dialog().startsWith("0123456789abcdef设备登录失败："));
    }

    @Test
    public void closesBeforeTheStoragePermissionIsGranted() {
        // With read storage denied, the activity is set up and destroyed at once; the test passes
        // if no exception escapes.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clears the static handler a previous test may have left, so destroy runs with it unset.
        Constant.fragmentHandler = null;
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
    }

    @Test
    public void choosingAnotherMachineResetsThePagesForIt() {
        MainActivity main = loggedIn();
        // The message from Constant.getBackMessage(10, 16) is handled by idle(0) before the
        // switch; the fragment-list assertion then shows that the switch leaves MainFragment
        // alone.
        Constant.fragmentHandler.sendMessage(Constant.getBackMessage(10, 16));
        idle(0);
        main.findViewById(R.id.ns_machine).performClick();
        // Item 1 of the spinner's list is the second machine, M002, named 2号焊接机.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle(0);
        assertEquals("M002", EqInfo.eqCode);
        assertEquals("2号焊接机", EqInfo.eqName);
        assertEquals(Collections.singletonList(MainFragment.getInstance()), main.getSupportFragmentManager().getFragments());
        assertEquals(Constant.WebHost + "ews/MachineInfo.html?mcode=M002", shadowOf((WebView) main.findViewById(R.id.wv_browser)).getLastLoadedUrl());
    }

    @Test
    public void marqueeFollowsThePolledMessages() throws Exception {
        Path data = plant();
        TextView marquee = loggedIn().findViewById(R.id.marqueeView);
        // The first wait proves the marquee shows the served text; changing 128 to 129 then proves
        // it follows later polls and not just the first.
        Device.until(() -> "安全生产第128天 14:00 M001 计划换模，请提前备料".equals(marquee.getText().toString()));
        edit(data, "128", "129");
        Device.until(() -> "安全生产第129天 14:00 M001 计划换模，请提前备料".equals(marquee.getText().toString()));
    }

    @Test
    public void clockShowsTheTimeEverySecond() throws Exception {
        TextView now = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tv_now);
        // idle(1000) runs one clock tick; the shown time must parse to within 1.5 s of the wall
        // clock.
        idle(1000);
        String first = now.getText().toString();
        assertTrue(Math.abs(TimeUtils.string2Millis(first) - System.currentTimeMillis()) < 1500);
        // Waits until TimeUtils' current-time string differs from the first reading, so the next
        // tick must show a new value.
        while (TimeUtils.getNowString().equals(first)) {
            Thread.sleep(20);
        }
        idle(1000);
        assertNotEquals(first, now.getText().toString());
        assertTrue(Math.abs(TimeUtils.string2Millis(now.getText().toString()) - System.currentTimeMillis()) < 1500);
    }

    @Test
    public void updateDownloadsThisAppsPackageAndAsksPmToInstallIt() throws Exception {
        // Runs against the Device's server; the package is saved under the external app data
        // download folder, and the install request appears as a pm line in the file named by
        // PM_LOG.
        Robolectric.buildActivity(MainActivity.class).setup();
        File apk = new File(PathUtils.getExternalAppDataPath() + "/download/WXJGEWS_1.0.1.apk");
        Device.until(() -> pmLog().contains("pm install -r " + apk.getAbsolutePath() + "\n"));
        // The downloaded bytes must equal the package served from target/apk.
        assertArrayEquals(Files.readAllBytes(Paths.get("target/apk/WXJGEWS_1.0.1.apk")), Files.readAllBytes(apk.toPath()));
    }

    private static String pmLog() {
        try {
            Path log = Paths.get(System.getenv("PM_LOG"));
            // A log file that does not exist yet reads as empty, so Device.until keeps polling
            // instead of failing.
            return Files.exists(log) ? Files.readString(log) : "";
        } catch (Exception e) {
            // An unset PM_LOG or a read error fails the test at once.
            throw new AssertionError(e);
        }
    }

    @Test
    public void updateRefusesOtherPackagesEscapingNamesAndMissingCodes() throws Exception {
        Path data = plant();
        // With the served package renamed, the download fails the package check: a toast appears,
        // isUpdate stays false and no pm line names the app data path.
        edit(data, "WXJGEWS_1.0.1.apk", "other.apk");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.until(() -> "安装包校验失败".equals(Device.toast()));
        assertFalse(Constant.isUpdate);
        assertFalse(pmLog().contains(PathUtils.getExternalAppDataPath()));

        MainPresenter presenter = new MainPresenter(main);
        // A name containing ../ is refused with a 文件名称无效 dialog.
        presenter.DownloadApk(Constant.ApiHost + "FileSystem/AppApk/WXJGEWS/x.apk", "../x.apk");
        idle(0);
        assertEquals("文件名称无效", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Without the update code on the server, the check ends in a toast and no download.
        edit(data, "\"WXJGEWS\"", "\"NONE\"");
        presenter.CheckUpdate();
        Device.until(() -> "请在更新平台填写WXJGEWS更新代码".equals(Device.toast()));
    }

    @Test
    public void crashIsLoggedRestartsTheSplashAndIsUploadedOnTheNextStart() throws Exception {
        // Starting from an empty crash folder lets the test count exactly one log.
        FileUtils.deleteFilesInDir(Constant.CrashFilePath);
        // Calls the installed default handler directly on this thread; it must write the log and
        // schedule LunchActivity through AlarmManager.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File[] logs = new File(Constant.CrashFilePath).listFiles();
        assertEquals(1, logs.length);
        assertTrue(Files.readString(logs[0].toPath()).contains("IllegalStateException: boom"));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm restart = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(LunchActivity.class.getName(), shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());

        // The next start uploads the log to the Device's upload folder under the same name and
        // empties the crash folder.
        Robolectric.buildActivity(MainActivity.class).setup();
        Device.until(() -> "上传异常日志成功".equals(Device.toast()));
        assertArrayEquals(new String[]{logs[0].getName()}, device.upload.list());
        assertArrayEquals(new String[0], new File(Constant.CrashFilePath).list());
    }

    @Test
    public void backClosesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        MainActivity main = loggedIn();
        // Earlier toasts stay counted in ShadowToast, so the count is taken from here.
        int toasts = ShadowToast.shownToastCount();
        back(main);
        assertEquals("再按一次退出系统", Device.toast());
        // Waiting past two seconds makes the next press count as a first press again, so it only
        // shows the toast.
        Thread.sleep(2050);
        back(main);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // This third press comes within two seconds of the second one, so the activity finishes.
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(MainActivity main) {
        // Sends both the down and the up event of one back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
