/*
 * Tests the five report pages opened with codes 12 to 16. Each must open with the first tab in
 * ll_container selected and its URL loaded in the browser, and a tapped TPM tab must take over
 * both the selection and the URL. Quality's standard tab must download quality.pdf and show it in
 * the file view while hiding the browser. Expected URLs are built from the Device's plant server
 * port with mcode=M001.
 */
package com.norvatro.wxjgews.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.norvatro.wxjgews.BaseFragment;
import com.norvatro.wxjgews.Device;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.utils.Constant;

import org.junit.Test;

public class ReportPagesTest extends PageTest {

    /** Job 9: each report page opens with its first tab selected and loaded; a tapped tab takes over. */
    @Test
    public void firstTabOpensOnShowAndATappedTabLoadsItsPage() {
        login();
        BaseFragment<?>[] pages = {QualityFragment.getInstance(), TMPFragment.getInstance(), ProdPlanFragment.getInstance(),
                ProdReportFragment.getInstance(), StockFragment.getInstance()};
        String[] first = {"quality/qskanban", "tpm/amview", "prod/orderPlan", "prod/AchievementRate", "stock/LineWH"};
        for (int i = 0; i < pages.length; i++) {
            // Page i opens with code 12 + i, so QualityFragment is 12 and StockFragment is 16.
            View page = open(12 + i, pages[i]).requireView();
            assertTrue(((ViewGroup) page.findViewById(R.id.ll_container)).getChildAt(0).isSelected());
            assertEquals(url(first[i]), loaded(page));
            // Each page is closed and the main page awaited before the next code is sent.
            page.findViewById(R.id.tv_back).performClick();
            Device.until(() -> MainFragment.getInstance().isVisible());
        }

        // Code 13 opens TPM again for the tab test.
        View tpm = open(13, TMPFragment.getInstance()).requireView();
        tpm.findViewById(R.id.tv_pm).performClick();
        assertTrue(tpm.findViewById(R.id.tv_pm).isSelected());
        assertFalse(tpm.findViewById(R.id.tv_am).isSelected());
        assertEquals(url("tpm/pmview"), loaded(tpm));
    }

    /** Quality's 检验标准 tab shows the machine's quality.pdf in the file view instead of the browser. */
    @Test
    public void qualityStandardTabShowsTheQualityPdf() {
        login();
        View page = open(12, QualityFragment.getInstance()).requireView();
        page.findViewById(R.id.tv_QsCheckStandard).performClick();
        TextView pager = page.findViewById(R.id.tv_Pager);
        Device.until(() -> pager.getVisibility() == View.VISIBLE);
        // A counter of 1/1 means the single-page quality.pdf was shown; the next line checks that
        // it was also saved locally.
        assertEquals("1/1", pager.getText().toString());
        assertTrue(FileUtils.isFileExists(Constant.LocalFTPRootPath + "/EWS/M001/quality.pdf"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.custom_show_file).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.wv_browser).getVisibility());
    }

    private String url(String page) {
        return "http://localhost:" + device.plant.getPort() + "/ews/" + page + ".html?mcode=M001";
    }

    private static String loaded(View page) {
        return shadowOf((WebView) page.findViewById(R.id.wv_browser)).getLastLoadedUrl();
    }
}
