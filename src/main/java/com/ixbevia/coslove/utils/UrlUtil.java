package com.ixbevia.coslove.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtil {

    /**
     * A protocol-relative image URL ("//host/a.png") gets https; others are returned trimmed.
     */
    public static String formatImgUrl(String url) {
        // Null or empty input gives "", never null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "https:" + trimmed;
        }
        return trimmed;
    }

    /**
     * The comparison ignores case, and null gives false.
     */
    public static boolean isHttpSchema(String schema) {
        return "http".equalsIgnoreCase(schema) || "https".equalsIgnoreCase(schema);
    }

    /**
     * The scheme and host of a URL, e.g. "https://example.com" (with the port when there is one);
     * "" when it has no host.
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getHost())) {
            return "";
        }
        // A URL without a scheme, such as "//host/a", gets https.
        String scheme = TextUtils.isEmpty(uri.getScheme()) ? "https" : uri.getScheme();
        String host = scheme + "://" + uri.getHost();
        if (uri.getPort() != -1) {
            host += ":" + uri.getPort();
        }
        return host;
    }
}
