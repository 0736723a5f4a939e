package com.norvatro.wxjgews.view.fragment;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.wxjgews.BaseFragment;
import com.norvatro.wxjgews.Device;
import com.norvatro.wxjgews.R;

import org.junit.Test;

public class PageNavigationTest extends PageTest {

    /** Job 6: each code 11..16 opens its page over the hidden main page; tv_back returns to it. */
    @Test
    public void openPageShowsThePageAndBackReturnsToTheMainPage() {
        login();
        BaseFragment<?>[] pages = {WorkGuideFragment.getInstance(), QualityFragment.getInstance(), TMPFragment.getInstance(),
                ProdPlanFragment.getInstance(), ProdReportFragment.getInstance(), StockFragment.getInstance()};
        for (int i = 0; i < pages.length; i++) {
            BaseFragment<?> page = open(11 + i, pages[i]);
            assertTrue(MainFragment.getInstance().isHidden());
            if (page instanceof WorkGuideFragment) {
                // leaving before the listing ends crashes in fileListLoadFinish (binding is null by then)
                RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
                Device.until(() -> list.getAdapter() != null);
            }
            page.requireView().findViewById(R.id.tv_back).performClick();
            Device.until(() -> !page.isAdded() && MainFragment.getInstance().isVisible());
        }
    }
}
