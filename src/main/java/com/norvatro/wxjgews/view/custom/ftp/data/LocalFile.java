/*
 * LitePal model, saved and queried through DataSupport, recording one downloaded FTP file. Only
 * downloadTime has a getter; the other two fields are only written here.
 */
package com.norvatro.wxjgews.view.custom.ftp.data;

import org.litepal.crud.DataSupport;

/**
 * 已下载到本地的 FTP 文件。fileName 为服务器路径，downloadTime 为下载时服务器文件的修改时间（毫秒）。
 */
public class LocalFile extends DataSupport {
    private String fileName;
    private String downloadTime;
    private String localPath;

    public String getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
