package com.selritia.common.util.http.response;

/**
 * 自定义响应数据
 */
public class ResponseCustomData {
}
