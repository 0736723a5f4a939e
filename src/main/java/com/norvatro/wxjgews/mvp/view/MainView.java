/*
 * Callbacks that MainPresenter uses to deliver login, refresh, crash-upload, update-check and
 * download results to the screen. The Finish callbacks fire after both errors and normal
 * completion, and the Fail callbacks carry a message.
 */
package com.norvatro.wxjgews.mvp.view;

import com.norvatro.wxjgews.entity.BaseEntity;
import com.norvatro.wxjgews.entity.EWSRefresh.EWSRefreshResponse;
import com.norvatro.wxjgews.entity.LoginTerminal.LoginTerminalResponse;
import com.norvatro.wxjgews.entity.UpdateEntity;
import com.norvatro.wxjgews.entity.UploadEntity;
import com.norvatro.wxjgews.mvp.BaseView;

import java.io.File;

public interface MainView extends BaseView {

    void LoginTerminalCallback(LoginTerminalResponse model);

    void LoginTerminalFailCallback(String msg);

    void EWSRefreshCallback(EWSRefreshResponse model);

    void EWSRefreshFinishCallback();

    /**
     * The file is passed back with its upload result so the view can match one to the other.
     */
    void UploadCrashFileCallback(BaseEntity<UploadEntity> model, File file);

    void DownloadProgressFail(String msg);

    void DownloadProgress(int value);

    void CheckUpdateCallback(BaseEntity<UpdateEntity> model);

    void CheckUpdateFinishCallback();

    void InstallApk(File file);

}
