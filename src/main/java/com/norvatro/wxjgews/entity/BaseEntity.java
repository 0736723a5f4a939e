/*
 * Generic reply envelope that Gson fills from the server's JSON. Its fields have only getters, so
 * values come only from deserialization. Callbacks read success first, then take result on success
 * or error (message plus optional details) on failure.
 */
package com.norvatro.wxjgews.entity;

import java.io.Serializable;

/**
 * 接口返回包装：{"result": ..., "success": true, "error": {"message": "...", "details": "..."}}
 */
public class BaseEntity<T> implements Serializable {
    private T result;
    /**
     * isSuccess returns false when the JSON has no success key.
     */
    private boolean success;
    /**
     * 成功时为 null
     */
    private ErrorInfo error;

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public ErrorInfo getError() {
        return error;
    }

    /**
     * 错误信息，details 可能为 null
     */
    public static class ErrorInfo implements Serializable {
        private String message;
        private String details;

        public String getMessage() {
            return message;
        }

        public String getDetails() {
            return details;
        }
    }
}
