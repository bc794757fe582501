/*
 * Process-wide singleton that supplies SessionManagerImpl objects for a context and space id
 * through the createNewImpl hook of IAbstractManager.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class SessionManager2 extends IAbstractManager<SessionManagerImpl> {
    public static SessionManager2 getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * Throws if the holder already has an instance, so a second construction fails.
     */
    private SessionManager2() {
        if(SingletonHolder.instance != null){
            throw new RuntimeException("Singleton ...");
        }
    }

    /**
     * The instance is built when getInstance first touches this holder class, relying on JVM class
     * initialization.
     */
    private static class SingletonHolder {
        private static SessionManager2 instance = new SessionManager2();
    }
    @Override
    protected SessionManagerImpl createNewImpl(Context context, String spaceId) {
        return new SessionManagerImpl(context, spaceId);
    }
}
