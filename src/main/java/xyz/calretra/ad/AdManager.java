/*
 * Process-wide singleton, created through a holder class, that builds an AdControllerImpl for a
 * context and spaceId whenever the IAbstractManager base asks for a new implementation.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdManager extends IAbstractManager<AdController> {

    private static class SingletonHolder {
        private static AdManager instance = new AdManager();
    }

    public static AdManager getInstance() {
        return SingletonHolder.instance;
    }

    private AdManager() {
        if (SingletonHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    protected AdController createNewImpl(Context context, String spaceId) {
        return new AdControllerImpl(context, spaceId);
    }
}
