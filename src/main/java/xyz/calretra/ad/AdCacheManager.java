/*
 * Singleton kept in a lazily loaded holder class. It supplies the base manager with the way to
 * build an AdCache for a context and key.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * Process-wide singleton that builds one AdCache per context and key through the base manager.
 */
public class AdCacheManager extends IAbstractManager<AdCache> {

    private AdCacheManager() {
        // Once the holder has its instance, any further construction, such as through reflection,
        // throws.
        if (SingletonHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    private static class SingletonHolder {
        private static AdCacheManager instance = new AdCacheManager();
    }

    public static AdCacheManager getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected AdCache createNewImpl(Context context, String key) {
        return new AdCache(context, key);
    }
}
