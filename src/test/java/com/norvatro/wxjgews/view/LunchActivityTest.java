package com.norvatro.wxjgews.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Year;

@RunWith(RobolectricTestRunner.class)
public class LunchActivityTest {
    /**
     * Snapshot of the eight Constant settings in the order settings() returns them; tearDown reads
     * it back by index, so both must keep the same order.
     */
    private Object[] saved;

    @Before
    public void setUp() {
        saved = settings();
    }

    @After
    public void tearDown() {
        Constant.ApiHost = (String) saved[0];
        Constant.WebHost = (String) saved[1];
        Constant.FTPHost = (String) saved[2];
        // Index 3 is the FTP port, the only entry that is not a String, hence the Integer cast.
        Constant.FTPPort = (Integer) saved[3];
        Constant.FTPDirName = (String) saved[4];
        Constant.FTPUserName = (String) saved[5];
        Constant.FTPPassword = (String) saved[6];
        Constant.TenantId = (String) saved[7];
    }

    private static Object[] settings() {
        // assertArrayEquals compares by position, so this order must match the expected array in
        // the test and the casts in tearDown.
        return new Object[]{Constant.ApiHost, Constant.WebHost, Constant.FTPHost, Constant.FTPPort, Constant.FTPDirName,
                Constant.FTPUserName, Constant.FTPPassword, Constant.TenantId};
    }

    @Test
    public void splashShowsCopyrightLoadsSettingsAndOpensMainAfterOneSecond() {
        // Keys and values pair by index; the port is stored as the string "2221", but
        // Constant.FTPPort is expected afterwards as the Integer 2221.
        String[] keys = {"ApiHost", "WebHost", "FtpHost", "FtpPort", "FtpDir", "FtpUserName", "FtpPassword", "TenantId"};
        String[] values = {"http://api.plant:81/", "http://web.plant:82/", "ftp.plant", "2221", "/D/", "u", "p", "7"};
        for (int i = 0; i < keys.length; i++) {
            SPStaticUtils.put(keys[i], values[i]);
        }
        // Only create() runs, so the settings load and the delayed start of MainActivity must both
        // happen in onCreate for the later checks to pass.
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).create().get();
        // Year.now() keeps the expected text in step with the current calendar year.
        assertEquals("© " + Year.now() + " 电子工作站 V1.0.0", ((TextView) lunch.findViewById(R.id.tv_copyright)).getText().toString());
        assertArrayEquals(new Object[]{"http://api.plant:81/", "http://web.plant:82/", "ftp.plant", 2221, "/D/", "u", "p", "7"}, settings());

        // Advancing the paused main looper by 999 ms and then 1 ms pins the delay: nothing has
        // started at 999 ms, and MainActivity has started at exactly 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The splash finishes itself once it has launched MainActivity.
        assertTrue(lunch.isFinishing());
    }
}
