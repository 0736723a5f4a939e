/*
 * Tests the password gate. In the first test, tv_logo on the logged-in main screen starts
 * PasswordActivity; its version line shows the app version and Device.TERMINAL, and the entry fzh
 * starts SettingActivity and finishes the gate. In the second, another entry starts nothing and
 * tv_back finishes the gate. Each test gets a fresh Device, stopped in tearDown.
 */
package com.norvatro.wxjgews.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatro.wxjgews.Device;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.view.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    /**
     * Fresh per test; the first test logs in against it.
     */
    private Device device;

    @Before
    public void setUp() throws Exception {
        device = new Device();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** Job 12: tv_logo opens the gate, which shows version and Android ID; "fzh" opens the settings. */
    @Test
    public void logoOpensTheGateAndTheSecretOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The logo is clicked only after login has attached MainFragment.
        Device.until(() -> MainFragment.getInstance().isAdded());
        main.findViewById(R.id.tv_logo).performClick();
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), gate.getComponent().getClassName());

        // The intent MainActivity started is passed to buildActivity, so the gate is created as
        // that launch would create it.
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, gate).setup().get();
        assertEquals("软件编码：1.0.0 设备唯一码：" + Device.TERMINAL, ((TextView) password.findViewById(R.id.tv_version)).getText().toString());
        ((EditText) password.findViewById(R.id.et_secret)).setText("fzh");
        password.findViewById(R.id.btn_sure).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        assertTrue(password.isFinishing());
    }

    /** Another entry does nothing; back closes the gate. */
    @Test
    public void wrongEntryDoesNothingAndBackCloses() {
        // Built without an intent: the entry check and the back button work without one.
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        ((EditText) password.findViewById(R.id.et_secret)).setText("fzh1");
        password.findViewById(R.id.btn_sure).performClick();
        // fzh1 begins with fzh yet starts nothing, so a matching prefix is not enough.
        assertNull(shadowOf(password).getNextStartedActivity());
        assertFalse(password.isFinishing());
        password.findViewById(R.id.tv_back).performClick();
        assertTrue(password.isFinishing());
    }
}
