/*
 * Tests the settings screen. It shows the eight Constant settings in its fields, and saving writes
 * them as strings under the keys the splash reads, then restarts LunchActivity in a cleared new
 * task. A toggle flips the navigation bar's visibility flags. tearDown clears the stored
 * preferences and resets the Constant fields to fixed values.
 */
package com.norvatro.wxjgews.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * FIELDS, KEYS and the shown array pair by index: the i-th field, its preference key and its
     * expected text.
     */
    private static final int[] FIELDS = {R.id.et_api_host, R.id.et_web_host, R.id.et_ftp, R.id.et_ftp_port,
            R.id.et_ftp_dir, R.id.et_ftp_username, R.id.et_ftp_password, R.id.et_tenantId};
    private static final String[] KEYS = {"ApiHost", "WebHost", "FtpHost", "FtpPort", "FtpDir", "FtpUserName", "FtpPassword", "TenantId"};

    @After
    public void tearDown() {
        // utilcodex keeps its SharedPreferences across tests: leave no keys for the splash tests
        SPStaticUtils.clear();
        // Fixed values rather than a snapshot, so later tests see the same hosts, FTP settings and
        // tenant whatever this test set.
        Constant.ApiHost = Constant.WebHost = Constant.DefaultHost;
        Constant.FTPHost = "localhost";
        Constant.FTPPort = 2121;
        Constant.FTPDirName = "/EWS/";
        Constant.FTPUserName = "ews";
        Constant.FTPPassword = "ews123";
        Constant.TenantId = "1";
    }

    /** Job 13: the eight settings show, save stores them under the splash's keys and restarts from the splash. */
    @Test
    public void showsTheSettingsAndSaveStoresThemAndRestarts() {
        // Each setting gets a distinct value, so a swapped field or key makes an assertion fail.
        Constant.ApiHost = "http://plant-api:8090/";
        Constant.WebHost = "http://plant-web:8091/";
        Constant.FTPHost = "plant-ftp";
        Constant.FTPPort = 2122;
        Constant.FTPDirName = "/EWS2/";
        Constant.FTPUserName = "op";
        Constant.FTPPassword = "pw1";
        Constant.TenantId = "3";
        String[] shown = {"http://plant-api:8090/", "http://plant-web:8091/", "plant-ftp", "2122", "/EWS2/", "op", "pw1", "3"};
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(shown[i], ((EditText) setting.findViewById(FIELDS[i])).getText().toString());
        }
        ((EditText) setting.findViewById(R.id.et_tenantId)).setText(" 4 ");
        shown[7] = "4";

        setting.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < KEYS.length; i++) {
            // Every value, the port included, is read back as a string.
            assertEquals(shown[i], SPStaticUtils.getString(KEYS[i]));
        }
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(LunchActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must be exactly NEW_TASK | CLEAR_TASK, so the restart replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(setting.isFinishing());
    }

    /** The toggle hides, then shows the navigation bar; back closes. */
    @Test
    public void toggleHidesThenShowsTheNavigationBarAndBackCloses() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View decor = setting.getWindow().getDecorView();
        setting.findViewById(R.id.tv_toggle_bar).performClick();
        // The first tap hides the bar with the sticky immersive flag; the second sets the
        // visibility back to SYSTEM_UI_FLAG_VISIBLE.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());
        setting.findViewById(R.id.tv_toggle_bar).performClick();
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
        setting.findViewById(R.id.tv_back).performClick();
        assertTrue(setting.isFinishing());
    }
}
