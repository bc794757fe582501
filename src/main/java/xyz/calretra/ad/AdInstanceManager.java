/*
 * Process-wide singleton that supplies AdInstanceImpl objects for a context and space id through
 * the createNewImpl hook of IAbstractManager.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdInstanceManager extends IAbstractManager<AdInstanceImpl> {
    public static AdInstanceManager getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * Throws if the holder already has an instance, so a second construction fails.
     */
    private AdInstanceManager() {
        if(SingletonHolder.instance != null){
            throw new RuntimeException("Singleton ...");
        }
    }

    /**
     * The instance is built when getInstance first touches this holder class, relying on JVM class
     * initialization.
     */
    private static class SingletonHolder {
        private static AdInstanceManager instance = new AdInstanceManager();
    }
    @Override
    protected AdInstanceImpl createNewImpl(Context context, String spaceId) {
        return new AdInstanceImpl(context, spaceId);
    }
}
