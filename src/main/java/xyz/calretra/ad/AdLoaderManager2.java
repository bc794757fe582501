/*
 * Holds the single manager whose inherited IAbstractManager logic obtains AdLoader2 objects
 * through createNewImpl, here an AsnpEventReporter for the given context and app id.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdLoaderManager2 extends IAbstractManager<AdLoader2> {

    private AdLoaderManager2() {
        if(SingletonHolder.instance != null){
            throw new RuntimeException("Singleton ...");
        }
    }

    private static class SingletonHolder {
        private static AdLoaderManager2 instance = new AdLoaderManager2();
    }

    public static AdLoaderManager2 getInstance(){
        return SingletonHolder.instance;
    }

    @Override
    protected AdLoader2 createNewImpl(Context context, String appId) {
        return new AsnpEventReporter(context, appId);
    }
}
