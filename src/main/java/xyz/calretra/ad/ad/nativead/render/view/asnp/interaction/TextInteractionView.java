/*
 * Base text view in the template-view role. A render model supplies the text style and the layer,
 * an asset model is kept for subclasses, and the scope id also becomes the Android view id. render
 * works only once a render model is set; it then runs the subclass's updateContent and reports the
 * model's uid as rendered.
 */
package xyz.calretra.ad.ad.nativead.render.view.asnp.interaction;

import android.content.Context;

import xyz.calretra.ad.AdContainerView;
import xyz.calretra.ad.AdTextView;
import xyz.calretra.ad.ExpressView;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * Text view of an ad template; {@link #updateContent()} decides the text shown.
 */
public abstract class TextInteractionView extends AdTextView implements ExpressView {

    protected RenderModel renderModel;
    protected AssetModel assetModel;
    private String scopeViewId;
    private AdContainerView expressRoot;

    public TextInteractionView(Context context) {
        super(context);
    }

    protected abstract void updateContent();

    @Override
    public void setRenderModel(RenderModel renderModel) {
        this.renderModel = renderModel;
        if (renderModel != null) {
            // Applies the view model's text settings at once, before render runs.
            setTextConfig(renderModel.getView());
        }
    }

    @Override
    public void setAssetModel(AssetModel assetModel) {
        this.assetModel = assetModel;
    }

    @Override
    public String getScopeViewID() {
        return scopeViewId;
    }

    @Override
    public void setScopeViewID(String scopeViewId) {
        this.scopeViewId = scopeViewId;
        // The id string is parsed to an int for setId, so lookups by view id use that number.
        setId(StringUtil.parseInt(scopeViewId));
    }

    @Override
    public int getLayer() {
        // Needs setRenderModel first; with a null render model this throws NullPointerException.
        return renderModel.getLayer();
    }

    @Override
    public AdContainerView getExpressRoot() {
        return expressRoot;
    }

    @Override
    public void setExpressRoot(AdContainerView expressRoot) {
        this.expressRoot = expressRoot;
    }

    @Override
    public void render(RenderCallback renderCallback) {
        if (renderModel != null) {
            updateContent();
            // With no render model the callback is never called, so the caller hears neither
            // success nor failure.
            renderCallback.onRendered(renderModel.getUid());
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void recycle() {
    }
}
