/*
 * Settings-screen view that adds nothing to BaseView's loading calls.
 */
package com.norvatro.wxjgews.mvp.view;

import com.norvatro.wxjgews.mvp.BaseView;

public interface SettingView extends BaseView {
}
