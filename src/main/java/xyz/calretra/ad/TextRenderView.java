/*
 * Text interaction view that shows the render model's view title; updateContent leaves the current
 * text unchanged when the model or its view is missing.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.ad.nativead.render.view.asnp.interaction.TextInteractionView;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

/**
 * <p>基于文本的渲染视图实现</p>
 */
public class TextRenderView extends TextInteractionView {

    public TextRenderView(Context context) {
        super(context);
    }

    @Override
    protected void updateContent() {
        RenderModel model = this.renderModel;
        if (model != null && model.getView() != null) {
            this.setText(this.renderModel.getView().getTitle());
        }
    }
}
