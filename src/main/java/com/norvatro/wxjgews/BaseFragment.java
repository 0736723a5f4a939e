/*
 * Base for fragments that use a view binding. onAttach stores the host activity, onCreateView gets
 * the binding from the subclass and returns its root, and onViewCreated then calls initData, so
 * subclasses start with a ready binding. The loading popup and confirm-dialog helpers mirror those
 * in the activity base, using the stored activity as context. onBackClick returns false, and
 * onDestroyView clears the binding and dismisses the popups so they do not outlive the view.
 */
package com.norvatro.wxjgews;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.FragmentUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public abstract class BaseFragment<V extends ViewBinding> extends Fragment implements FragmentUtils.OnBackClickListener {
    protected Activity mActivity;
    protected V binding;
    private LoadingPopupView loading;
    private ConfirmPopupView dialog;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireActivity throws if there is no host, so the helpers below rely on this fragment
        // being attached.
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is valid only from here until onDestroyView, which sets it to null.
        binding = getLayoutView(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public boolean onBackClick() {
        // Reports the back press as not handled; a subclass overrides this and returns true to
        // consume it.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The popup is created lazily on first use, since this class builds none up front; later calls
     * only change its title.
     */
    protected void showLoading(String msg) {
        if (loading != null) {
            loading.setTitle(msg);
        } else
            loading = new XPopup.Builder(mActivity)
                    .dismissOnTouchOutside(false)
                    .asLoading(msg);
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) loading.smartDismiss();
    }

    protected void showDialog(String msg) {
        showDialog(msg, null);
    }

    protected void showDialog(String msg, OnConfirmListener onConfirmListener) {
        showDialog(msg, onConfirmListener, "确定");
    }

    /**
     * Same single-button confirm as in the activity base, but built with the stored host activity
     * as context.
     */
    protected void showDialog(String msg, OnConfirmListener onConfirmListener, String confirmTxt) {
        new XPopup.Builder(mActivity)
                .asConfirm("提示", msg, "",
                        confirmTxt,
                        onConfirmListener, null, true)
                .show();
    }

    protected abstract V getLayoutView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initData();
}
