/*
 * Feeds Gson-parsed BaseWcfEntity envelopes straight into an ApiWcfCallback, reusing
 * ApiCallbackTest.VIEW, and records which callback runs. The payload sits under d, with the
 * Status, Data and Msg keys deciding the outcome.
 */
package com.norvatro.wxjgews.net;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.norvatro.wxjgews.entity.BaseWcfEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ApiWcfCallback 的返回包装检查（Constant 初始化要用 Android 路径，故用 Robolectric）
 */
@RunWith(RobolectricTestRunner.class)
public class ApiWcfCallbackTest {

    private static List<String> next(String json) {
        // A fresh list per call, so no case sees another's events.
        List<String> events = new ArrayList<>();
        new ApiWcfCallback<Object>(ApiCallbackTest.VIEW) {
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
        }.onNext(new Gson().fromJson(json, BaseWcfEntity.class));
        return events;
    }

    @Test
    public void onNextChecksTheWcfEnvelope() {
        // 没有 Data 时不看 Status
        assertEquals(singletonList("请维护更新"), next("{\"d\":{\"Status\":1}}"));
        // Only Status 1 with Data present succeeds. Status 0 reports Msg, or the generic server
        // message when Msg is absent. Success gives no onFinish event.
        assertEquals(singletonList("ok"), next("{\"d\":{\"Status\":1,\"Data\":\"x\"}}"));
        assertEquals(singletonList("工单不存在"), next("{\"d\":{\"Status\":0,\"Data\":\"x\",\"Msg\":\"工单不存在\"}}"));
        assertEquals(singletonList("服务器异常"), next("{\"d\":{\"Status\":0,\"Data\":\"x\"}}"));
    }
}
