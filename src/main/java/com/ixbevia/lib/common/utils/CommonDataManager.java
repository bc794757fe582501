package com.ixbevia.lib.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Key-value data shared between native pages and H5. "Common" data belongs to the app; "private"
 * data is kept per type, usually a member id. Every value is stored as a string: non-string values
 * are stored as their JSON text, and a null value removes the key.
 */
public class CommonDataManager {

    /**
     * These are the SharedPreferences file names. Changing either one loses access to the data
     * already stored.
     */
    private static final String SP_COMMON = "common_data";
    private static final String SP_PRIVATE_PREFIX = "common_private_data_";

    private static volatile CommonDataManager sInstance;

    private CommonDataManager() {
    }

    public static CommonDataManager getInstance() {
        if (sInstance == null) {
            synchronized (CommonDataManager.class) {
                if (sInstance == null) {
                    sInstance = new CommonDataManager();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences commonSp() {
        return AppUtils.getContext().getSharedPreferences(SP_COMMON, Context.MODE_PRIVATE);
    }

    private SharedPreferences privateSp(String type) {
        // Each type gets its own preferences file. For example, type "1001" is stored in
        // "common_private_data_1001".
        return AppUtils.getContext().getSharedPreferences(SP_PRIVATE_PREFIX + type, Context.MODE_PRIVATE);
    }

    public boolean setCommonData(String key, String value) {
        if (TextUtils.isEmpty(key)) return false;
        // commit writes synchronously and returns whether the write succeeded; that result is
        // returned to the caller.
        return putValue(commonSp().edit(), key, value).commit();
    }

    public boolean setCommonData(Map<?, ?> data) {
        if (data == null || data.isEmpty()) return false;
        // All entries go through one editor, so they are written together in a single commit.
        return putAll(commonSp().edit(), data).commit();
    }

    public boolean setPrivateData(String type, String key, String value) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(key)) return false;
        return putValue(privateSp(type).edit(), key, value).commit();
    }

    public boolean setPrivateData(String type, Map<?, ?> data) {
        if (TextUtils.isEmpty(type) || data == null || data.isEmpty()) return false;
        return putAll(privateSp(type).edit(), data).commit();
    }

    /**
     * {"key": value} for one key, or every common entry when key is empty; "{}" when absent.
     */
    public String getCommonDataJsonByKey(String key) {
        return toJson(commonSp(), key);
    }

    /**
     * {"key": value} for one key of type, or all its entries when key is empty; "{}" when absent.
     */
    public String getPrivateDataJsonByKey(String type, String key) {
        if (TextUtils.isEmpty(type)) return "{}";
        return toJson(privateSp(type), key);
    }

    public String getPrivateDataStringValueByKey(String type, String key) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(key)) return null;
        return privateSp(type).getString(key, null);
    }

    /**
     * Removes one common entry; an empty key clears all common data.
     */
    public boolean removeCommonDataByKey(String key) {
        SharedPreferences.Editor editor = commonSp().edit();
        if (TextUtils.isEmpty(key)) {
            editor.clear();
        } else {
            editor.remove(key);
        }
        return editor.commit();
    }

    /**
     * Removes one entry of type; an empty key clears all data of type.
     */
    public boolean removePrivateDataByKey(String type, String key) {
        if (TextUtils.isEmpty(type)) return false;
        SharedPreferences.Editor editor = privateSp(type).edit();
        if (TextUtils.isEmpty(key)) {
            editor.clear();
        } else {
            editor.remove(key);
        }
        return editor.commit();
    }

    private SharedPreferences.Editor putAll(SharedPreferences.Editor editor, Map<?, ?> data) {
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            if (entry.getKey() == null) continue;
            // Keys go through String.valueOf, so an Integer key 5 is stored as "5". Null and empty
            // keys are skipped.
            String key = String.valueOf(entry.getKey());
            if (TextUtils.isEmpty(key)) continue;
            Object value = entry.getValue();
            // Strings are stored as they are and other values as Gson JSON. For example, the
            // number 3 becomes "3" and a list of 1 and 2 becomes "[1,2]". A null value removes the
            // key.
            putValue(editor, key, value == null || value instanceof String ? (String) value : JsonUtil.toJsonString(value));
        }
        return editor;
    }

    private SharedPreferences.Editor putValue(SharedPreferences.Editor editor, String key, String value) {
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        return editor;
    }

    private String toJson(SharedPreferences sp, String key) {
        JSONObject json = new JSONObject();
        try {
            if (TextUtils.isEmpty(key)) {
                for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
                    // Values are turned into text with String.valueOf, so a non-string value
                    // written by other code still appears; true appears as "true".
                    json.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            } else {
                // getString throws ClassCastException when the stored value is not a string; the
                // catch then yields "{}".
                String value = sp.getString(key, null);
                if (value != null) {
                    json.put(key, value);
                }
            }
        } catch (Exception e) {
            // On failure, whatever was already put is still returned and nothing is thrown.
            e.printStackTrace();
        }
        return json.toString();
    }
}
