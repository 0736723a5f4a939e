/*
 * Shows two pages in a browser view, amview and pmview under ews/tpm, chosen by the tvAm and tvPm
 * buttons, plus a back button. initData wires the listeners, then calls callOnClick on
 * llContainer's first child so a page is open and a button is highlighted on entry. Each click
 * loads the page for that id, and resetBtnState clears the selection of every other child.
 */
package com.norvatro.wxjgews.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvatro.wxjgews.BaseFragment;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.databinding.FragmentTpmBinding;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.EqInfo;

public class TMPFragment extends BaseFragment<FragmentTpmBinding> implements View.OnClickListener {

    private static TMPFragment instance;

    public static TMPFragment getInstance() {
        if (instance == null) {
            instance = new TMPFragment();
        }
        return instance;
    }

    @Override
    protected void initData() {
        // Back sends the message from Constant.getBackMessage(13, 10) through the shared
        // Constant.fragmentHandler.
        binding.tvBack.setOnClickListener(v -> Constant.fragmentHandler.sendMessage(
                Constant.getBackMessage(13, 10)));

        binding.tvAm.setOnClickListener(this);
        binding.tvPm.setOnClickListener(this);

        binding.wvBrowser.setLifecycleOwner(this);
        if (binding.llContainer.getChildCount() > 0) {
            binding.llContainer.getChildAt(0).callOnClick();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_am) {
            binding.wvBrowser.loadUrl(Constant.WebHost + "ews/tpm/amview.html?mcode=" + EqInfo.eqCode);
        } else if (v.getId() == R.id.tv_pm) {
            binding.wvBrowser.loadUrl(Constant.WebHost + "ews/tpm/pmview.html?mcode=" + EqInfo.eqCode);
        }

        resetBtnState(v);
    }

    /**
     * The clicked view is set selected before the loop, and the loop only clears children whose id
     * differs, so it never unsets the clicked view.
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
    protected FragmentTpmBinding getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return FragmentTpmBinding.inflate(inflater, container, false);
    }
}
