/*
 * Singleton registry that gives each key its own ScopeThreadPool, created on first request and
 * reused afterwards through IAbstractManager's cache.
 */
package xyz.calretra.common.v2.thread.pool;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * 每个key一组线程池
 */
public class ScopeThreadPoolManager extends IAbstractManager<IBaseThreadPool> {

    private static class InstanceHolder {
        private static ScopeThreadPoolManager instance = new ScopeThreadPoolManager();
    }

    public static ScopeThreadPoolManager getInstance() {
        return InstanceHolder.instance;
    }

    private ScopeThreadPoolManager() {
        // Throws if the holder already has its instance, so the holder's own construction is the
        // only one allowed.
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    protected IBaseThreadPool createNewImpl(Context context, String key) {
        return new ScopeThreadPool(key);
    }
}
