package com.norvatro.wxjgews.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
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
public class MainActivityTest {
    private Device device;

    @Before
    public void setUp() throws Exception {
        device = new Device();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void loginFillsTheSpinnerAndLoadsTheFirstMachine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView spinner = main.findViewById(R.id.ns_machine);
        Device.until(() -> MainFragment.getInstance().isAdded());
        assertEquals("1号冲压机", spinner.getText().toString());
        assertEquals("http://localhost:" + device.plant.getPort() + "/ews/MachineInfo.html?mcode=M001", shadowOf((WebView) main.findViewById(R.id.wv_browser)).getLastLoadedUrl());
    }
}
