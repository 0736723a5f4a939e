/*
 * Shows the line warehouse stock page in a browser view, chosen by the one button wired in
 * initData, with a back button. When llContainer has any child, initData clicks the first child in
 * code so the page loads on entry. onClick loads by view id, and resetBtnState leaves only the
 * clicked button selected.
 */
package com.norvatro.wxjgews.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvatro.wxjgews.BaseFragment;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.databinding.FragmentStockBinding;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.EqInfo;

public class StockFragment extends BaseFragment<FragmentStockBinding> implements View.OnClickListener {

    private static StockFragment instance;

    public static StockFragment getInstance() {
        if (instance == null) {
            instance = new StockFragment();
        }
        return instance;
    }

    @Override
    protected void initData() {
        // Back hands the message from Constant.getBackMessage(16, 10) to the shared
        // Constant.fragmentHandler.
        binding.tvBack.setOnClickListener(v -> Constant.fragmentHandler.sendMessage(
                Constant.getBackMessage(16, 10)));

        binding.tvLineWh.setOnClickListener(this);

        binding.wvBrowser.setLifecycleOwner(this);
        if (binding.llContainer.getChildCount() > 0) {
            binding.llContainer.getChildAt(0).callOnClick();
        }

    }

    @Override
    public void onClick(View v) {
        // A click from a view with another id loads nothing but still becomes the selected button.
        if (v.getId() == R.id.tv_line_wh) {
            binding.wvBrowser.loadUrl(Constant.WebHost + "ews/stock/LineWH.html?mcode=" + EqInfo.eqCode);
        }

        resetBtnState(v);
    }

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
    protected FragmentStockBinding getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return FragmentStockBinding.inflate(inflater, container, false);
    }
}
