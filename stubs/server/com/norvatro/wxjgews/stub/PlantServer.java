// Stand-in for the plant's API and web server (not part of the app): answers the calls of
// ApiCenter and DownloadApiCenter and the ews/ pages, from a JSON data file, on localhost only.
package com.norvatro.wxjgews.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据文件（plant.json）：
 * <pre>
 * {"terminals": {"&lt;deviceId&gt;": {"equipments": [{"eqCode": .., "eqName": ..}], "scrollMsg": [..]}},
 *  "apps": {"&lt;appCode&gt;": {"version": "1.0.1", "fileName": "..apk", "isIsShowUpdateDioLog": true}}}
 * </pre>
 * 每次请求都重新读取数据文件。接口返回 BaseEntity 包装，失败时返回 HTTP 错误码和 {"error": {...}}。
 */
public class PlantServer {
    private static final String API = "/api/services/app/";
    private static final String APK = "/FileSystem/AppApk/WXJGEWS/";
    /**
     * index.html 的按钮：页面代码 11..16
     */
    private static final String[] PAGES = {"作业指导", "质量", "TPM", "生产计划", "生产报工", "库存"};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final File dataFile;
    private final File uploadDir;
    private final File apkDir;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * @param port      0 为任一空闲端口，见 getPort
     * @param dataFile  数据文件
     * @param uploadDir 上传的异常日志存放目录
     * @param apkDir    FileSystem/AppApk/WXJGEWS/ 下载的安装包所在目录
     */
    public PlantServer(int port, File dataFile, File uploadDir, File apkDir) throws IOException {
        this.dataFile = dataFile;
        this.uploadDir = uploadDir;
        this.apkDir = apkDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * 实际监听的端口
     */
    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals(API + "Terminal/LoginTerminal") && method.equals("POST")) {
                JsonObject request;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    request = gson.fromJson(reader, JsonObject.class);
                } catch (JsonParseException e) {
                    request = null;
                }
                if (request == null || !request.has("deviceId") || request.get("deviceId").isJsonNull()) {
                    throw new Failure(400, "请求无效", "缺少 deviceId");
                }
                JsonObject result = new JsonObject();
                result.add("equipments", terminal(request.get("deviceId").getAsString(), "equipments"));
                success(exchange, result);
            } else if (path.equals(API + "Terminal/EWSRefresh") && method.equals("GET")) {
                if (!query.containsKey("deviceId")) {
                    throw new Failure(400, "请求无效", "缺少 deviceId");
                }
                JsonObject result = new JsonObject();
                result.add("scrollMsg", terminal(query.get("deviceId"), "scrollMsg"));
                success(exchange, result);
            } else if (path.equals(API + "AppVersion/CheckUpdate") && method.equals("GET")) {
                success(exchange, checkUpdate(query.get("appCode"), query.get("version")));
            } else if (path.equals(API + "FileUpload/UploadCrashFile") && method.equals("POST")) {
                upload(exchange);
                success(exchange, null);
            } else if (path.startsWith(APK) && method.equals("GET")) {
                File file = new File(apkDir, new File(path.substring(APK.length())).getName());
                if (!file.isFile()) {
                    throw new Failure(404, "文件不存在", path);
                }
                send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
            } else if (path.equals("/ews/index.html")) {
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>EWS</title></head><body>");
                for (int i = 0; i < PAGES.length; i++) {
                    html.append("<button onclick=\"JSInterface.openPage(").append(11 + i).append(")\">")
                            .append(PAGES[i]).append("</button>");
                }
                page(exchange, html.append("</body></html>").toString());
            } else if (path.startsWith("/ews/")) {
                String mcode = escape(query.getOrDefault("mcode", ""));
                page(exchange, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(path)
                        + "</title></head><body><h1>" + escape(path) + "</h1><p>mcode=" + mcode + "</p></body></html>");
            } else {
                throw new Failure(404, "接口不存在", method + " " + path);
            }
        } catch (Exception e) {
            Failure f = e instanceof Failure ? (Failure) e : new Failure(500, "服务器异常", e.toString());
            JsonObject error = new JsonObject();
            error.addProperty("message", f.getMessage());
            error.addProperty("details", f.details);
            JsonObject body = new JsonObject();
            body.add("result", null);
            body.addProperty("success", false);
            body.add("error", error);
            send(exchange, f.code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * 终端在数据中的某一项，未知终端为空列表
     */
    private JsonElement terminal(String deviceId, String key) throws IOException {
        JsonObject terminals = data().getAsJsonObject("terminals");
        if (terminals.has(deviceId)) {
            return terminals.getAsJsonObject(deviceId).get(key);
        }
        return new JsonArray();
    }

    /**
     * 未知 appCode 的 result 为 null
     */
    private JsonObject checkUpdate(String appCode, String version) throws IOException {
        if (appCode == null || version == null) {
            throw new Failure(400, "请求无效", "缺少 appCode 或 version");
        }
        JsonObject apps = data().getAsJsonObject("apps");
        if (!apps.has(appCode)) {
            return null;
        }
        JsonObject app = apps.getAsJsonObject(appCode);
        JsonObject result = new JsonObject();
        result.addProperty("fileName", app.get("fileName").getAsString());
        result.addProperty("version", app.get("version").getAsString());
        result.addProperty("isLastVersion", compareVersions(version, app.get("version").getAsString()) >= 0);
        result.addProperty("isIsShowUpdateDioLog", app.get("isIsShowUpdateDioLog").getAsBoolean());
        return result;
    }

    /**
     * 按点分隔的数字逐段比较，缺的段当 0："1.0" 等于 "1.0.0"，"1.10" 大于 "1.9"
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 从 multipart 请求体中取出名为 file 的部分，按其文件名存入上传目录
     */
    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Failure(400, "请求无效", "不是 multipart 请求");
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String fileName = param(headers, "filename");
            if ("file".equals(param(headers, "name")) && fileName != null) {
                uploadDir.mkdirs();
                File file = new File(uploadDir, new File(fileName).getName());
                // 内容在分隔行之前的 \r\n 为止
                try (OutputStream out = Files.newOutputStream(file.toPath())) {
                    out.write(body, headersEnd + 4, next - 2 - (headersEnd + 4));
                }
                return;
            }
            start = next;
        }
        throw new Failure(400, "请求无效", "缺少 file");
    }

    /**
     * Content-Disposition 中带引号的参数，如 name="file"
     */
    private static String param(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = headers.indexOf(key);
        }
        return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private JsonObject data() throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonObject.class);
        }
    }

    private void success(HttpExchange exchange, JsonElement result) throws IOException {
        JsonObject body = new JsonObject();
        body.add("result", result);
        body.addProperty("success", true);
        body.add("error", null);
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void page(HttpExchange exchange, String html) throws IOException {
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * 以 HTTP 错误码和 {"error": {"message", "details"}} 应答
     */
    private static class Failure extends IOException {
        final int code;
        final String details;

        Failure(int code, String message, String details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }
}
