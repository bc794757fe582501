package xyz.calretra.ad;

import android.content.Context;

/**
 * Where an ad event happened: the view's context and the root container of the ad.
 */
public interface AdEventContext {
    /**
     * AdView takes both from its express view, and both are null when it has none.
     */
    Context getContext();

    AdContainerView getExpressRoot();
}
