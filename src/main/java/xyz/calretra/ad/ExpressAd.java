/*
 * Turns one bid into an express ad. The constructor takes the display model from the bid, then
 * creates the view and the event reporter for the slot's api key. render() checks the media and
 * starts rendering, and the results come back through the AdRenderView methods. Those callbacks
 * finish the render once, wire each node's video and interaction, and start exposure tracking.
 * Interactions lead to perform(), which builds an action handler whose monitor reports to the
 * inner Presenter. Exposure events and presenter dispatches both go to the event reporter with the
 * shared request context.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;
import xyz.calretra.common.v2.tool.str.RegexUtil;

/**
 * One bid rendered as an express ad: renders the template, wires the views' interactions to their
 * actions and its video to the play listener, reports exposure and clicks by the display's event
 * addresses and answers the bidding notices.
 */
public class ExpressAd implements BidNotifier, AdRenderView {

    private final Context context;
    private final BidModel bid;
    private final AdSlot adSlot;
    private final AdRequestContext requestContext;
    private final DisplayModel displayModel;
    private final ExpressAdView adView;
    private final EventReporter eventReporter;
    private final Presenter presenter = new Presenter();
    private final TriggerListener triggerListener = new TriggerListener();
    private RenderCallback renderCallback;
    private ExpressCallback expressCallback;
    private InteractiveCallback interactiveCallback;
    private VideoPlayListener videoPlayListener;
    /**
     * Set once the render has succeeded or failed, so only the first outcome reaches the render
     * callback; render() clears it.
     */
    private boolean finished;
    /**
     * Set by the first tracked event of any type, so onAdShown fires only once; nothing resets it.
     */
    private boolean shown;

    ExpressAd(Context context, BidModel bid, AdSlot adSlot, AdRequestContext requestContext) {
        this.context = context;
        this.bid = bid;
        this.adSlot = adSlot;
        this.requestContext = requestContext;
        // The request context is updated from the bid before anything else here reads it.
        requestContext.updateFromBid(bid);
        // Null when the bid has no media or no ad; onRenderSuccess and perform() both handle a
        // null display.
        this.displayModel = bid.getMedia() != null && bid.getMedia().getAd() != null ? bid.getMedia().getAd().getDisplay() : null;
        // The view comes from the render implementation kept for the slot's api key.
        this.adView = RenderManager.getInstance().getOrCreateImplement(context, adSlot.getApiKey()).createExpressView(adSlot);
        this.eventReporter = new EventReporter(context, adSlot.getApiKey());
        eventReporter.setDisplayModel(displayModel);
    }

