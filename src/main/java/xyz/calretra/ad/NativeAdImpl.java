/*
 * Adapts an ExpressAd, built from a bid, slot and request context, to the public native ad item
 * interface. One ListenerRelay is registered with the express ad as its render, express,
 * interactive and video callback. Each setter stores the public listener in the relay before
 * registering it, so every callback goes to the listener set most recently. Callback kinds with no
 * listener are dropped. Render results reach only a listener passed to renderAdView.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;
import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;
import xyz.calretra.ad.publish.ad.nativead.INativeInteractiveListener;
import xyz.calretra.ad.publish.ad.nativead.INativeRenderListener;
import xyz.calretra.ad.publish.ad.nativead.INativeVideoPlayListener;

public class NativeAdImpl implements INativeAdItem {

    private final ExpressAd expressAd;
    private final ListenerRelay listenerRelay;

    public NativeAdImpl(Context context, BidModel bid, AdSlot slot, AdRequestContext requestContext) {
        this.expressAd = ExpressAd.Factory.create(context, bid, slot, requestContext);
        // Created once per item and shared by all four callback registrations.
        this.listenerRelay = new ListenerRelay();
    }

    @Override
    public void destroyAd() {
        if (this.expressAd != null) {
            this.expressAd.destroyAd();
        }
    }

    @Override
    public BidNotifier getBidding() {
        // The express ad itself serves as the bid notifier.
        return this.expressAd;
    }

    @Override
    public View getExpressView() {
        return this.expressAd != null ? this.expressAd.getExpressView() : null;
    }

    @Override
    public void renderAdView(INativeRenderListener listener) {
        // The listener is stored and the relay registered before render is called, so even a
        // result reported during render reaches it.
        listenerRelay.setRenderListener(listener);
        this.expressAd.setRenderCallback(listenerRelay);
        this.expressAd.render();
    }

    @Override
    public void setExpressListener(INativeExpressListener listener) {
        listenerRelay.setExpressListener(listener);
        this.expressAd.setExpressCallback((ExpressCallback) listenerRelay);
    }

    @Override
    public void setInteractiveListener(INativeInteractiveListener listener) {
        listenerRelay.setInteractiveListener(listener);
        this.expressAd.setInteractiveCallback(listenerRelay);
    }

    @Override
    public void setVideoPlayListener(INativeVideoPlayListener listener) {
        listenerRelay.setVideoPlayListener(listener);
        this.expressAd.setVideoPlayListener(listenerRelay);
    }

    /**
     * 监听桥接器
     */
    private static class ListenerRelay implements VideoPlayListener, InteractiveCallback, RenderCallback {

        private INativeRenderListener renderListener;
        private INativeExpressListener expressListener;
        private INativeInteractiveListener interactiveListener;
        private INativeVideoPlayListener videoPlayListener;

        @Override
        public void onAdClosed() {
            if (expressListener != null) {
                expressListener.onAdClosed();
            }
        }

        @Override
        public void onAdExposure() {
            if (expressListener != null) {
                expressListener.onAdExposure();
            }
        }

        @Override
        public void onAdShown() {
            if (expressListener != null) {
                expressListener.onAdShown();
            }
        }

        @Override
        public void onVideoPlay() {
            if (videoPlayListener != null) {
                videoPlayListener.onVideoPlay();
            }
        }

        @Override
        public void onVideoPlayCompleted() {
            if (videoPlayListener != null) {
                videoPlayListener.onVideoPlayCompleted();
            }
        }

        private void setRenderListener(INativeRenderListener l) {
            // Setters overwrite the previous listener; passing null silences that kind of
            // callback.
            renderListener = l;
        }

        private void setExpressListener(INativeExpressListener l) {
            expressListener = l;
        }

        private void setInteractiveListener(INativeInteractiveListener l) {
            interactiveListener = l;
        }

        private void setVideoPlayListener(INativeVideoPlayListener l) {
            videoPlayListener = l;
        }

        @Override
        public void onRenderSuccess(View view) {
            if (renderListener != null) {
                renderListener.renderSuccess(view);
            }
        }

        @Override
        public void onRenderFailed(RenderError error) {
            if (renderListener != null) {
                // The RenderError is not forwarded, because the public renderFailed takes no
                // argument.
                renderListener.renderFailed();
            }
        }

        @Override
        public void onAdClicked() {
            if (interactiveListener != null) {
                // Clicks go to the interactive listener, not to the express listener that receives
                // close, exposure and shown.
                interactiveListener.onAdClicked();
            }
        }
    }
}
