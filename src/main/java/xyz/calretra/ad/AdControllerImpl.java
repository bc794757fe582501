/*
 * loadAd gets or creates the space's AdInstanceImpl and asks it for the config. On the first
 * callback only, it posts work to the main thread. That work checks both the callback's config and
 * the instance's init config, then builds an AdLoaderManager for the slot's ad type.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;

/**
 * Waits for the app's config, then loads the slot's ads with it on the main thread, where the
 * loader delivers its results; only the first config answer starts a load.
 */
public class AdControllerImpl implements AdController {

    private final Context context;
    private final String spaceId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdControllerImpl(Context context, String spaceId) {
        // The application context outlives any activity passed in.
        this.context = context.getApplicationContext();
        this.spaceId = spaceId;
    }

    @Override
    public void loadAd(final AdSlot adSlot, final AdLoadListener listener) {
        final AdInstanceImpl instance = AdInstanceManager.getInstance().getOrCreateImplement(context, spaceId);
        // One flag per loadAd call. compareAndSet lets exactly one config callback through, even
        // if requestConfig answers more than once or from several threads.
        final AtomicBoolean started = new AtomicBoolean(false);
        instance.requestConfig(new ConfigResultCallback() {
            @Override
            public void onConfigResult(final ConfigResponseModel config, ConfigManager.Status status, boolean isFirstRequest) {
                if (!started.compareAndSet(false, true)) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing config or init config ends this load as ERROR_REQUEST_FAILED,
                        // whatever the status passed with it.
                        if (config == null || instance.getInitConfig() == null) {
                            listener.onAdError(AdErrorCode.ERROR_REQUEST_FAILED);
                            return;
                        }
                        // A new loader for each load, carrying the caller's listener and a request
                        // context built from the slot.
                        AdLoaderManager loader = new AdLoaderManager(context, spaceId, adSlot.getAdType());
                        loader.setListener(listener);
                        loader.load(instance.getInitConfig(), config, adSlot, new AdRequestContext(adSlot));
                    }
                });
            }
        });
    }
}
