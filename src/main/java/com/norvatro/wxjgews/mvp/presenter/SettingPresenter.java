/*
 * Presenter that attaches a SettingView on construction and defines no requests of its own.
 */
package com.norvatro.wxjgews.mvp.presenter;

import com.norvatro.wxjgews.mvp.BasePresenter;
import com.norvatro.wxjgews.mvp.view.SettingView;

public class SettingPresenter extends BasePresenter<SettingView> {
    public SettingPresenter(SettingView mvpView) {
        attachView(mvpView);
    }
}
