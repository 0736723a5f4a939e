/*
 * Selected equipment code and name, shared statically; both are null until assigned.
 */
package com.norvatro.wxjgews.utils;

/**
 * 当前选中设备
 */
public class EqInfo {
    public static String eqCode;
    public static String eqName;
}
