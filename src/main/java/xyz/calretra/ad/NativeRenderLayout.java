/*
 * RelativeLayout node in an express ad view tree. It holds a render model, an asset model, a scope
 * id and its root container. It forwards show, hide and recycle to direct children that are
 * themselves ExpressViews. In render it applies the view model's background, border and corner
 * radius, then reports its uid. setRenderModel must come before getLayer, and render does nothing,
 * not even the callback, when no render model is set.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class NativeRenderLayout extends RelativeLayout implements ExpressView {

    protected RenderModel renderModel;
    protected AssetModel assetModel;
    private String scopeViewId;
    private AdContainerView expressRoot;
    public NativeRenderLayout(Context context) {
        super(context);
    }

    private void dispatchShow() {
        // Only direct children are visited; deeper views are reached only if a child forwards the
        // call, and children that are not ExpressViews are skipped.
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if(child instanceof ExpressView){
                    ((ExpressView)child).show();
                }
            }
        }
    }

    private void dispatchHide() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if(child instanceof ExpressView){
                    ((ExpressView)child).hide();
                }
            }
        }
    }

    @Override
    public void setRenderModel(RenderModel renderModel){
        this.renderModel=renderModel;
    }

    @Override
    public void show() {
        dispatchShow();
    }

    @Override
    public void hide() {
        dispatchHide();
    }

    @Override
    public AdContainerView getExpressRoot(){
        return expressRoot;
    }

    @Override
    public int getLayer(){
        // Requires a render model to have been set.
        return renderModel.getLayer();
    }

    @Override
    public String getScopeViewID(){
        return scopeViewId;
    }

    @Override
    public void setExpressRoot(AdContainerView expressRoot){
        this.expressRoot=expressRoot;
    }

    @Override
    public void setScopeViewID(String scopeViewId){
        this.scopeViewId=scopeViewId;
        // The Android view id becomes the number parsed from the scope id string.
        int id = StringUtil.parseInt(scopeViewId);
        this.setId(id);
    }

    @Override
    public void setAssetModel(AssetModel assetModel){
        this.assetModel=assetModel;
    }


    @Override
    public void recycle(){
        // Recycling is forwarded the same way as show and hide: only to direct ExpressView
        // children.
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if(child instanceof ExpressView){
                    ((ExpressView)child).recycle();
                }
            }
        }
    }
    @Override
    public void render(RenderCallback renderCallback){
        if (renderModel != null) {
            final ViewModel viewModel = renderModel.getView();
            if (viewModel != null) {
                // Only the background color passes through ColorResolver; the border color is
                // passed on as given.
                final String bgColor = ColorResolver.getInstance().resolveColor(viewModel.getBgColor());
                final int borderSize = StringUtil.parseInt(viewModel.getBorderSize());
                final String borderColor = viewModel.getBorderColor();
                // Corner radii are computed against the layout params height, so layout params
                // must already be assigned before render.
                final float[] borderRadius = ViewRenderer.computeRadius(viewModel.getBorderRadius(), this.getLayoutParams().height);

                ViewRenderer.applyStyle(
                        getContext(),
                        this,
                        bgColor,
                        borderSize,
                        borderColor,
                        borderRadius
                );

            }
            // The uid is reported even when there is no view model and no styling was applied.
            renderCallback.onRendered(renderModel.getUid());
        }
    }

}
