/*
 * Builds Retrofit service proxies that send calls through OkHttp, convert JSON with Gson and
 * return RxJava 2 types. A single instance comes from getInstance. getService and
 * getDownloadService both lead into one private method that, with alwaysCreate true, builds a new
 * OkHttpClient and Retrofit on every call. That rebuild is what lets a change to Constant.HOST
 * take effect for the next request. Normal services add a tenant header, while download services
 * instead wrap the response body to report progress.
 */
package com.norvatro.wxjgews.net;

import com.blankj.utilcode.util.ToastUtils;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.LogHttpCat;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.internal.EverythingIsNonNull;

/**
 * 网络请求管理类
 */
public class ApiClient {
    private static ApiClient mApiClient;
    /**
     * True makes the cache write-only: the reuse test in getService never passes, so each call
     * sees the current Constant.HOST.
     */
    private boolean alwaysCreate = true;
    private LogHttpCat logInterceptor = new LogHttpCat();

    //默认请求头拦截器，添加租户 Id
    private final Interceptor defaultParameterInterceptor = chain -> {
        // Constant.TenantId is read when each request passes through, not when the client is
        // built.
        Request request = chain.request().newBuilder()
                .addHeader("Abp.TenantId", Constant.TenantId)
                .build();
        return chain.proceed(request);
    };
    // 服务缓存，按类名存放
    private HashMap<String, Object> mServiceMap = new HashMap<>();

    private ApiClient() {

    }

    /**
     * 获取ApiClient单例实例
     */
    public synchronized static ApiClient getInstance() {
        // The method is synchronized so that two threads calling it first cannot each create an
        // instance.
        if (mApiClient == null) {
            mApiClient = new ApiClient();
        }
        return mApiClient;
    }


    /**
     * 构建普通服务
     */
    public <S> S getService(Class<S> serviceClass) {
        return getService(serviceClass, false, null);
    }

    /**
     * 构建文件下载服务
     */
    public <S> S getDownloadService(Class<S> serviceClass, DownloadListener downloadListener) {
        return getService(serviceClass, true, downloadListener);
    }

    private <S> S getService(Class<S> serviceClass, boolean isDownloadTask, DownloadListener downloadListener) {
        // A cached service is reused only for non-download requests, and only when alwaysCreate is
        // false. Every other call builds a new service and overwrites the cache entry.
        if (mServiceMap.containsKey(serviceClass.getName()) && !isDownloadTask && !alwaysCreate) {
            return (S) mServiceMap.get(serviceClass.getName());
        } else {
            S service = createService(serviceClass, isDownloadTask, downloadListener);
            mServiceMap.put(serviceClass.getName(), service);
            return service;
        }
    }

    /**
     * 创建服务
     */
    private <S> S createService(Class<S> serviceClass, boolean isDownloadTask, final DownloadListener downloadListener) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        if (!isDownloadTask) {
            // Download requests are sent without the tenant header.
            httpClient.addInterceptor(defaultParameterInterceptor);
        }
        httpClient.addInterceptor(logInterceptor);
        if (isDownloadTask) {
            // Wraps each response body in DownloadResponseBody with the caller's listener, which
            // is how progress reaches MainPresenter. A new client, and so a new binding, is made
            // for each download call.
            httpClient.addInterceptor(new Interceptor() {
                @EverythingIsNonNull
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder().body(new DownloadResponseBody(originalResponse.body(), downloadListener)).build();
                }
            });
        }

        // Failed connections are retried, and a connection attempt may take up to 30 seconds; read
        // and write timeouts keep OkHttp's defaults.
        httpClient.retryOnConnectionFailure(true).connectTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = httpClient.build();
        return createService(serviceClass, client);
    }

    /**
     * 用给定的 OkHttpClient 构建 Retrofit 并创建服务
     */
    private <S> S createService(Class<S> serviceClass, OkHttpClient client) {
        Retrofit retrofit;
        try {
            // Constant.HOST is read at this point, so a service built before a host switch keeps
            // the old host.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        } catch (Exception e) {
            // A host that is not a valid base URL falls back to the built-in default host.
            ToastUtils.showShort("域名解析错误");
            // If DefaultHost is also rejected, this second build's exception is not caught and
            // leaves the method.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.DefaultHost)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit.create(serviceClass);
    }


}
