/*
 * Runs ApiClient against a JDK HttpServer on a free loopback port. /api/ replies with a minimal
 * successful envelope and records the tenant header; /FileSystem/ serves 100,000 fixed
 * pseudo-random bytes. The tests check the Abp.TenantId header, the fallback to DefaultHost when
 * HOST is no usable base URL, and download progress rising in order to 100. Constant fields are
 * saved when the test object is built and restored after each test.
 */
package com.norvatro.wxjgews.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvatro.wxjgews.Device;
import com.norvatro.wxjgews.net.api.ApiCenter;
import com.norvatro.wxjgews.net.api.DownloadApiCenter;
import com.norvatro.wxjgews.utils.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ApiClient 对本机测试服务器：普通请求带租户头，下载报告进度
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final byte[] apk = new byte[100_000];
    /**
     * Captured when the test object is built, before startServer overwrites HOST, so stopServer
     * can restore the previous value.
     */
    private final String oldHost = Constant.HOST;
    private final String oldDefault = Constant.DefaultHost;
    private final String oldTenant = Constant.TenantId;
    private HttpServer server;
    /**
     * volatile because the server's handler thread writes it and the test thread reads it.
     */
    private volatile String tenant;

    @Before
    public void startServer() throws IOException {
        // Seed 1 makes the payload identical on every run.
        new Random(1).nextBytes(apk);
        // Port 0 lets the system choose a free port; the second 0 keeps the default backlog.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", ex -> {
            tenant = ex.getRequestHeaders().getFirst("Abp.TenantId");
            send(ex, "{\"success\":true,\"result\":{}}".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/FileSystem/", ex -> send(ex, apk));
        server.start();
        Constant.HOST = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        Constant.HOST = oldHost;
        Constant.DefaultHost = oldDefault;
        Constant.TenantId = oldTenant;
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        // The exact length is sent, so the client knows contentLength and can report percentages
        // instead of skipping progress.
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @Test
    public void ordinaryCallsSendTheTenantId() {
        Constant.TenantId = "42";
        // blockingFirst returns only after the reply, and the handler sets tenant before sending
        // it.
        ApiClient.getInstance().getService(ApiCenter.class).EWSRefresh("dev").blockingFirst();
        assertEquals("42", tenant);
    }

    @Test
    public void aHostThatIsNoBaseUrlFallsBackToTheDefaultHost() {
        // The working server becomes DefaultHost and HOST gets a value with no scheme.
        // blockingFirst must still return, so the call reaches the server through DefaultHost.
        // Device.until runs the main looper until the toast posted from ApiClient appears.
        Constant.DefaultHost = Constant.HOST;
        Constant.HOST = "localhost";
        ApiClient.getInstance().getService(ApiCenter.class).EWSRefresh("dev").blockingFirst();
        Device.until(() -> "域名解析错误".equals(Device.toast()));
    }

    @Test
    public void downloadsReportProgressUpTo100() {
        List<Integer> progress = new ArrayList<>();
        // ResponseBody::bytes reads the whole stream, which pulls every byte through the counting
        // source and so produces the progress calls.
        byte[] got = ApiClient.getInstance().getDownloadService(DownloadApiCenter.class, progress::add)
                .downloadFile(Constant.HOST + "FileSystem/AppApk/WXJGEWS/a.apk").map(ResponseBody::bytes).blockingFirst();
        assertArrayEquals(apk, got);
        List<Integer> sorted = new ArrayList<>(progress);
        sorted.sort(null);
        // Equality with a sorted copy shows progress never goes down. A first value under 100
        // shows more than one read happened, and the last value must be exactly 100.
        assertEquals(sorted, progress);
        assertTrue(progress.toString(), progress.get(0) < 100);
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }
}
