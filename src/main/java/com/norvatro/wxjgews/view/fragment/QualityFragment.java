/*
 * Shows quality pages that mix web pages and a PDF. Four buttons load pages into the browser view,
 * and one shows quality.pdf through customShowFile. Every click first releases the file view and
 * hides both views, then reveals only the view the chosen button needs, and resetBtnState
 * highlights that button. initData sets the listeners and clicks the first child of llContainer so
 * that a view is shown on entry; onStop releases and destroys the file view.
 */
package com.norvatro.wxjgews.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvatro.wxjgews.BaseFragment;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.databinding.FragmentQualityBinding;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.EqInfo;

public class QualityFragment extends BaseFragment<FragmentQualityBinding> implements View.OnClickListener {

    private static QualityFragment instance;

    public static QualityFragment getInstance() {
        if (instance == null) {
            instance = new QualityFragment();
        }
        return instance;
    }

    @Override
    protected void initData() {
        // Back sends the message from Constant.getBackMessage(12, 10) through the shared
        // Constant.fragmentHandler.
        binding.tvBack.setOnClickListener(v -> Constant.fragmentHandler.sendMessage(
                Constant.getBackMessage(12, 10)));

        binding.tvQsKanban.setOnClickListener(this);
        binding.tvQsCheckStandard.setOnClickListener(this);
        binding.tvSPC.setOnClickListener(this);
        binding.tvOTOPR.setOnClickListener(this);
        binding.tvUDChart.setOnClickListener(this);

        binding.wvBrowser.setLifecycleOwner(this);
        if (binding.llContainer.getChildCount() > 0) {
            binding.llContainer.getChildAt(0).callOnClick();
        }
    }

    @Override
    public void onClick(View v) {
        // Release and hide come first so that a PDF opened earlier does not stay loaded or visible
        // behind a web page. An id that matches no branch leaves both views hidden.
        binding.customShowFile.release();
        binding.wvBrowser.setVisibility(View.GONE);
        binding.customShowFile.setVisibility(View.GONE);

        if (v.getId() == R.id.tv_QsKanban) {
            binding.wvBrowser.setVisibility(View.VISIBLE);
            binding.wvBrowser.loadUrl(Constant.WebHost + "ews/quality/qskanban.html?mcode=" + EqInfo.eqCode);
        } else if (v.getId() == R.id.tv_QsCheckStandard) {
            binding.customShowFile.setVisibility(View.VISIBLE);
            // The path is built from Constant.FTPDirName, the equipment code and /quality.pdf,
            // with no separator added between the first two parts.
            binding.customShowFile.showFile(Constant.FTPDirName + EqInfo.eqCode + "/quality.pdf");
        } else if (v.getId() == R.id.tv_SPC) {
            binding.wvBrowser.setVisibility(View.VISIBLE);
            binding.wvBrowser.loadUrl(Constant.WebHost + "ews/quality/spc.html?mcode=" + EqInfo.eqCode);
        } else if (v.getId() == R.id.tv_OTOPR) {
            binding.wvBrowser.setVisibility(View.VISIBLE);
            binding.wvBrowser.loadUrl(Constant.WebHost + "ews/quality/OnetimeOfflinePassRate.html?mcode=" + EqInfo.eqCode);
        } else if (v.getId() == R.id.tv_UDChart) {
            binding.wvBrowser.setVisibility(View.VISIBLE);
            binding.wvBrowser.loadUrl(Constant.WebHost + "ews/quality/UnqualifiedDistributionChart.html?mcode=" + EqInfo.eqCode);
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
    public void onStop() {
        super.onStop();
        // The file view is released and then destroyed whenever the fragment stops, on top of the
        // release done at each click.
        binding.customShowFile.release();
        binding.customShowFile.destroy();
    }

    @Override
    protected FragmentQualityBinding getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return FragmentQualityBinding.inflate(inflater, container, false);
    }
}
