package com.norvatro.wxjgews.net.api;

import com.norvatro.wxjgews.entity.BaseEntity;
import com.norvatro.wxjgews.entity.EWSRefresh.EWSRefreshResponse;
import com.norvatro.wxjgews.entity.LoginTerminal.LoginTerminalRequest;
import com.norvatro.wxjgews.entity.LoginTerminal.LoginTerminalResponse;
import com.norvatro.wxjgews.entity.UpdateEntity;
import com.norvatro.wxjgews.entity.UploadEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 接口定义，路径相对于 Constant.HOST
 */
public interface ApiCenter {

    /**
     * 终端登录
     */
    @POST("api/services/app/Terminal/LoginTerminal")
    Observable<BaseEntity<LoginTerminalResponse>> LoginTerminal(@Body LoginTerminalRequest request);

    /**
     * EWS 刷新
     */
    @GET("api/services/app/Terminal/EWSRefresh")
    Observable<BaseEntity<EWSRefreshResponse>> EWSRefresh(@Query("deviceId") String deviceId);

    /**
     * 上传异常日志
     */
    @Multipart
    @POST("api/services/app/FileUpload/UploadCrashFile")
    Observable<BaseEntity<UploadEntity>> UploadCrashFile(@Part MultipartBody.Part file);

    /**
     * 检测版本更新
     */
    @GET("api/services/app/AppVersion/CheckUpdate")
    Observable<BaseEntity<UpdateEntity>> CheckUpdate(@Query("appCode") String appCode, @Query("version") String version);
}
