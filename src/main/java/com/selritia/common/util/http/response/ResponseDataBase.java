package com.selritia.common.util.http.response;

/**
 * 响应数据
 */
public class ResponseDataBase {
}
