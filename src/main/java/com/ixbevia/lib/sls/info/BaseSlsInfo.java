/*
 * Builds a flat key=value&key=value query string for one log record. Subclasses fill a shared map
 * through the append helpers and name their record type through getSlsType. getQueryString then
 * adds the type under "slsType", merges in the global data from SlsManager, and joins every entry.
 * Empty or null values are stored as the literal text "null", so a key that was set always appears
 * in the output.
 */
package com.ixbevia.lib.sls.info;

import android.net.Uri;
import android.text.TextUtils;

import com.ixbevia.lib.sls.IGlobalInfo;
import com.ixbevia.lib.sls.SlsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseSlsInfo {

    private static final String SLS_TYPE = "slsType";

    /**
     * Entry order follows HashMap iteration and is not insertion order; a later append with the
     * same key replaces the earlier value.
     */
    private final HashMap<String, String> mMap;

    public BaseSlsInfo() {
        mMap = new HashMap<>();
    }

    protected void append(String key, String value) {
        append(key, value, false);
    }


    /**
     * With needEncoder the value is percent-encoded through Uri.encode, so characters such as &
     * and = inside a value do not split the query. If encoding throws, the raw value is kept.
     */
    protected void append(String key, String value, boolean needEncoder) {
        if (!TextUtils.isEmpty(value)) {
            if (needEncoder) {
                try {
                    mMap.put(key, Uri.encode(value, "UTF-8"));
                } catch (Exception e) {
                    mMap.put(key, value);
                    e.printStackTrace();
                }
            } else {
                mMap.put(key, value);
            }
        } else {
            mMap.put(key, "null");
        }
    }

    /**
     * Encodes twice for values that are decoded twice downstream; for example a space becomes %20
     * after the first pass and %2520 after the second.
     */
    protected void appendDouble(String key, String value, boolean needEncoder) {
        if (!TextUtils.isEmpty(value)) {
            if (needEncoder) {
                try {
                    mMap.put(key, Uri.encode(Uri.encode(value, "UTF-8"), "UTF-8"));
                } catch (Exception e) {
                    mMap.put(key, value);
                    e.printStackTrace();
                }
            } else {
                mMap.put(key, value);
            }
        } else {
            mMap.put(key, "null");
        }
    }

    protected abstract String getSlsType();

    /**
     * Global data is added after the subclass fields, so a global key with the same name overrides
     * them, including slsType. Global values are not encoded.
     */
    public String getQueryString() {
        append(SLS_TYPE, getSlsType());
        IGlobalInfo globalInfo = SlsManager.getInstance().getGlobalInfo();
        if (globalInfo != null) {
            HashMap<String, String> data = globalInfo.getData();
            if (data != null) {
                mMap.putAll(data);
            }
        }
        StringBuilder builder = new StringBuilder();
        Set<Map.Entry<String, String>> entries = mMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Removes the trailing "&". The map is never empty here because slsType was just added.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }
}
