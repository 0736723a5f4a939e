/*
 * Reply envelope with Status, Data and Msg plus a nested d of the same shape; ApiWcfCallback reads
 * only d's fields.
 */
package com.norvatro.wxjgews.entity;

import java.io.Serializable;

public class BaseWcfEntity<T> implements Serializable {

    private int Status;
    private T Data;
    private String Msg;
    private BaseWcfEntity<T> d;

    public int getStatus() {
        return Status;
    }

    public T getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public BaseWcfEntity<T> getD() {
        return d;
    }
}
