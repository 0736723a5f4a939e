/*
 * Shows production achievement-rate pages in a browser view, switched by two buttons in
 * llContainer, with a back button beside them. After initData registers the listeners, it clicks
 * the first child of llContainer in code, so that child's page opens and the child is highlighted
 * on entry. onClick picks the page by the clicked view's id, and resetBtnState then marks that
 * view alone as selected.
 */
package com.norvatro.wxjgews.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvatro.wxjgews.BaseFragment;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.databinding.FragmentProdReportBinding;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.EqInfo;

public class ProdReportFragment extends BaseFragment<FragmentProdReportBinding> implements View.OnClickListener {

    private static ProdReportFragment instance;

    public static ProdReportFragment getInstance() {
        if (instance == null) {
            instance = new ProdReportFragment();
        }
        return instance;
    }

    @Override
    protected void initData() {
        // Back posts the message from Constant.getBackMessage(15, 10) to the shared
        // Constant.fragmentHandler.
        binding.tvBack.setOnClickListener(v -> Constant.fragmentHandler.sendMessage(
                Constant.getBackMessage(15, 10)));

        binding.tvProdAchieveRateChart1.setOnClickListener(this);
        binding.tvProdAchieveRateChart2.setOnClickListener(this);

        binding.wvBrowser.setLifecycleOwner(this);
        if (binding.llContainer.getChildCount() > 0) {
            binding.llContainer.getChildAt(0).callOnClick();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_prod_Achieve_Rate_Chart1) {
            binding.wvBrowser.loadUrl(Constant.WebHost + "ews/prod/AchievementRate.html?mcode=" + EqInfo.eqCode);
        } else if (v.getId() == R.id.tv_prod_Achieve_Rate_Chart2) {
            binding.wvBrowser.loadUrl(Constant.WebHost + "ews/prod/AchievementRateChart.html?mcode=" + EqInfo.eqCode);
        }

        resetBtnState(v);
    }

    /**
     * Selection is matched by view id. The clicked view is set selected, and every other child of
     * llContainer with a different id is cleared, so children sharing the clicked id keep their
     * state.
     */
    private void resetBtnState(View view) {
        view.setSelected(true);
        int childCount = binding.llContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (binding.llContainer.getChildAt(i).getId() != view.getId()) {
                binding.llContainer.getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    protected FragmentProdReportBinding getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return FragmentProdReportBinding.inflate(inflater, container, false);
    }
}
