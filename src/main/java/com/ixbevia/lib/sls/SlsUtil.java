/*
 * Helpers for serializing objects with Gson and for building the final GET URL.
 */
package com.ixbevia.lib.sls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;

public class SlsUtil {
    private static Gson disableGson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * HTML escaping is off, so characters such as < and = stay literal; null is written as "null".
     */
    public static String toStringDisableHtmlEscaping(Object object) {
        if (null == object) {
            return disableGson.toJson(JsonNull.INSTANCE);
        }
        return disableGson.toJson(object);
    }

    public static String assembleData(String url, String data) {
        StringBuilder stringBuilder = new StringBuilder(url);
        if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
            stringBuilder.append("&");
        } else {
            stringBuilder.append("?");
        }
        stringBuilder.append(data);
        final String result = stringBuilder.toString();
        // Every "+" in the whole URL becomes %20, including any in the server address.
        return result.replaceAll("\\+", "%20");
    }
}