    public void setRenderCallback(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public void setExpressCallback(ExpressCallback expressCallback) {
        this.expressCallback = expressCallback;
    }

    public void setInteractiveCallback(InteractiveCallback interactiveCallback) {
        this.interactiveCallback = interactiveCallback;
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    @SuppressWarnings("unchecked")
    public void render() {
        finished = false;
        // A bid without media, or with media the view does not support, fails at once with
        // INVALID_MEDIA_STRUCT and nothing is rendered.
        if (bid.getMedia() == null || !adView.isSupported(bid.getMedia())) {
            fail(RenderErrorType.INVALID_MEDIA_STRUCT);
            return;
        }
        // An AdView's monitor is bound to this object, the AdRenderView whose callbacks below take
        // the results; other view types are rendered without this step.
        if (adView instanceof AdView) {
            ((AdView) adView).getMonitor().bindView(this);
        }
        adView.render();
    }

    public View getExpressView() {
        return adView.getExpressView();
    }

    public void destroyAd() {
        // The view is read before destroy(). If it is a container, its children are released and
        // it is detached from its parent; other views are left as they are.
        View view = adView.getExpressView();
        adView.destroy();
        if (view instanceof AdContainerView) {
            ((AdContainerView) view).releaseChildren();
            ((AdContainerView) view).removeFromParent();
        }
    }

    @Override
    public int getECPM() {
        // If the price is fractional, the cast drops the fraction, so 12.9 gives 12.
        return (int) bid.getPrice();
    }

    @Override
    public void notifyBidWin(Map<String, String> macroData) {
        sendNotice(bid.getBurl(), macroData);
    }

    @Override
    public void notifyBidLose(Map<String, String> macroData) {
        sendNotice(bid.getLurl(), macroData);
    }

    private void sendNotice(String url, Map<String, String> macroData) {
        // A null or empty notice address sends nothing, and null macro data sends the address
        // without replacement.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String noticeUrl = macroData != null ? RegexUtil.replaceMacros(url, macroData) : url;
        // Sent as a GET through the request implementation of the slot's api key; the result is
        // not looked at here.
        RequestManager.getInstance().getOrCreateImplement(context, adSlot.getApiKey()).get(noticeUrl, null);
    }

    @Override
    public void onMonitorUpdated(RenderViewBinder monitor) {
    }

    @Override
    public void renderFailed() {
        // Goes through fail(), so it is ignored once the render has already finished.
        fail(RenderErrorType.NODE_RENDER_FAILED);
    }

    @Override
    public void onRenderSuccess() {
        // A late success, after a failure or an earlier success, is dropped.
        if (finished) {
            return;
        }
        View view = adView.getExpressView();
        if (view == null) {
            // A missing view becomes a NULL_EXPRESS_VIEW failure; finished is still false here, so
            // fail() does report it.
            fail(RenderErrorType.NULL_EXPRESS_VIEW);
            return;
        }
        // Marked finished before the container is set up and the callback runs, so any failure
        // reported during them is dropped.
        finished = true;
        if (view instanceof AdContainerView) {
            AdContainerView container = (AdContainerView) view;
            // A container starts recording its views and gives the recording to the request
            // context. It then starts exposure tracking with the display's report rules, or with
            // none when there is no display.
            container.getViewRecorder().trackView(container);
            requestContext.setRenderInfo(container.getViewRecorder());
            container.setReportListener(displayModel != null ? displayModel.getReport() : null, new ExposureListener());
        }
        if (renderCallback != null) {
            renderCallback.onRenderSuccess(view);
        }
    }

    /**
     * Wires a rendered view's interaction: a click, slide or rotation of the view runs its action.
     */
    @Override
    public void onSingleViewRendered(AdNode adNode) {
        // A video node forwards play start and completion to the video listener as read at the
        // moment of the callback, so a listener set after rendering is still used.
        if (adNode != null && adNode.getView() instanceof VideoView) {
            ((VideoView) adNode.getView()).setPlayCallback(new VideoView.PlayCallback() {
                @Override
                public void onPlayStart() {
                    if (videoPlayListener != null) {
                        videoPlayListener.onVideoPlay();
                    }
                }

                @Override
                public void onPlayComplete() {
                    if (videoPlayListener != null) {
                        videoPlayListener.onVideoPlayCompleted();
                    }
                }
            });
        }
        // Only interactive nodes go on, and only when they have both an action type and an
        // interaction type.
        if (adNode == null || !(adNode.getView() instanceof InteractiveView)) {
            return;
        }
        final InteractiveView view = (InteractiveView) adNode.getView();
        String interaction = view.getInteractionType();
        if (TextUtils.isEmpty(view.getActionType()) || TextUtils.isEmpty(interaction)) {
            return;
        }
        BaseInteractionHandler handler = null;
        // Only "click", "slide" and "euler" are known, matched case-insensitively. A click needs
        // an Android View and is wired directly; any other value leaves the view without a
        // handler.
        if ("click".equalsIgnoreCase(interaction) && view instanceof View) {
            ((View) view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    perform(view, InteractiveTriggerListener.TriggerType.CLICK_INTERACTIVE_TRIGGER);
                }
            });
        } else if ("slide".equalsIgnoreCase(interaction)) {
            handler = new SlideInteractionHandler(context, adSlot.getApiKey());
        } else if ("euler".equalsIgnoreCase(interaction)) {
            handler = new EulerInteractionHandler(context, adSlot.getApiKey());
        }
        // The handler is bound with the ad type, keyed by the bid id, and reports triggers to
        // triggerListener. It is attached at once only if the view is already in a window.
        if (handler != null) {
            handler.bind(view, adSlot.getAdType());
            handler.setAdKey(requestContext.getBidId());
            handler.getMonitor().setPresenter(triggerListener);
            view.setInteractionHandler(handler);
            if (view instanceof View && ((View) view).isAttachedToWindow()) {
                handler.attach();
            }
        }
    }

