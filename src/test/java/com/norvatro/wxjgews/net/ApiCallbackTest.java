/*
 * Drives an ApiCallback directly, with no RxJava or server, and records each callback in order.
 * onError is fed Retrofit HttpExceptions with and without an error body, timeout and connect
 * exceptions, and a null view. onNext is fed Gson-parsed envelopes, including one with
 * Constant.isUpdate on. The assertions check which message each case reports.
 */
package com.norvatro.wxjgews.net;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.norvatro.wxjgews.entity.BaseEntity;
import com.norvatro.wxjgews.mvp.BaseView;
import com.norvatro.wxjgews.utils.Constant;

import java.lang.reflect.Constructor;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * ApiCallback 的错误处理与返回包装检查（LogCat 用到 android.util.Log，故用 Robolectric）
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {
    /**
     * View with empty loading methods, shared with ApiWcfCallbackTest. Whether the view is null
     * changes which messages are reported.
     */
    static final BaseView VIEW = new BaseView() {
        @Override
        public void showLoading(String text) {
        }

        @Override
        public void hideLoading() {
        }
    };
    private final List<String> events = new ArrayList<>();

    /** 记录回调：onSuccess 记 "ok"，onFailure 记消息，onFinish 记 "finish" */
    private ApiCallback<Object> callback(BaseView view) {
        // Cleared on each callback() call rather than per test, so one test can check many cases
        // in a row. The returned list is this same object, so it must be compared before the next
        // call.
        events.clear();
        return new ApiCallback<Object>(view) {
            @Override
            public void onSuccess(Object model) {
                events.add("ok");
            }

            @Override
            public void onFailure(String msg) {
                events.add(msg);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    private List<String> error(BaseView view, Throwable e) {
        callback(view).onError(e);
        return events;
    }

    private List<String> next(BaseView view, String json) {
        // Parsed as the raw BaseEntity type, so result holds whatever Gson makes of the JSON
        // value; the number 1 becomes a Double.
        callback(view).onNext(new Gson().fromJson(json, BaseEntity.class));
        return events;
    }

    private static HttpException http(int code, String body) {
        // Response.error builds a non-2xx response whose error body is this text, with no media
        // type.
        return new HttpException(Response.error(code, ResponseBody.create(null, body)));
    }

    /** Retrofit 的公开方法总会给出错误体，没有错误体的 Response 只能经私有构造函数得到 */
    private static HttpException noBody(int code) throws Exception {
        // okhttp's Builder needs code, message, protocol and request before build().
        okhttp3.Response raw = new okhttp3.Response.Builder().code(code).message("x").protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://localhost/").build()).build();
        Constructor<Response> c = Response.class.getDeclaredConstructor(okhttp3.Response.class, Object.class, ResponseBody.class);
        c.setAccessible(true);
        // Passing null for both body and error body gives a response with no error body at all. In
        // that case the reported message depends on the status code.
        return new HttpException(c.newInstance(raw, null, null));
    }

    @Test
    public void onErrorReportsOneMessageThenFinishes() throws Exception {
        // Message and details are joined with no separator. Without details, only the message is
        // reported.
        assertEquals(asList("参数错误格式不对", "finish"),
                error(VIEW, http(500, "{\"error\":{\"message\":\"参数错误\",\"details\":\"格式不对\"}}")));
        assertEquals(asList("参数错误", "finish"), error(VIEW, http(500, "{\"error\":{\"message\":\"参数错误\"}}")));
        // 服务器不给内容时 Retrofit 给的是空错误体：解析失败，用 HttpException 的消息
        assertEquals(asList("HTTP 504 Response.error()", "finish"), error(VIEW, http(504, "")));
        // With no error body the status decides the message. 504 gives a network message, 502 and
        // 404 give the generic server message, and 401 gives a permission message.
        assertEquals(asList("网络不给力", "finish"), error(VIEW, noBody(504)));
        assertEquals(asList("服务器异常", "finish"), error(VIEW, noBody(502)));
        assertEquals(asList("服务器异常", "finish"), error(VIEW, noBody(404)));
        assertEquals(asList("无权限", "finish"), error(VIEW, noBody(401)));
        assertEquals(asList("请求超时", "finish"), error(VIEW, new SocketTimeoutException("t")));
        // ConnectException has no message of its own here, so its toString (class name and
        // message) is reported.
        assertEquals(asList("java.net.ConnectException: refused", "finish"),
                error(VIEW, new ConnectException("refused")));
        // 没有 view：无错误体的 HTTP 错误不报，其他错误只报笼统的文字
        assertEquals(singletonList("finish"), error(null, noBody(504)));
        assertEquals(asList("服务器异常", "finish"), error(null, new ConnectException("refused")));
    }

    @Test
    public void onNextChecksTheEnvelope() {
        String failure = "{\"success\":false,\"error\":{\"message\":\"登录失败\",\"details\":\"未注册\"}}";
        // A successful envelope produces only "ok". onNext does not call onFinish, while every
        // onError case above ends with "finish".
        assertEquals(singletonList("ok"), next(VIEW, "{\"success\":true,\"result\":1}"));
        assertEquals(singletonList("登录失败未注册"), next(VIEW, failure));
        assertEquals(singletonList("登录失败"), next(VIEW, "{\"success\":false,\"error\":{\"message\":\"登录失败\"}}"));
        // A null view turns even a successful envelope into the generic server message.
        assertEquals(singletonList("服务器异常"), next(null, "{\"success\":true,\"result\":1}"));
        Constant.isUpdate = true;
        try {
            // 下载更新包时不看包装
            assertEquals(singletonList("ok"), next(VIEW, failure));
        } finally {
            // isUpdate is static, so it is reset in finally. Otherwise later tests in the same JVM
            // would skip the envelope checks.
            Constant.isUpdate = false;
        }
    }
}
