/*
 * Logs everything at error level under one tag. Strings go out as they are, other objects as Gson
 * JSON, and exceptions as their stack-trace text.
 */
package com.norvatro.wxjgews.utils;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;

/**
 * 日志输出
 */
public class LogCat {
    private static final String TAG = "WXJGEWS";

    /**
     * 字符串原样输出，其他对象转为 json 输出
     */
    public static void e(Object msg) {
        Log.e(TAG, msg instanceof String ? (String) msg : GsonUtils.toJson(msg));
    }

    /**
     * 输出异常堆栈
     */
    public static void eException(Exception e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
