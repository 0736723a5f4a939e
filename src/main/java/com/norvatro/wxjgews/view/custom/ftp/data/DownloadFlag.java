package com.norvatro.wxjgews.view.custom.ftp.data;

/**
 * 下载flag
 */
public interface DownloadFlag {
    //Ftp下载文件成功
    String DownloadDone = "DownloadDone";
    //Ftp下载文件失败
    String DownloadError = "DownloadError";
    //没有新文件
    String NoNewFile = "NoNewFile";
    //没有新的默认文件
    String NoNewDefaultFile = "NoNewDefaultFile";
    //有新文件
    String HasNewFile = "HasNewFile";
    //IO错误
    String IOError = "IOError";
    //服务器错误
    String ServerError = "ServerError";
    //Socket错误
    String SocketError = "SocketError";
    //服务器没有文件
    String ServerNoFile = "ServerNoFile";
}
