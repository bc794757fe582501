/*
 * Holds one app's SDK state: the init config set by init, and the server config, read from storage
 * on the first requestConfig and then refreshed from the server through ConfigLoader.
 * requestConfig answers at once from the held config. It starts a remote fetch on its first call,
 * and again on any call while no config is held; updateConfig forces a fetch. A successful fetch
 * replaces the held config, saves its default templates through the helper manager and answers the
 * requester. It then tells each registered ConfigLoadCallback that the old config has expired, if
 * there was one, and then of the new one.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.ad.publish.IInitCallback;

/**
 * The SDK of one app: keeps the init config, and the server config, read from storage first and
 * then fetched from the server once; the config callbacks hear of every config loaded.
 */
public class AdInstanceImpl implements AdInstance, ConfigManager, AsnpInitializer {

    private final Context context;
    private final String appKey;
    private final ConfigLoader loader;
    private final List<ConfigLoadCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile ASNPInitConfig initConfig;
    private volatile ConfigResponseModel config;
    /**
     * Set on the first requestConfig and never cleared; read and written only under this object's
     * lock.
     */
    private boolean remoteRequested;

    public AdInstanceImpl(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.loader = new ConfigLoader(context, appKey);
    }

    @Override
    public void init(ASNPInitConfig config, IInitCallback callback) {
        if (callback != null) {
            // onInitStarted is called even when the config then turns out to be null.
            callback.onInitStarted();
        }
        if (config == null) {
            if (callback != null) {
                callback.onInitFailed(AdInitErrorType.INVALID_CONFIG);
            }
            return;
        }
        // Storing the config is what makes isInitialized true, and it is set before the loader
        // manager is started.
        this.initConfig = config;
        AdLoaderManager2.getInstance().getOrCreateImplement(context, appKey).start();
        if (callback != null) {
            callback.initSuccess();
        }
    }

    @Override
    public boolean isInitialized() {
        return initConfig != null;
    }

    @Override
    public ASNPInitConfig getInitConfig() {
        return initConfig;
    }

    @Override
    public long getConfigUpdateTime() {
        ConfigResponseModel current = config;
        return current != null && current.getUpdate() != null ? current.getUpdate().getUpdateTime() : 0L;
    }

    @Override
    public void updateConfig() {
        fetchRemote(null);
    }

    @Override
    public void addCallback(ConfigLoadCallback callback) {
        callbacks.add(callback);
        // The volatile field is read once, so the check and the call use the same config; a
        // callback added after a config is loaded hears of it at once, as CACHE and not first.
        ConfigResponseModel current = config;
        if (current != null) {
            callback.onConfigResult(current, Status.CACHE, false);
        }
    }

    @Override
    public void requestConfig(ConfigResultCallback callback) {
        boolean first;
        // The lock lets exactly one caller see first as true and keeps two callers from reading
        // storage at the same time.
        synchronized (this) {
            first = !remoteRequested;
            remoteRequested = true;
            if (config == null) {
                config = loader.loadLocal();
            }
        }
        ConfigResponseModel current = config;
        if (current != null) {
            callback.onConfigResult(current, Status.CACHE, first);
        }
        // Example: the first call with a stored config answers CACHE with first true, then
        // fetches; a later call with a config held only answers CACHE with first false; any call
        // while no config is held fetches again.
        if (first || current == null) {
            fetchRemote(callback);
        }
    }

    private void fetchRemote(final ConfigResultCallback callback) {
        // Passes the config held now, because the loader takes the config address from it; with
        // none held the loader answers null at once.
        loader.loadRemote(config, new ConfigLoader.Listener() {
            @Override
            public void onLoaded(ConfigResponseModel remote) {
                if (remote == null) {
                    // A failed fetch reaches the requester only when it has nothing else, so a
                    // caller already answered from cache is not told of the failure.
                    if (callback != null && config == null) {
                        callback.onConfigResult(null, Status.REMOTE, true);
                    }
                    return;
                }
                ConfigResponseModel old = config;
                // The write happens outside the lock; the field being volatile makes the new
                // config visible to other threads.
                config = remote;
                AdHelperManager.getInstance().getOrCreateImplement(context, appKey).saveTemplates(remote.getDefTemplate());
                if (callback != null) {
                    callback.onConfigResult(remote, Status.REMOTE, true);
                }
                for (ConfigLoadCallback c : callbacks) {
                    // Registered callbacks hear EXPIRED for the replaced config before REMOTE for
                    // the new one, both with isFirstRequest false.
                    if (old != null) {
                        c.onConfigResult(old, Status.EXPIRED, false);
                    }
                    c.onConfigResult(remote, Status.REMOTE, false);
                }
            }
        });
    }
}
