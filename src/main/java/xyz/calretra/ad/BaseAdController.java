/*
 * Wraps the NativeAdHolder obtained from BaseAdLoader and forwards ad loading, bid win and lose
 * notices, eCPM, destroy, and activity pause and resume calls to it.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.Map;

import xyz.calretra.ad.publish.ad.IAdListener;

public abstract class BaseAdController<C extends AdSlot, L extends IAdListener> extends BaseAdLoader<C, L> implements BidNotifier {

    protected final NativeAdHolder<C, L> adapter;

    public BaseAdController(Context context, C adSlot) {
        super(context, adSlot);
        // Unchecked cast: assumes getLoader returns a NativeAdHolder, otherwise a
        // ClassCastException is thrown during construction.
        adapter = (NativeAdHolder<C, L>) super.getLoader();
    }

    protected void startIfReady(Context context) {
        // Loads only when a context exists and the holder reports ready; getAdView(true) runs
        // before loadAd.
        if(context != null && adapter.isReady()) {
            adapter.getAdView(true);
            adapter.loadAd(context);
        }
    }

    public void destroyAd(){
        if(adapter != null) {
            adapter.destroyNativeAd();
        }
    }

    @Override
    public int getECPM() {
        // Reports 0 when there is no holder.
        if(adapter != null) {
            return adapter.getEcpm();
        }
        return 0;
    }

    @Override
    public void notifyBidLose(Map<String, String> macroData) {
        if(adapter != null) {
            adapter.notifyBidLose2(macroData);
        }
    }

    @Override
    public void notifyBidWin(Map<String, String> macroData) {
        if(adapter != null) {
            adapter.notifyBidWin2(macroData);
        }
    }

    public void onActivityPause() {
        if(adapter != null) {
            adapter.pauseAdView();
        }
    }

    public void onActivityResume() {
        if(adapter != null) {
            adapter.resumeAdView();
        }
    }
}
