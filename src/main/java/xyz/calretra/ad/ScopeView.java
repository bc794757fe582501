package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

/**
 * A view of an ad template: built from one render model, identified by the model's uid and drawn
 * inside the ad's root container.
 */
public interface ScopeView extends AdEventContext {

    void setRenderModel(RenderModel renderModel);

    void setAssetModel(AssetModel assetModel);

    String getScopeViewID();

    void setScopeViewID(String scopeViewId);

    int getLayer();

    void setExpressRoot(AdContainerView expressRoot);

    void render(RenderCallback renderCallback);

    void show();

    void hide();

    /**
     * NativeRenderer calls this whenever it clears or releases its tree.
     */
    void recycle();

    /**
     * The default bind methods only forward to the set methods and render. Implementations change
     * behaviour by overriding the set methods.
     */
    default void bindRenderModel(RenderModel renderModel) {
        setRenderModel(renderModel);
    }

    default void bindAsset(AssetModel assetModel) {
        setAssetModel(assetModel);
    }

    default void bindRoot(RenderCallback renderCallback) {
        render(renderCallback);
    }

    /**
     * Told when a view of the template has been drawn, or could not be.
     */
    interface RenderCallback {
        void onViewRendered(String viewId);

        void onViewFailed(String viewId);

        /**
         * Forwards to onViewRendered.
         */
        default void onRendered(String viewId) {
            onViewRendered(viewId);
        }
    }
}
