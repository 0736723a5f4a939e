package com.norvatro.wxjgews.entity;

/**
 * 异常日志上传结果，字段未被读取
 */
public class UploadEntity {
}
