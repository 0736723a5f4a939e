/*
 * Drives the main screen's server calls, namely terminal login, EWS refresh, crash-log upload,
 * update check and update-package download, and reports each outcome through MainView callbacks.
 * Each request method sets the shared host in Constant before asking apiClient for a service. The
 * order matters because ApiClient builds a fresh Retrofit from Constant.HOST on every getService
 * call. Requests go through addSubscription with an ApiCallback whose onError always ends in
 * onFinish, so work placed in onFinish runs both after errors and after normal completion.
 */
package com.norvatro.wxjgews.mvp.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norvatro.wxjgews.entity.BaseEntity;
import com.norvatro.wxjgews.entity.EWSRefresh.EWSRefreshResponse;
import com.norvatro.wxjgews.entity.LoginTerminal.LoginTerminalRequest;
import com.norvatro.wxjgews.entity.LoginTerminal.LoginTerminalResponse;
import com.norvatro.wxjgews.entity.UpdateEntity;
import com.norvatro.wxjgews.entity.UploadEntity;
import com.norvatro.wxjgews.mvp.BasePresenter;
import com.norvatro.wxjgews.mvp.view.MainView;
import com.norvatro.wxjgews.net.ApiCallback;
import com.norvatro.wxjgews.net.DownloadListener;
import com.norvatro.wxjgews.net.api.ApiCenter;
import com.norvatro.wxjgews.net.api.DownloadApiCenter;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.LogCat;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView mvpView) {
        attachView(mvpView);
    }

    /**
     * 终端登录
     *
     * @param request LoginTerminalRequest
     */
    public void LoginTerminal(LoginTerminalRequest request) {
        //切换域名
        Constant.changeHostToAPIHOST();
        mvpView.showLoading("设备登录中...");
        addSubscription(apiClient.getService(ApiCenter.class).LoginTerminal(request), new ApiCallback<BaseEntity<LoginTerminalResponse>>(mvpView) {
            @Override
            public void onSuccess(BaseEntity<LoginTerminalResponse> model) {
                // Loading is hidden in both onSuccess and onFailure because this callback's
                // onFinish is empty.
                mvpView.hideLoading();
                // Only the unwrapped result reaches the view; ApiCallback.onNext has already
                // checked the envelope's success flag unless Constant.isUpdate is set.
                mvpView.LoginTerminalCallback(model.getResult());

            }

            @Override
            public void onFailure(String msg) {
                mvpView.hideLoading();
                mvpView.LoginTerminalFailCallback(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * EWS 刷新
     *
     * @param deviceId 设备号
     */
    public void EWSRefresh(String deviceId) {
        //切换域名
        Constant.changeHostToAPIHOST();
        // No loading indicator is shown here, and failures only toast. The view learns that the
        // call ended through EWSRefreshFinishCallback.
        addSubscription(apiClient.getService(ApiCenter.class).EWSRefresh(deviceId), new ApiCallback<BaseEntity<EWSRefreshResponse>>(mvpView) {
            @Override
            public void onSuccess(BaseEntity<EWSRefreshResponse> model) {
                mvpView.EWSRefreshCallback(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinish() {
                // This runs after both an error and normal completion, since ApiCallback.onError
                // calls onFinish itself.
                mvpView.EWSRefreshFinishCallback();
            }
        });
    }

    /**
     * Each file is uploaded as its own multipart request, so an empty list sends nothing and n
     * files start n independent requests.
     */
    public void UploadCrashFile(List<File> fileList) {
        for (File file : fileList) {
            //修改域名为上传接口
            Constant.changeHostToUploadHost();

            // 将文件封装为表单项
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // 构建对应表单项
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            addSubscription(apiClient.getService(ApiCenter.class).UploadCrashFile(part), new ApiCallback<BaseEntity<UploadEntity>>(mvpView) {
                @Override
                public void onSuccess(BaseEntity<UploadEntity> model) {
                    // The File goes back with the response so the view can tell which upload this
                    // result belongs to.
                    mvpView.UploadCrashFileCallback(model, file);

                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showLong("上传异常日志失败" + msg);
                    LogCat.e(file.getName() + "异常日志上传失败：" + msg);
                }

                @Override
                public void onFinish() {
                    // hideLoading runs even though this method never calls showLoading. The host
                    // returns to the API host after every upload, whether it ended in error or
                    // completion.
                    mvpView.hideLoading();
                    Constant.changeHostToAPIHOST();
                }
            });
        }
    }

    /**
     * 检测版本更新
     */
    public void CheckUpdate() {
        //切换域名
        Constant.changeHostToAPIHOST();
        mvpView.showLoading("加载中...");
        // The request sends the fixed identifier "WXJGEWS" and the installed version name from
        // AppUtils.
        addSubscription(apiClient.getService(ApiCenter.class).CheckUpdate("WXJGEWS", AppUtils.getAppVersionName()), new ApiCallback<BaseEntity<UpdateEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseEntity<UpdateEntity> model) {
                // Unlike login, the whole envelope goes to the view, not just its result.
                mvpView.CheckUpdateCallback(model);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
                mvpView.CheckUpdateFinishCallback();

            }
        });
    }


    /**
     * 下载更新包
     *
     * @param url      下载地址
     * @param fileName 文件名称
     */
    public void DownloadApk(String url, String fileName) {
        // The target path is the app's external data folder plus /download/ plus the caller's
        // name; nothing is created on disk here.
        File downloadDir = new File(PathUtils.getExternalAppDataPath() + "/download/");
        File file = new File(PathUtils.getExternalAppDataPath() + "/download/" + fileName);
        // A name such as ../a.apk resolves outside the download folder after canonicalisation, so
        // it is refused before any request is made.
        if (!isInsideFolder(downloadDir, file)) {
            mvpView.DownloadProgressFail("文件名称无效");
            return;
        }
        // Each progress value reported while the body is read is forwarded straight to the view.
        DownloadListener listener = progress -> mvpView.DownloadProgress(progress);
        addDownloadSubscription(file, apiClient.getDownloadService(DownloadApiCenter.class, listener).downloadFile(url), new ApiCallback(mvpView) {
            @Override
            public void onSuccess(Object model) {
                // The model is ignored; the view installs from the file path checked above.
                mvpView.InstallApk(file);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.DownloadProgressFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The
     * separator appended to the base stops a sibling such as download2/x from matching download.
     * The folder itself does not match either, so an empty fileName is refused. If either path
     * cannot be resolved, the file counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

}
