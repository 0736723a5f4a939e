package com.norvatro.wxjgews.view.custom.ftp.data;

/**
 * 执行下载后下载器返回的数据包
 *
 */
public class DownloadData {
    //下载后返回的flag
    public String flag;
    //下载文件路径
    public String filePath;
    //错误信息
    public String ErrorMsg;
    //下载时间
    public String downloadTime;
    //位置
    public int position;
}
