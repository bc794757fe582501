package com.ixbevia.lib.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson conversions used by the JS bridge and the stored data.
 */
public class JsonUtil {

    /**
     * Gson instances are thread-safe, so one shared instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object) {
        // A null object gives the text "null".
        return GSON.toJson(object);
    }

    /**
     * Parses json into clazz; empty or malformed json gives null.
     */
    public static <T> T fromJsonString(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses json into type; empty or malformed json gives null.
     */
    public static <T> T fromJsonString(String json, Type type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses json into clazz; unlike fromJsonString, malformed json throws.
     */
    public static <T> T fromJsonObject(String json, Class<T> clazz) {
        // A null json gives null rather than throwing; malformed text throws JsonSyntaxException.
        return GSON.fromJson(json, clazz);
    }

    /**
     * Parses json into type; unlike fromJsonString, malformed json throws.
     */
    public static <T> T fromJsonObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
