/*
 * Holds the single manager whose inherited IAbstractManager logic obtains TemplateCache objects
 * through createNewImpl, each built from a context and app id.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdHelperManager extends IAbstractManager<TemplateCache> {

    private AdHelperManager() {
        // Guards against a second construction once the holder class has set the instance.
        if(SingletonHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    private static class SingletonHolder {
        private static AdHelperManager instance = new AdHelperManager();
    }

    public static AdHelperManager getInstance(){
        return SingletonHolder.instance;
    }

    @Override
    protected TemplateCache createNewImpl(Context context, String appId) {
        return new TemplateCache(context, appId);
    }
}