    private void perform(TriggerSource source, InteractiveTriggerListener.TriggerType triggerType) {
        // The trigger's event code is stored in the request context as its error code before the
        // action runs.
        requestContext.setErrorCode(triggerType.getEventCode());
        LinkModel link = displayModel != null && displayModel.getNativeInfo() != null ? displayModel.getNativeInfo().getLink() : null;
        // The link's interact type picks the action variant; without a display, native info or
        // link it is 0.
        int index = link != null ? link.getInteractType() : 0;
        ActionHandler handler = ActionViewFactory.createActionView(source.getActionType(), index);
        // When no handler exists for this action type, the trigger does nothing.
        if (handler == null) {
            return;
        }
        handler.init(context, adSlot.getApiKey(), displayModel);
        // Click handlers get the AdView, and a handler with a monitor reports close, click and
        // dispatch events back to presenter.
        if (handler instanceof BaseClickHandler && adView instanceof AdView) {
            ((BaseClickHandler) handler).setAdView((AdView) adView);
        }
        if (handler instanceof AbstractAdView) {
            ((AbstractAdView) handler).getMonitor().setPresenter(presenter);
        }
        handler.perform(source, index);
    }

    private void fail(RenderErrorType type) {
        // Only the first outcome is reported; later failures are dropped.
        if (finished) {
            return;
        }
        finished = true;
        if (renderCallback != null) {
            renderCallback.onRenderFailed(new RenderError(type, "express ad render failed: " + type));
        }
    }

    /**
     * Receives the action handler's events. A close or a complaint confirmation both close the ad,
     * a click reaches the interactive callback, and each dispatched event type is scheduled for
     * reporting.
     */
    private class Presenter implements AdPresenter {

        @Override
        public void onMonitorUpdated(AdEventRouter monitor) {
        }

        @Override
        public void onClose(AdEvent event) {
            close();
        }

        @Override
        public void onComplainConfirm(AdEvent event) {
            close();
        }

        @Override
        public void onClick(AdEvent event) {
            if (interactiveCallback != null) {
                interactiveCallback.onAdClicked();
            }
        }

        @Override
        public void dispatch(PresenterEventType eventType) {
            eventReporter.scheduleReports(eventType, requestContext);
        }

        private void close() {
            // Detaches the container from its parent, then tells the express callback the ad was
            // closed.
            View view = adView.getExpressView();
            if (view instanceof AdContainerView) {
                ((AdContainerView) view).removeFromParent();
            }
            if (expressCallback != null) {
                expressCallback.onAdClosed();
            }
        }
    }

    private class TriggerListener implements InteractiveTriggerListener {

        @Override
        public void onMonitorUpdated(InteractiveMonitor monitor) {
        }

        @Override
        public void onInteractiveTrigger(TriggerSource triggerSource, TriggerType triggerType) {
            // Null sources or types are ignored.
            if (triggerSource != null && triggerType != null) {
                perform(triggerSource, triggerType);
            }
        }
    }

    private class ExposureListener implements ViewListener {

        @Override
        public void onMonitorAttached(ViewMonitor monitor) {
        }

        @Override
        public void onViewAttached(View view) {
        }

        @Override
        public void onEventTriggered(EventType type, View view) {
            // The first event of any type counts as shown. Every event, the first included, is
            // then scheduled for reporting, and AD_EXPOSURE is also passed on as onAdExposure
            // after its report is scheduled.
            if (!shown) {
                shown = true;
                if (expressCallback != null) {
                    expressCallback.onAdShown();
                }
            }
            eventReporter.scheduleReports(type, requestContext);
            if (type == AdEventListener.ExposureEvent.AD_EXPOSURE && expressCallback != null) {
                expressCallback.onAdExposure();
            }
        }

        @Override
        public void onEventFinished(EventType type, View view) {
        }

        @Override
        public void onViewDetached(View view) {
        }
    }

    public static final class Factory {

        private Factory() {
        }

        public static ExpressAd create(Context context, BidModel bid, AdSlot adSlot, AdRequestContext requestContext) {
            // Creation goes through the express implementation kept for the slot's api key, not
            // the constructor directly.
            return ExpressManager.getInstance().getOrCreateImplement(context, adSlot.getApiKey()).create(bid, adSlot, requestContext);
        }
    }
}
