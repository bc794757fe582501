/*
 * BasicWebView member of the express view tree that only stores its render model, asset model,
 * scope id and root container. render, show, hide and recycle do nothing, so render never calls
 * its callback.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.BasicWebView;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class NativeWebLayout extends BasicWebView implements ExpressView{

    protected RenderModel renderModel;
    protected AssetModel assetModel;
    private String scopeViewId;
    private AdContainerView expressRoot;
    public NativeWebLayout(Context context) {
        super(context);
    }

    @Override
    public void setRenderModel(RenderModel renderModel){
        this.renderModel=renderModel;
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
        // As in NativeRenderLayout, the view id is the number parsed from the scope id.
        int id = StringUtil.parseInt(scopeViewId);
        this.setId(id);
    }

    @Override
    public void setAssetModel(AssetModel assetModel){
        this.assetModel=assetModel;
    }


    @Override
    public void recycle(){


    }
    @Override
    public void render(RenderCallback renderCallback){
    }

    @Override
    public void show() {
        ;
    }

    @Override
    public void hide() {

    }
}
