/*
 * Shows one web page in the fragment's browser view. The address is built from Constant.WebHost,
 * the fixed path ews/index.html and the equipment code in EqInfo.eqCode as the mcode query value.
 * getInstance hands out one shared instance, and initData loads the page and attaches the
 * JavaScript bridge once the binding exists.
 */
package com.norvatro.wxjgews.view.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norvatro.wxjgews.BaseFragment;
import com.norvatro.wxjgews.databinding.FragmentMainBinding;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.EqInfo;
import com.norvatro.wxjgews.view.fragment.JSInterface.JSMain;

public class MainFragment extends BaseFragment<FragmentMainBinding> {

    private static MainFragment instance;

    /**
     * The instance is created on the first call and the same object is returned on every later
     * call.
     */
    public static MainFragment getInstance() {
        if (instance == null) {
            instance = new MainFragment();
        }
        return instance;
    }

    @Override
    protected void initData() {
        binding.wvBrowser.clearCache(true);
        binding.wvBrowser.setLifecycleOwner(this);
        binding.wvBrowser.loadUrl(Constant.WebHost + "ews/index.html?mcode=" + EqInfo.eqCode);
        binding.wvBrowser.addJavascriptInterface(JSMain.getInstance(), "JSInterface");//添加js js调用android
    }

    @Override
    protected FragmentMainBinding getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return FragmentMainBinding.inflate(inflater, container, false);
    }
}
