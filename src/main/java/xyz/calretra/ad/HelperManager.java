/*
 * Singleton manager whose only added job is to build a HelperImpl for a context and app id when
 * its IAbstractManager base asks for a new implementation.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * <p>基础管理器类</p>
 */
public class HelperManager extends IAbstractManager<HelperImpl> {
    
    public static HelperManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HelperManager() {
        // 1. 防止反射调用
        if (null != SingletonHolder.INSTANCE) {
            // Class initialization creates the first instance while INSTANCE is still null; any
            // later constructor call, such as through reflection, finds it set and throws.
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    protected HelperImpl createNewImpl(Context context, String appId) {
        return new HelperImpl(context, appId);
    }

    private static class SingletonHolder {
        private static HelperManager INSTANCE = new HelperManager();
    }
}
