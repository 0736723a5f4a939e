/*
 * Receives download progress; MainPresenter forwards each value to MainView.DownloadProgress.
 */
package com.norvatro.wxjgews.net;

public interface DownloadListener {
    void onProgress(int progress);
}
