/*
 * Caches one instance per string key. getOrCreateImplement builds it on first request through
 * createNewImpl while holding the map's lock, so concurrent callers for one key share a single
 * instance.
 */
package xyz.calretra.common.v2.singleton;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Des: 按key管理实现，每个key只创建一个实现
 */
public abstract class IAbstractManager<T> {

    private final Map<String, T> mImplements = new HashMap<>();

    public T getOrCreateImplement(Context context, String key) {
        synchronized (mImplements) {
            T impl = mImplements.get(key);
            if (impl == null) {
                impl = createNewImpl(context, key);
                // A null result is not cached, so the next call for that key tries to create it
                // again.
                if (impl != null) {
                    mImplements.put(key, impl);
                }
            }
            return impl;
        }
    }

    protected abstract T createNewImpl(Context context, String key);
}
