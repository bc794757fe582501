/*
 * load clears the ready flag, records the load time and asks the AdManager implementation for the
 * slot's key to load the slot. An inner listener keeps only NativeAdImpl results and routes them
 * to onLoadSuccess or notifyLoadFailed. isUniteControlled checks the stored request rules against
 * the last load time. Factory picks the holder subclass for an ad type. ViewStore is one shared
 * map from session ids to views, and an ad activity takes each view out once.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.StrategyFilterModel;
import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;
import xyz.calretra.ad.publish.ad.IAdListener;

/**
 * Loads the ads of one slot for a publisher's ad object and keeps the publisher's listener.
 *
 * @param <C> slot type
 * @param <L> listener type
 */
public abstract class AdHolder<C extends AdSlot, L extends AdCallback> {

    protected final Context context;
    protected final C adSlot;
    protected final AdType adType;
    /**
     * Every holder shares the single ViewStore instance.
     */
    protected final ViewStore viewBinder = ViewStore.INSTANCE;
    /**
     * Set by subclasses when their ads arrive; isReady reports it and load clears it.
     */
    protected boolean rendered;
    private L listener;
    private long clickTime;
    private long lastLoadTime;

    protected AdHolder(Context context, C adSlot, AdType adType) {
        this.context = context;
        this.adSlot = adSlot;
        this.adType = adType;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public boolean isReady() {
        return rendered;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void load() {
        rendered = false;
        // Recorded before the request, so isUniteControlled measures from the start of the most
        // recent load rather than its completion.
        lastLoadTime = System.currentTimeMillis();
        AdManager.getInstance().getOrCreateImplement(context, adSlot.getApiKey()).loadAd(adSlot, new LoadListener());
    }

    /**
     * True while the request rule of the slot's space forbids showing another ad: less than its
     * minimum time has passed since the last load.
     */
    protected boolean isUniteControlled() {
        // Reads the locally stored config, not a fresh one. With no config or no rules, nothing is
        // limited.
        ConfigResponseModel config = new ConfigLoader(context, adSlot.getApiKey()).loadLocal();
        if (config == null || config.getRequestRule() == null) {
            return false;
        }
        for (StrategyFilterModel rule : config.getRequestRule()) {
            // Only the first rule for this space with a positive minimum decides; rules with a
            // minimum of 0 or less are skipped.
            if (rule != null && adSlot.getSpaceID() != null && adSlot.getSpaceID().equals(rule.getSpaceId())
                    && rule.getMinTime() > 0) {
                // minTime is in seconds. Example: minTime 30 and a load 12000 ms ago give 12000 <
                // 30000, so the space is still limited. Before any load lastLoadTime is 0, so the
                // difference is the whole current time and nothing is limited.
                return System.currentTimeMillis() - lastLoadTime < rule.getMinTime() * 1000L;
            }
        }
        return false;
    }

    protected abstract void onLoadSuccess(List<NativeAdImpl> resultList);

    public abstract void notifyLoadFailed(AdErrorCode err);

    /**
     * Show errors reach the publisher through the same path as load failures.
     */
    public void onShowError(AdErrorCode err) {
        notifyLoadFailed(err);
    }

    private class LoadListener implements AdLoadListener {
        @Override
        public void onAdLoadFailed(int errorCode, String errorMessage) {
            // The loader's code and message are dropped; the publisher sees ERROR_REQUEST_FAILED
            // instead.
            notifyLoadFailed(AdErrorCode.ERROR_REQUEST_FAILED);
        }

        @Override
        public void onAdLoaded(List<INativeAdItem> nativeAds) {
            List<NativeAdImpl> ads = new ArrayList<>();
            for (INativeAdItem item : nativeAds) {
                // Items of other INativeAdItem types are dropped. If none remain, the load counts
                // as no fill.
                if (item instanceof NativeAdImpl) {
                    ads.add((NativeAdImpl) item);
                }
            }
            if (ads.isEmpty()) {
                notifyLoadFailed(AdErrorCode.ERROR_NO_FILL);
            } else {
                onLoadSuccess(ads);
            }
        }

        @Override
        public void onAdError(AdErrorCode adErrorCode) {
            notifyLoadFailed(adErrorCode);
        }
    }

    /**
     * Holder of a native ad object: hands the loaded ads to the publisher's list listener.
     */
    private static final class NativeListHolder<C extends AdSlot, L extends AdCallback> extends AdHolder<C, L> {

        private NativeListHolder(Context context, C adSlot, AdType adType) {
            super(context, adSlot, adType);
        }

        @Override
        protected void onLoadSuccess(List<NativeAdImpl> resultList) {
            // The holder counts as ready once ads arrive, even when the listener is not an
            // AdLoadListener.
            rendered = true;
            if (getListener() instanceof AdLoadListener) {
                ((AdLoadListener) getListener()).onAdLoaded(new ArrayList<INativeAdItem>(resultList));
            }
        }

        @Override
        public void notifyLoadFailed(AdErrorCode err) {
            // Failures go to whichever of the two listener types the publisher set; a listener of
            // any other type is not told.
            if (getListener() instanceof AdLoadListener) {
                ((AdLoadListener) getListener()).onAdLoadFailed(err.getCode(), err.getMessage());
            } else if (getListener() instanceof IAdListener) {
                ((IAdListener) getListener()).onAdLoadFailed(err.getCode(), err.getMessage());
            }
        }
    }

    public static final class Factory {

        private Factory() {
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public static <C extends AdSlot, L extends AdCallback> AdHolder<C, L> create(AdType adType, Context context, C adSlot) {
            // Every ad type other than NATIVE gets a NativeAdHolder, returned through an unchecked
            // cast.
            if (adType == AdType.NATIVE) {
                return new NativeListHolder<>(context, adSlot, adType);
            }
            return (AdHolder<C, L>) new NativeAdHolder(context, adSlot, adType);
        }
    }

    /**
     * Views of ads waiting to be shown by an ad activity, under a session id.
     */
    public static final class ViewStore {

        static final ViewStore INSTANCE = new ViewStore();

        private final Map<String, View> views = new ConcurrentHashMap<>();

        private ViewStore() {
        }

        public String bind(AdSlot adSlot, View view) {
            // The space id plus a random UUID gives each bind its own id, even for the same slot.
            String sessionId = adSlot.getSpaceID() + "_" + UUID.randomUUID();
            // A null view still gets an id, but taking that id returns null.
            if (view != null) {
                views.put(sessionId, view);
            }
            return sessionId;
        }

        public View take(String sessionId) {
            // remove hands each view out once; a second take with the same id returns null.
            return sessionId != null ? views.remove(sessionId) : null;
        }
    }
}
