/*
 * Base for activities that combine a presenter with a view binding. onCreate gets the presenter
 * from the subclass before super.onCreate, inflates the binding and sets its root as content, and
 * prepares a loading popup. It calls initViewAndData last, so subclasses can already use the
 * binding, the presenter and the popup. The BaseView loading methods share that one reusable
 * popup, and confirm-dialog helpers are also provided. Back presses exit after a second press when
 * at most one fragment is present. On destroy it drops the popup and binding and detaches the
 * presenter.
 */
package com.norvatro.wxjgews;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norvatro.wxjgews.mvp.BasePresenter;
import com.norvatro.wxjgews.mvp.BaseView;
import com.norvatro.wxjgews.utils.LogCat;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class BaseActivity<P extends BasePresenter, V extends ViewBinding> extends AppCompatActivity implements BaseView {
    protected P mvpPresenter;
    protected V binding;
    private LoadingPopupView loading;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * count as stale.
     */
    private long exitTime = 0L;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        // A window feature must be requested before content is set, so this has to come before
        // setContentView below.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        binding = getContentViewBinding();
        setContentView(binding.getRoot());
        LogCat.e("进入*************"+this.getClass().getName()+"*************");
        loading = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asLoading();
        initViewAndData();
    }

    @Override
    public void showLoading(String msg) {
        // Reuses the popup created in onCreate by changing its title; a new one is built only if
        // onDestroy has already nulled it.
        if (loading != null) {
            loading.setTitle(msg);
        } else
            loading = new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asLoading(msg);
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null) loading.smartDismiss();
    }

    protected void showDialog(String msg) {
        showDialog(msg, null);
    }

    protected void showDialog(String msg, OnConfirmListener onConfirmListener) {
        showDialog(msg, onConfirmListener, "确定");
    }

    /**
     * The empty cancel text and the trailing true give a single-button dialog showing only
     * confirmTxt; with a null listener, pressing it runs no callback.
     */
    protected void showDialog(String msg, OnConfirmListener onConfirmListener, String confirmTxt) {
        new XPopup.Builder(this)
                .asConfirm("提示", msg, "",
                        confirmTxt,
                        onConfirmListener, null, true)
                .show();
    }


    protected abstract V getContentViewBinding();

    protected abstract P createPresenter();

    protected abstract void initViewAndData();

    @Override
    public void onBackPressed() {
        LogCat.e("onBackPressed->" + this.getClass().getName());
        //判断在Activity中的Fragment数量，如果不大于1，就两次返回退出
        //否则让栈顶的Fragment处理返回事件
        if (FragmentUtils.getAllFragments(getSupportFragmentManager()).size() <= 1) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showLong("再按一次退出系统");
                exitTime = System.currentTimeMillis();
            } else {
                finish(); // 退出
            }
        } else {
            FragmentUtils.dispatchBackPress(FragmentUtils.getTop(getSupportFragmentManager()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogCat.e("onDestroy->" + this.getClass().getName());
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        binding = null;
        // The presenter is detached last, after the popup and binding have been released.
        mvpPresenter.detachView();
    }

    private void execRootCmdSilent(String cmd) {
        DataOutputStream dos = null;

        try {
            Process p = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(p.getOutputStream());

            dos.writeBytes(cmd + "\n");
            dos.flush();
            dos.writeBytes("exit\n");
            dos.flush();
            p.waitFor();
            p.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
