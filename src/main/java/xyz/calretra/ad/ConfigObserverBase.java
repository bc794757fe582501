/*
 * Base for objects that want configuration results. register looks up the ConfigManager for the
 * stored cache key and attaches a private callback. That callback forwards each result to
 * onConfigLoaded unless its status is EXPIRED. Nothing reaches a subclass before register is
 * called.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;

/**
 * <p>Ad配置观察者：通过{@link Registrable}注册配置回调</p>
 */
public abstract class ConfigObserverBase implements Registrable {

    protected final Context appContext;
    protected final String cacheKey;

    private final ConfigCallback callback;

    public ConfigObserverBase(Context context, String cacheKey) {
        // Keeps the application context, not the caller's own context, for the later manager
        // lookup.
        this.appContext = context.getApplicationContext();
        this.cacheKey = cacheKey;
        this.callback = new ConfigCallback();
    }

    @Override
    public final void register() {
        ConfigManager configManager = AdInstanceManager.getInstance().getOrCreateImplement(appContext, cacheKey);
        // When no manager is returned, registration does nothing and no results will arrive.
        if (configManager != null) {
            configManager.addCallback(callback);
        }
    }

    /**
     * 配置加载状态回调
     *
     * @param root    配置数据{@link ConfigResponseModel}实例
     * @param status  配置状态{@link ConfigManager.Status}
     */
    protected abstract void onConfigLoaded(ConfigResponseModel root, ConfigManager.Status status);

    private class ConfigCallback implements ConfigLoadCallback {
        @Override
        public void onConfigResult(ConfigResponseModel root, ConfigManager.Status status, boolean fromCache) {
            // 配置已经过期时忽略
            if (status != ConfigManager.Status.EXPIRED) {
                // The fromCache flag is not passed on, so subclasses cannot tell cached results
                // from fresh ones.
                onConfigLoaded(root, status);
            }
        }
    }
}
