/*
 * Holds the single manager whose inherited IAbstractManager logic obtains DeviceHolder objects
 * through createNewImpl, each made from a context and app id.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdManager2 extends IAbstractManager<DeviceHolder> {

    private AdManager2() {
        // Throws if the class is constructed again after the holder has created the instance.
        if(SingletonHolder.instance != null){
            throw new RuntimeException("Singleton ...");
        }
    }

    private static class SingletonHolder {
        private static AdManager2 instance = new AdManager2();
    }

    public static AdManager2 getInstance(){
        return SingletonHolder.instance;
    }

    @Override
    protected DeviceHolder createNewImpl(Context context, String appId) {
        return new DeviceHolder(context, appId);
    }
}
