/* Stand-in for MMKV's native library (libmmkv.so), which has no build for this JVM: under Robolectric the
   MMKV class runs as it is, and its native calls keep each store's values in memory, by mmap id. */
package com.tencent.mmkv;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * One set of static maps serves every MMKV object in the JVM: the id gives a handle, and the
 * handle gives that store's map. Two MMKV objects opened with the same id therefore read and write
 * the same values, and every access locks ShadowMMKV.class.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Handles are numbered 1, 2, 3 in order of first use, since each new id takes the map's size
     * plus one. For example, "mmkv.default" then "user" get 1 and 2, and "mmkv.default" asked for
     * again gets 1.
     */
    private static final Map<String, Long> handles = new HashMap<>();
    /**
     * Keyed by handle, with a LinkedHashMap per store, so allKeys lists keys in the order they
     * were first written and overwriting a key keeps its place.
     */
    private static final Map<Long, Map<String, Object>> stores = new HashMap<>();

    @RealObject
    private MMKV realMMKV;

    /**
     * Robolectric runs this between tests, so no values carry over from one test to the next and
     * handle numbering starts again at 1.
     */
    @Resetter
    public static synchronized void reset() {
        handles.clear();
        stores.clear();
    }

    private static synchronized long handle(String mmapID) {
        Long h = handles.get(mmapID);
        if (h == null) {
            h = (long) handles.size() + 1;
            handles.put(mmapID, h);
            stores.put(h, new LinkedHashMap<>());
        }
        return h;
    }

    /**
     * Only handles issued by handle() map to a store; any other number gives null, and the
     * caller's next call on it throws NullPointerException.
     */
    private static synchronized Map<String, Object> store(long handle) {
        return stores.get(handle);
    }

    /**
     * A null value removes the key, so encodeString(key, null) and removeValueForKey both delete,
     * and the result is true in every case. The block holds the same class monitor as the static
     * synchronized methods, so the nested store() call re-enters it.
     */
    private static boolean put(long handle, String key, Object value) {
        synchronized (ShadowMMKV.class) {
            if (value == null) {
                store(handle).remove(key);
            } else {
                store(handle).put(key, value);
            }
        }
        return true;
    }

    /**
     * Returns defaultValue when the key is missing or holds another type. After encodeInt("n", 5),
     * decodeLong("n", 7) gives 7, because an Integer is not a Long.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, Class<T> type, T defaultValue) {
        synchronized (ShadowMMKV.class) {
            Object value = store(handle).get(key);
            return type.isInstance(value) ? (T) value : defaultValue;
        }
    }

    /**
     * mode and cryptKey are ignored, so the default store is the same map that
     * getMMKVWithID("mmkv.default", ...) returns.
     */
    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handle("mmkv.default");
    }

    /**
     * Only the id picks the store: mode, cryptKey, rootPath and expectedCapacity are ignored, so
     * one id opened under two root paths shares a single map.
     */
    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        return handle(mmapID);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    /**
     * expire is ignored here and in the other _2 encoders, so stored values never expire.
     */
    @Implementation
    protected boolean encodeBool_2(long handle, String key, boolean value, int expire) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, Boolean.class, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean encodeInt_2(long handle, String key, int value, int expire) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, Integer.class, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean encodeLong_2(long handle, String key, long value, int expire) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, Long.class, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean encodeFloat_2(long handle, String key, float value, int expire) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return get(handle, key, Float.class, defaultValue);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean encodeDouble_2(long handle, String key, double value, int expire) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return get(handle, key, Double.class, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean encodeString_2(long handle, String key, String value, int expire) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, String.class, defaultValue);
    }

    /**
     * The array is copied on the way in, and decodeStringSet copies it on the way out. Later
     * changes to the caller's array, or to a returned array, therefore never alter the stored
     * value.
     */
    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected boolean encodeSet_2(long handle, String key, String[] value, int expire) {
        return encodeSet(handle, key, value);
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        String[] value = get(handle, key, String[].class, null);
        return value == null ? null : value.clone();
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected boolean encodeBytes_2(long handle, String key, byte[] value, int expire) {
        return encodeBytes(handle, key, value);
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        byte[] value = get(handle, key, byte[].class, null);
        return value == null ? null : value.clone();
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        synchronized (ShadowMMKV.class) {
            return store(handle).containsKey(key);
        }
    }

    /**
     * filterExpire is ignored because nothing expires; keys come back in first-write order.
     */
    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        synchronized (ShadowMMKV.class) {
            return store(handle).keySet().toArray(new String[0]);
        }
    }

    @Implementation
    protected long count(long handle, boolean filterExpire) {
        synchronized (ShadowMMKV.class) {
            return store(handle).size();
        }
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        put(handle, key, null);
    }

    /**
     * The native call gets no handle, so the store is found through the real MMKV object's
     * nativeHandle field. Only the map's entries are cleared, and the id keeps its handle.
     */
    @Implementation
    protected void clearAll() {
        synchronized (ShadowMMKV.class) {
            long handle = org.robolectric.util.ReflectionHelpers.getField(realMMKV, "nativeHandle");
            store(handle).clear();
        }
    }
}
