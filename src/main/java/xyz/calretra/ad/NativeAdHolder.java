/*
 * Holds one native ad for an AdSlot. loadAd registers a local-broadcast receiver and launches the
 * ad activity; a broadcast with the result action is reported as ERROR_ACTIVITY_ISSUE.
 * onLoadSuccess notifies the listener and binds the first result, installing NativeAdListener for
 * exposure, click, reward, render and video callbacks. A successful render stores the view, which
 * pauseAdView, resumeAdView and destroyNativeAd act on when it is an AdContainerView, while
 * bidding calls go to the item's bidding object when present.
 */
package xyz.calretra.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.Map;

import xyz.calretra.ad.publish.ad.IAdListener;
import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;
import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;
import xyz.calretra.ad.publish.ad.nativead.INativeRenderListener;
import xyz.calretra.ad.publish.ad.nativead.INativeRewardListener;
import xyz.calretra.ad.publish.ad.nativead.INativeVideoPlayListener;
import xyz.calretra.ad.publish.ad.video.IRewardVideoListener;

public class NativeAdHolder<C extends AdSlot, L extends IAdListener> extends AdHolder<C, L> {
    private View adView;
    private INativeAdItem nativeAdItem;
    protected String sessionId;
    /**
     * One instance serves as interactive, express, render and video listener for the bound item.
     */
    private final NativeAdListener nativeListener = new NativeAdListener();
    /**
     * Registered with the application context's LocalBroadcastManager, so unregistering must use
     * the same manager, as unregisterActivityReceiver does.
     */
    private final ActivityResultReceiver activityReceiver = new ActivityResultReceiver(this);

    NativeAdHolder(Context context, C adSlot, AdType type) {
        super(context, adSlot, type);
    }


    private void unregisterActivityReceiver(Context context) {
        Context appContext = context.getApplicationContext();
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(activityReceiver);
    }

    private void notifyAdLoaded() {
        IAdListener listener = (IAdListener) getListener();
        if(listener != null){
            listener.onAdLoaded();
        }
    }

    private void markShown() {
        this.rendered = true;
    }

    public void notifyBidWin2(Map<String, String> extra){
        if(nativeAdItem != null && nativeAdItem.getBidding() != null){
            nativeAdItem.getBidding().notifyBidWin(extra);
        }
    }

    /**
     * Uses the inherited context to unregister the receiver, then destroys the item and releases
     * playable children; the view is not removed from its parent.
     */
    public void destroyNativeAd() {
        unregisterActivityReceiver(context);
        if(nativeAdItem != null){
            nativeAdItem.destroyAd();
        }
        if(adView != null && adView instanceof AdContainerView){
            AdContainerView adContainerView = (AdContainerView) adView;
            adContainerView.releaseChildren();
        }
    }

    /**
     * Returns 0 when no item is bound or it has no bidding object.
     */
    public int getEcpm() {
        if(nativeAdItem != null && nativeAdItem.getBidding() != null){
            return nativeAdItem.getBidding().getECPM();
        }
        return 0;
    }

    public void pauseAdView() {
        if(adView != null && adView instanceof AdContainerView){
            AdContainerView adContainerView = (AdContainerView) adView;
            adContainerView.pause();
        }
    }
    public void resumeAdView() {
        if(adView != null && adView instanceof AdContainerView){
            AdContainerView adContainerView = (AdContainerView) adView;
            adContainerView.resume();
        }
    }


    /**
     * The listener hears onAdLoaded before renderAdView can fire render callbacks; an empty list
     * throws at get(0), and results after the first are ignored.
     */
    @Override
    protected void onLoadSuccess(List<NativeAdImpl> resultList) {
        notifyAdLoaded();
        bindNativeAdItem(resultList.get(0));
    }

    public void notifyLoadFailed(AdErrorCode err) {
        IAdListener adCallback = (IAdListener) getListener();
        if(adCallback != null){
            adCallback.onAdLoadFailed(err.getCode(), err.getMessage());
        }
    }

    /**
     * Listeners are set before renderAdView runs, except the video play listener, which is set
     * after; a null item just clears the stored one.
     */
    private void bindNativeAdItem(INativeAdItem adItem){
        this.nativeAdItem = adItem;
        if(adItem != null){
            adItem.setInteractiveListener(nativeListener);
            adItem.setExpressListener(nativeListener);
            adItem.renderAdView(nativeListener);
            adItem.setVideoPlayListener(nativeListener);
        }
    }

