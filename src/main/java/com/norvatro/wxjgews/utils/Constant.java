/*
 * Process-wide settings and shared state kept in static fields: server addresses, FTP values, the
 * tenant ID, the update flag and the page-switch Handler. HOST is the value ApiClient builds
 * services from. It starts as ApiHost but does not follow later assignments to ApiHost until one
 * of the change methods copies ApiHost again.
 */
package com.norvatro.wxjgews.utils;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.PathUtils;

/**
 * 全局配置与共享状态。默认值指向本机，LunchActivity.initSP 会用保存的设置覆盖。
 */
public class Constant {
    /**
     * 内置的接口地址；设置的域名无效时 ApiClient 改用它
     */
    public static String DefaultHost = "http://localhost:8090/";
    /**
     * 接口地址，"http://host:port/" 形式
     */
    public static String ApiHost = DefaultHost;
    /**
     * 网页地址，以 "/" 结尾
     */
    public static String WebHost = "http://localhost:8090/";
    /**
     * Host name only, without scheme or port.
     */
    public static String FTPHost = "localhost";
    public static int FTPPort = 2121;
    /**
     * FTP 根目录，页面在后面拼接 eqCode + "/WI"
     */
    public static String FTPDirName = "/EWS/";
    public static String FTPUserName = "ews";
    public static String FTPPassword = "ews123";
    /**
     * 作为 Abp.TenantId 请求头发送
     */
    public static String TenantId = "1";

    /**
     * ApiClient 构建服务时使用的域名
     */
    public static String HOST = ApiHost;

    /**
     * 正在下载更新包时为 true，回调不解析返回包装
     */
    public static boolean isUpdate = false;

    /**
     * MainActivity 设置的页面切换 Handler
     */
    public static Handler fragmentHandler;

    /**
     * 异常日志目录，以分隔符结尾
     */
    public static String CrashFilePath = PathUtils.getExternalAppDataPath() + "/crash/";

    /**
     * FTP 文件本地根目录，后面拼接以 "/" 开头的服务器路径
     */
    public static String LocalFTPRootPath = PathUtils.getExternalAppDataPath() + "/ftp";

    /**
     * 切换为接口域名
     */
    public static void changeHostToAPIHOST() {
        HOST = ApiHost;
    }

    /**
     * 切换为上传域名（上传服务由接口域名提供）
     */
    public static void changeHostToUploadHost() {
        HOST = ApiHost;
    }

    /**
     * 页面切换消息：what 2，arg1 来源页面，arg2 目标页面
     */
    public static Message getBackMessage(int origin, int target) {
        // Message.obtain reuses a pooled Message when one is free. The message has no target
        // Handler, so it must be sent through a Handler such as fragmentHandler. Example:
        // getBackMessage(11, 10) gives what 2, arg1 11, arg2 10.
        return Message.obtain(null, 2, origin, target);
    }
}
