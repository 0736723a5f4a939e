package com.norvatro.wxjgews.entity;

/**
 * 请求失败（非 2xx）时的错误响应体，ApiCallback 从 errorBody 解析
 */
public class ErrorBaseEntity {
    private BaseEntity.ErrorInfo error;

    public BaseEntity.ErrorInfo getError() {
        return error;
    }
}
