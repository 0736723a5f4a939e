// Stand-in for the plant's FTP server (not part of the app): Apache FtpServer embedded on localhost,
// serving a folder read-only to Constant's default user.
package com.norvatro.wxjgews.stub;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

/**
 * 用户 ews / ews123，无写权限，根目录为给定目录（其下 EWS/&lt;eqCode&gt;/WI/*、EWS/&lt;eqCode&gt;/quality.pdf）。
 * 被动模式的数据连接也在 127.0.0.1 上。
 */
public class FtpStub {
    public static final String USER = "ews";
    public static final String PASSWORD = "ews123";

    private final int port;
    private final FtpServer server;

    /**
     * @param port 0 为任一空闲端口，见 getPort
     * @param root 用户的根目录
     */
    public FtpStub(int port, File root) throws IOException, FtpException {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        this.port = port;
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());

        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(root.getAbsolutePath());
        users.save(user);

        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listener.createListener());
        factory.setUserManager(users);
        server = factory.createServer();
    }

    public void start() throws FtpException {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    /**
     * 实际监听的端口
     */
    public int getPort() {
        return port;
    }
}
