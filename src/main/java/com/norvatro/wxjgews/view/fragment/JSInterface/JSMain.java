/*
 * Lazily created singleton whose openPage can be called from page JavaScript. It forwards the page
 * code through Constant.fragmentHandler as a message with what 2000, with the main page 10 as the
 * source.
 */
package com.norvatro.wxjgews.view.fragment.JSInterface;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.norvatro.wxjgews.utils.Constant;

/**
 * 主页面的 js 接口，以 "JSInterface" 注入
 */
public class JSMain {

    private static JSMain instance;

    public static JSMain getInstance() {
        if (instance == null) {
            instance = new JSMain();
        }
        return instance;
    }

    /**
     * 从主页面（10）打开页面：11 作业指导，12 质量，13 TPM，14 计划，15 报工，16 库存
     */
    @JavascriptInterface
    public void openPage(int code) {
        Message message = Message.obtain();
        message.what = 2000;
        message.arg1 = 10;
        message.arg2 = code;
        // JavaScript interface methods run on a WebView background thread; sendMessage hands the
        // work to the Handler's looper thread. Throws NullPointerException if fragmentHandler has
        // not been set.
        Constant.fragmentHandler.sendMessage(message);
    }
}
