/*
 * Ordered map of request header names to values; because it extends LinkedHashMap, headers keep
 * the order they were put in.
 */
package xyz.calretra.common.v2.conn.http;

import java.util.LinkedHashMap;

/**
 * 请求头
 */
public class CommonHeader extends LinkedHashMap<String, String> {

    /**
     * 基础请求头：接受gzip压缩的响应，executor按Content-Encoding解压
     */
    public static CommonHeader obtainBasicHeader() {
        // A fresh map on each call, so a caller can add headers without touching another caller's.
        CommonHeader header = new CommonHeader();
        header.put("Accept-Encoding", "gzip");
        header.put("Accept-Charset", "UTF-8");
        return header;
    }
}
