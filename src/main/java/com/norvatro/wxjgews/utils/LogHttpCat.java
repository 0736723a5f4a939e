/*
 * Logs twice per call, around chain.proceed. If proceed throws, the exception propagates with only
 * the request line logged. The response is returned unchanged.
 */
package com.norvatro.wxjgews.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求日志拦截器。只记录请求行和响应状态，不读取响应体，下载进度的响应体原样传递。
 */
public class LogHttpCat implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogCat.e("请求：" + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogCat.e("响应：" + response.code() + " " + request.url());
        return response;
    }
}
