/*
 * Singleton manager whose createNewImpl, called through the IAbstractManager base, returns an
 * ExpressImpl built from the given context and key.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class ExpressManager extends IAbstractManager<ExpressService> {


    private ExpressManager() {
        // Any construction after the holder has created the instance throws.
        if (SingletonHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    public static ExpressManager getInstance() {
        return ExpressManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static ExpressManager instance = new ExpressManager();
    }



    @Override
    protected ExpressService createNewImpl(Context context, String key) {
        return new ExpressImpl(context,key);
    }


}
