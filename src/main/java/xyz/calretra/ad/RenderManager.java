/*
 * Singleton manager that creates a RenderImpl for a context and app id whenever its
 * IAbstractManager base requests a new implementation.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * <p>处理定制实现：{@link RenderImpl}</p>
 */
public class RenderManager extends IAbstractManager<RenderImpl> {

    public static RenderManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RenderManager() {
        // The holder field is null only during its own initialization, so the first construction
        // passes and any later one throws.
        if (null != SingletonHolder.INSTANCE) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    protected RenderImpl createNewImpl(Context context, String appId) {
        return new RenderImpl(context, appId);
    }

    private static class SingletonHolder {
        private static RenderManager INSTANCE = new RenderManager();
    }
}
