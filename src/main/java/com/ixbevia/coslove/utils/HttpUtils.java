/*
 * Helpers for OkHttp calls. One works out a download's file name from the response headers or,
 * failing that, from the URL. The other appends query parameters to a URL using Android's Uri
 * builder.
 */
package com.ixbevia.coslove.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public class HttpUtils {

    /**
     * Matches both filename="a.txt" and filename*=UTF-8''a%20b.txt and captures up to the next
     * quote or semicolon. find takes the first match in the header, so when both forms are
     * present, whichever comes first wins.
     */
    private static final Pattern FILENAME_PATTERN =
            Pattern.compile("filename\\*?=(?:UTF-8''|\"?)([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    /**
     * The file name of a download: from the Content-Disposition header when present, else the
     * last path segment of the URL.
     */
    public static String getNetFileName(Response response, String url) {
        String disposition = response == null ? null : response.header("Content-Disposition");
        if (!TextUtils.isEmpty(disposition)) {
            Matcher matcher = FILENAME_PATTERN.matcher(disposition);
            if (matcher.find()) {
                String name = matcher.group(1);
                try {
                    // For the capture a%20b.txt the decoded name is "a b.txt". Decoding also turns
                    // '+' into a space, and on a decoding error the raw capture is kept.
                    name = URLDecoder.decode(name, "UTF-8");
                } catch (Exception ignored) {
                }
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // For a path /files/a.png followed by a query, this gives "a.png". A URL without a path
        // segment gives "".
        String segment = Uri.parse(url).getLastPathSegment();
        return segment == null ? "" : segment;
    }

    /**
     * The URL with every parameter value appended as a query parameter.
     */
    public static String createUrlFromParams(String url, Map<String, ? extends List<String>> params) {
        if (url == null) {
            return "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, ? extends List<String>> entry : params.entrySet()) {
            List<String> values = entry.getValue();
            if (values == null) {
                continue;
            }
            for (String value : values) {
                // Each list value becomes its own repeated parameter, a null value is sent as an
                // empty string, and a null list skips its key. appendQueryParameter encodes both
                // keys and values.
                builder.appendQueryParameter(entry.getKey(), value == null ? "" : value);
            }
        }
        return builder.build().toString();
    }
}
