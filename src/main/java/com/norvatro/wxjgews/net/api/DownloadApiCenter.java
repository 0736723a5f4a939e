package com.norvatro.wxjgews.net.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件下载
 */
public interface DownloadApiCenter {

    /**
     * 下载完整地址的文件，响应体以流的方式读取
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
