/*
 * Collects parameters for one SLS event and renders them as a key=value&... string. Empty or null
 * values are stored as the text "null", and values can be percent-encoded once or twice on entry.
 * getData merges SlsManager's global pairs into this same map first, so global keys overwrite
 * event keys and remain here afterwards.
 */
package com.ixbevia.lib.sls;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SlsDataObject {
    private final HashMap<String, String> mMap;

    public SlsDataObject() {
        mMap = new HashMap<>();
    }

    public SlsDataObject add(String parameter, String value) {
         return add(parameter, value, false);
    }

    /**
     * With isEncode, "a b" is stored as "a%20b"; if encoding throws, the raw value is kept.
     */
    public SlsDataObject add(String parameter, String value, boolean isEncode) {
        if (!TextUtils.isEmpty(value)) {
            if (isEncode) {
                try {
                    mMap.put(parameter, Uri.encode(value, "UTF-8"));
                } catch (Exception e) {
                    mMap.put(parameter, value);
                    e.printStackTrace();
                }
            } else {
                mMap.put(parameter, value);
            }
        } else {
            mMap.put(parameter, "null");
        }
        return this;
    }

    /**
     * Encodes twice, escaping the first pass's percent signs: "a b" becomes "a%20b", then
     * "a%2520b".
     */
    public SlsDataObject addTwoEncode(String parameter, String value, boolean isEncode) {
        if (!TextUtils.isEmpty(value)) {
            if (isEncode) {
                try {
                    mMap.put(parameter, Uri.encode(Uri.encode(value, "UTF-8"), "UTF-8"));
                } catch (Exception e) {
                    mMap.put(parameter, value);
                    e.printStackTrace();
                }
            } else {
                mMap.put(parameter, value);
            }
        } else {
            mMap.put(parameter, "null");
        }
        return this;
    }

    public String getData() {
        final IGlobalInfo globalInfo = SlsManager.getInstance().getGlobalInfo();
        if (globalInfo != null) {
            final HashMap<String, String> data = globalInfo.getData();
            if (data != null) {
                mMap.putAll(data);
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        Set<Map.Entry<String, String>> entries = mMap.entrySet();
        // Entries follow HashMap iteration order, not insertion order, and keys are never encoded.
        for (Map.Entry<String, String> entry : entries) {
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Drops the trailing separator: "a=1&b=2&" becomes "a=1&b=2".
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }
}
