/*
 * Renders an express ad from a media model. isSupported builds a renderer from the ad's display
 * model, plus a fresh container view, and must run before render, because render reports failure
 * when no ready renderer exists. render gives the root node's container the slot size and starts
 * it, and each node the container reports ready is attached into the view tree with a callback.
 * Those callbacks count down from the renderer's view count; at zero the template is saved under
 * the scheme id and success goes to the monitor. A retry advances the renderer, resets the
 * countdown, clears the view and renders again.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.log.SDKLog;

public class ExpressAdRenderer implements ExpressAdView, AdView {

    private final Context context;
    private final AdSlot adSlot;
    private final RenderViewBinder monitor;
    private final TemplateCache renderRepository;

    private AdContainerView expressView;
    private AdRenderer renderer;
    /**
     * Number of views still expected to report rendered; success fires when it reaches zero.
     */
    private AtomicInteger pendingCount;
    /**
     * Scheme id from the native info, set only when the renderer was ready; it is the key under
     * which the finished template is saved.
     */
    private String adId;

    public ExpressAdRenderer(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
        this.monitor = new RenderViewBinder();
        // The template repository is shared per api key through the helper manager, so saved
        // templates outlive this renderer.
        this.renderRepository = AdHelperManager.getInstance().getOrCreateImplement(context, adSlot.getApiKey());
    }

    @Override
    public View getExpressView() {
        return expressView;
    }

    @Override
    public AdComponent getMonitor() {
        return monitor;
    }

    private DisplayModel extractDisplayModel(MediaModel mediaModel){
        DisplayModel result = null;
        if(null != mediaModel && null != mediaModel.getAd()){
            result = mediaModel.getAd().getDisplay();
        }
        return result;
    }

    @Override
    public boolean isSupported(MediaModel mediaModel) {
        boolean ready = false;
        if (mediaModel.getAd() != null) {
            monitor.disable(null);
            DisplayModel displayModel = extractDisplayModel(mediaModel);
            renderer = AdViewFactory.getInstance().createAdView(context, displayModel, new AdRenderer.RenderListener() {
                @Override
                public List<RenderModel> getRenderModels(String adId) {
                    // The renderer pulls stored render models for this slot's ad type and the
                    // given id, which are the ones saveTemplate writes after a full render.
                    return renderRepository.loadRenderModels(adSlot.getAdType(), adId);
                }
            });
            pendingCount = new AtomicInteger(renderer != null ? renderer.getCount() : 0);
            expressView = new AdContainerView(context, adSlot.getApiKey());
            // A missing renderer leaves the count at zero and the ad unsupported.
            if (renderer != null && renderer.isReady()) {
                ready = true;
                if(null != displayModel && null != displayModel.getNativeInfo()){
                    adId = displayModel.getNativeInfo().getSchemeId();
                }
            }
        }
        return ready;
    }

    @Override
    public void render() {
        if (renderer != null && renderer.isReady()) {
            monitor.enable();
            applySizeAndShow(renderer);
        } else {
            notifyRenderFailed(null);
        }
    }

    @Override
    public void destroy() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (null != monitor) {
            monitor.reset();
        }
    }

    /**
     * A node without a child is the root: its view goes into expressView, which gets the slot
     * size. Other nodes go into the child's container when that is a ViewGroup, else into
     * expressView.
     */
    private void layoutExpressView(AdNode expressNode) {
        AdContainerView2 view1 = expressNode.getContainer();
        if (view1 != null) {
            View view = (View) view1;
            ViewGroup viewGroup = null;
            if (expressNode.getChild() == null) {
                viewGroup = expressView;
                float[] expressViewSize = getExpressViewSize(adSlot);
                int width = (int) expressViewSize[0];
                int height = (int) expressViewSize[1];
                // Non-positive sizes fall back to WRAP_CONTENT, e.g. a slot of {0, 300} gives
                // WRAP_CONTENT wide and 300 high.
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                        height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
                viewGroup.setLayoutParams(layoutParams);
            } else {
                AdContainerView2 viewContainer = expressNode.getChild().getContainer();
                if (viewContainer instanceof ViewGroup) {
                    viewGroup = (ViewGroup) viewContainer;
                } else {
                    viewGroup = expressView;
                }
            }
            // Layout params come from the node's express container; when they are missing, failure
            // is reported but the root is still set and layout still requested.
            ViewGroup.LayoutParams layoutParams = expressNode.getExpressContainer().getLayoutParams();
            if (viewGroup != null && layoutParams != null) {
                // logo 布局宽度控制
                if (view instanceof AdLogoLayout || view instanceof TextRenderView) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                view.setLayoutParams(layoutParams);
                // views on layer 1 go beneath their siblings, all others on top
                viewGroup.addView(view,
                        (view1.getLayer() != 1) ? viewGroup.getChildCount()
                                : 0);
                // The render callback is attached only once the view is in the tree, so only added
                // views take part in the countdown.
                view1.setRenderCallback(new ViewRenderCallback());
            } else {
                notifyRenderFailed(expressNode);
            }
            view1.setExpressRoot(expressView);
            expressView.requestLayout();
        } else {
            notifyRenderFailed(expressNode);
        }
    }


    private class ContainerCallback implements ExpressContainer.ExpressCallback {

        @Override
        public void onRetry(AdNode expressNode) {
            if (renderer != null) {
                renderer.renderNext();
                pendingCount = new AtomicInteger(renderer.getCount());
                expressView.removeAllViews();
                render();
            }
        }

        @Override
        public void onReady(AdNode expressNode) {
            layoutExpressView(expressNode);
        }

    }

    /**
     * Width, height and the callback must be set on the root container before its render call. A
     * root without an express container reports failure instead.
     */
    private void applySizeAndShow(AdRenderer renderer) {
        AdNode rootNode = renderer.getRootNode();
        if (rootNode.getExpressContainer() != null) {
            float[] expressViewSize = getExpressViewSize(adSlot);
            SDKLog.i("Render", "广告展示大小 " + expressViewSize[0] + " " + expressViewSize[1]);
            if (expressViewSize.length == 2) {
                int width = (int) expressViewSize[0];
                int height = (int) expressViewSize[1];
                rootNode.getExpressContainer().setWidth(width);
                rootNode.getExpressContainer().setHeight(height);
                rootNode.getExpressContainer().setListener(new ContainerCallback());
                rootNode.getExpressContainer().render();
                return;
            }
        }
        notifyRenderFailed(null);
    }

    /**
     * Only splash slots get a fallback: each non-positive side is replaced by the screen size,
     * e.g. {0, 500} on a 1080-wide screen becomes {1080, 500}. Other ad types return the slot's
     * size unchanged.
     */
    private float[] getExpressViewSize(AdSlot adSlot) {
        float[] expressViewSizePixel = adSlot.getExpressViewSizePixel();
        if (adSlot.getAdType() == AdType.SPLASH) {
            if (expressViewSizePixel[0] <= 0) {
                expressViewSizePixel[0] = ScreenUtil.getScreenWidth(context);
            }
            if (expressViewSizePixel[1] <= 0) {
                expressViewSizePixel[1] = ScreenUtil.getScreenHeight(context);
            }
        }
        return expressViewSizePixel;
    }

    private void notifyRenderFailed(AdNode node) {
        monitor.onRenderEvent(AdRenderView.RenderEvent.RENDER_FAILED, node);
    }

    private class ViewRenderCallback implements AdContainerView2.RenderCallback {

        @Override
        public void onViewRendered(String viewId) {
            if (null != renderer) {
                AdNode adNode = renderer.getNode(viewId);
                monitor.onRenderEvent(AdRenderView.RenderEvent.SINGLE_VIEW_RENDERED, adNode);
            }
            // Only the decrement that lands exactly on zero fires success; with a count of 3 the
            // third callback fires, and any further ones go negative and fire nothing.
            if (pendingCount != null && pendingCount.decrementAndGet() == 0) {
                String templateContent;
                if (null != renderer) {
                    templateContent = renderer.getTemplateContent();
                } else {
                    templateContent = "";
                }
                // 存储模版
                if(!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(templateContent)){
                    renderRepository.saveTemplate(adSlot.getAdType(), adId, templateContent);
                }

                monitor.onRenderEvent(AdRenderView.RenderEvent.RENDER_SUCCESS, null);
            }
        }

        @Override
        public void onViewFailed(String viewId) {
            if (null != renderer) {
                AdNode adNode = renderer.getNode(viewId);
                notifyRenderFailed(adNode);
            }
        }
    }
}
