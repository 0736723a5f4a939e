/*
 * Loading-indicator contract shared by views; presenters show and hide it around requests.
 */
package com.norvatro.wxjgews.mvp;

public interface BaseView {
    void showLoading(String text);

    void hideLoading();
}
