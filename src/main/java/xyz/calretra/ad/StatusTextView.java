/*
 * Shows an interaction status label chosen from the render model. With a model and its view
 * present, it picks the download or normal variant of the interactive title, depending on the flag
 * set through setRenderWithDownload. Otherwise it falls back to the parent's status text.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import xyz.calretra.ad.ad.nativead.render.view.asnp.interaction.InteractionTextView;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status.StatusTitleModel;

public class StatusTextView extends InteractionTextView implements AdRenderCallback {

    /**
     * Selects the download variant of the interactive title; false by default, so the normal
     * variant is used until it is set.
     */
    private boolean renderWithDownload;

    public StatusTextView(Context context) {
        super(context);
    }

    @Override
    protected void updateStatusText() {
        RenderModel renderModel = this.renderModel;
        if(renderModel != null && renderModel.getView() != null){
            StatusTitleModel statusTextModel = this.renderModel.getView().getInteractiveTitle();
            // Without an interactive title nothing is set here, and the parent fallback is not
            // used either.
            if(statusTextModel != null){
                String statusText = "";
                // 按是否为下载类广告选择对应的状态文案
                if(renderWithDownload){
                    StatusParamModel downloadStatusParamModel = statusTextModel.getDownload();
                    if(downloadStatusParamModel != null){
                        statusText = downloadStatusParamModel.getNormal();
                    }
                }else{
                    StatusParamModel downloadStatusParamModel = statusTextModel.getNormal();
                    if(downloadStatusParamModel != null){
                        statusText = downloadStatusParamModel.getNormal();
                    }
                }
                // An empty or missing variant leaves the current text unchanged; for example, a
                // download variant whose normal text is null keeps whatever text was shown.
                if(!TextUtils.isEmpty(statusText)){
                    setText(statusText);
                }
            }
        }else{
            super.updateStatusText();
        }
    }

    /**
     * Render URLs are ignored by this view.
     */
    @Override
    public void setRenderUrl(String url) {

    }

    @Override
    public void setRenderWithDownload(boolean downloadDirect) {
        this.renderWithDownload = downloadDirect;
    }
}
