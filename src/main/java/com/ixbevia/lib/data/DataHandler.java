package com.ixbevia.lib.data;

import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

/**
 * Storage behind DataServer (the app registers an MMKV one). Every put returns whether the value
 * was written; every get returns defValue when the key is absent.
 */
public interface DataHandler {

    boolean putBool(String key, boolean value);

    boolean getBool(String key, boolean defValue);

    boolean putInt(String key, int value);

    int getInt(String key, int defValue);

    boolean putFloat(String key, float value);

    float getFloat(String key, float defValue);

    boolean putDouble(String key, double value);

    double getDouble(String key, double defValue);

    boolean putLong(String key, long value);

    long getLong(String key, long defValue);

    boolean putString(String key, String value);

    String getString(String key, String defValue);

    boolean putStringSet(String key, Set<String> value);

    Set<String> getStringSet(String key, Set<String> defValue);

    boolean putByteArray(String key, byte[] value);

    byte[] getByteArray(String key, byte[] defValue);

    /**
     * getParcelable needs tClass to know which Parcelable type to rebuild.
     */
    boolean putParcelable(String key, Parcelable value);

    <T extends Parcelable> T getParcelable(String key, Class<T> tClass, T defValue);

    boolean remove(String key);

    /**
     * contain tells an absent key apart from one stored with the default value, which the getters
     * cannot do.
     */
    boolean contain(String key);

    boolean clear();

    long count();

    /**
     * All stored entries, or null when the storage cannot list them.
     */
    Map<String, ?> getAll();
}