    /**
     * Under unite control the load fails at once; otherwise the receiver is registered before
     * launching so a result broadcast cannot be missed, and removed again when no activity was
     * started.
     */
    public void loadAd(Context context){
        if(isUniteControlled()){
            notifyLoadFailed(AdErrorCode.ERROR_UNITE_CONTROL);
            return;
        }
        registerActivityReceiver(context);
        // sessionId is whatever the last bindView stored, or null if getAdView(true) has not run.
        boolean didRequest = AdActivityLauncher.start(context, adSlot.getSpaceID(), adType, sessionId, adSlot.getApiKey());
        if(!didRequest){
            unregisterActivityReceiver(context);
        }
    }

    private void registerActivityReceiver(Context context){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.asnp.ad.ACTION_ACTIVITY_RESULT");
        Context appContext = context.getApplicationContext();
        LocalBroadcastManager.getInstance(appContext).registerReceiver(activityReceiver, filter);
    }

    /**
     * Unregisters itself on its first broadcast, so each registration reports at most one failure,
     * whatever the intent carries.
     */
    private static final class ActivityResultReceiver extends BroadcastReceiver {
        private final NativeAdHolder<?, ?> adHolder;

        @Override
        public void onReceive(Context context, Intent intent) {
            Context appContext = context.getApplicationContext();
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(this);
            if(adHolder != null) adHolder.notifyLoadFailed(AdErrorCode.ERROR_ACTIVITY_ISSUE);
        }

        private ActivityResultReceiver(NativeAdHolder<?, ?> adHolder) {
            this.adHolder = adHolder;
        }
    }

    public void notifyBidLose2(Map<String, String> map) {
        if(nativeAdItem != null && nativeAdItem.getBidding() != null){
            nativeAdItem.getBidding().notifyBidLose(map);
        }
    }

    // bind native ad view
    public View getAdView(boolean shouldBind) {
        // With true, binds the rendered view through viewBinder, keeps the returned session id and
        // returns null; with false, returns the view, which is null before renderSuccess.
        if(shouldBind){
            bindView(adView);
            return null;
        } else {
            return adView;
        }
    }

    /**
     * With no viewBinder nothing is bound and the previous sessionId remains.
     */
    private void bindView(View view) {
        if(viewBinder != null){
            this.sessionId = viewBinder.bind(adSlot, view);
        }

    }

    private class NativeAdListener implements INativeExpressListener, INativeRewardListener, INativeRenderListener, INativeVideoPlayListener {
        @Override
        public void onAdExposure(){
            IAdListener listener = (IAdListener) getListener();
            if(listener != null){
                listener.onAdExposure();
            }
        }
        @Override
        public void onAdShown(){
            IAdListener listener = (IAdListener) getListener();
            if(listener != null){
                listener.onAdShown();
            }
        }
        @Override
        public void onAdClicked(){
            IAdListener listener = (IAdListener) getListener();
            // Splash ads also record when they were clicked.
            if(adType == AdType.SPLASH){
                setClickTime(System.currentTimeMillis());
            }
            if(listener != null){
                listener.onAdClicked();
            }
        }
        @Override
        public void onAdClosed(){
            IAdListener listener = (IAdListener) getListener();
            if(listener != null){
                listener.onAdClosed();
            }
        }
        @Override
        public void onVideoPlay(){
            // NO-OP
        }

        /**
         * Finishing playback counts as a reward.
         */
        @Override
        public void onVideoPlayCompleted() {
            onReward();
        }

        /**
         * Delivered only when the listener implements IRewardVideoListener.
         */
        @Override
        public void onReward(){
            AdCallback adCallback = getListener();
            if(adCallback instanceof IRewardVideoListener){
                IRewardVideoListener rewardVideoAdCallback = (IRewardVideoListener) adCallback;
                rewardVideoAdCallback.onReward();
            }
        }
        @Override
        public void renderSuccess(View view){
            // Marks the holder rendered and stores the view before the listener is told, so
            // getAdView returns it from within onRenderSuccess.
            markShown();
            adView = view;
            IAdListener listener = (IAdListener) getListener();
            if(listener != null){
                listener.onRenderSuccess();
            }
        }
        @Override
        public void renderFailed(){
            // A render failure reaches the listener as a load failure.
            notifyLoadFailed(AdErrorCode.ERROR_RENDER_FAILED);
        }


    }
}
