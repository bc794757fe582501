package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

/**
 * Builds the view tree of an ad from its template.
 */
public interface AdRenderer {

    /**
     * Number of views that report when they have been drawn.
     */
    int getCount();

    boolean isReady();

    AdNode getRootNode();

    AdNode getNode(String viewId);

    /**
     * Drops the current template and builds the tree from the next one.
     */
    void renderNext();

    /**
     * The template text used, to be stored for this ad; empty when it came from the store.
     */
    String getTemplateContent();

    void release();

    interface RenderListener {
        /**
         * Gives the render models of one ad, looked up by its ad id.
         */
        List<RenderModel> getRenderModels(String adId);
    }
}
