/*
 * Holder for the refresh call's reply. Its only content is the scrolling-message list that Gson
 * fills.
 */
package com.norvatro.wxjgews.entity;

import java.util.List;

/**
 * EWS 刷新
 */
public class EWSRefresh {

    /**
     * 字段名即 json 键名
     */
    public static class EWSRefreshResponse {
        /**
         * 滚动消息
         */
        private List<String> scrollMsg;

        /**
         * Returns null when the reply has no scrollMsg key.
         */
        public List<String> getScrollMsg() {
            return scrollMsg;
        }
    }
}
