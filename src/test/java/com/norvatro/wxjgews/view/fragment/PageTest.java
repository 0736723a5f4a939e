package com.norvatro.wxjgews.view.fragment;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FileUtils;
import com.norvatro.wxjgews.Device;
import com.norvatro.wxjgews.stub.FtpStub;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.view.MainActivity;
import com.norvatro.wxjgews.view.fragment.JSInterface.JSMain;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/**
 * Base of the page tests: the Device, no local FTP copies from earlier tests, the logged-in main
 * screen, pages opened the way the main page's JavaScript opens them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {
    protected Device device;
    protected MainActivity main;
    protected ActivityController<MainActivity> controller;
    private FtpStub ownFtp;

    @Before
    public void setUp() throws Exception {
        device = new Device();
        FileUtils.delete(Constant.LocalFTPRootPath);
    }

    @After
    public void tearDown() {
        device.stop();
        if (ownFtp != null) ownFtp.stop();
    }

    protected void login() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Device.until(() -> MainFragment.getInstance().isAdded());
    }

    protected <T extends Fragment> T open(int code, T page) {
        JSMain.getInstance().openPage(code);
        Device.until(page::isVisible);
        return page;
    }

    /** Serves a temporary copy of stubs/server/ftp (or an empty folder tree) on its own port. */
    protected File serveCopy(boolean empty) throws Exception {
        File root = new File(Files.createTempDirectory("ftp").toFile(), "root");
        if (empty) new File(root, "EWS/M001/WI").mkdirs();
        else FileUtils.copy(new File("stubs/server/ftp"), root);
        ownFtp = new FtpStub(0, root);
        ownFtp.start();
        Constant.FTPPort = ownFtp.getPort();
        return root;
    }
}
