/*
 * Web-based native layout that exposes its render model's interaction settings. It binds a given
 * handler to the model's interaction and reports the execution and bind-event strings. Without a
 * model or interaction it skips the bind and returns null. The handler is only bound, never
 * stored.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

public class ClickableRenderView extends NativeWebLayout implements InteractiveView {
    public ClickableRenderView(Context context) {
        super(context);
    }

    @Override
    public void setInteractionHandler(InteractionHandler handler) {
        RenderModel model = this.renderModel;
        if (model != null && model.getInteraction() != null) {
            handler.bind(renderModel.getInteraction());
        }
    }

    @Override
    public String getActionType() {
        if (renderModel != null && renderModel.getInteraction() != null) {
            return renderModel.getInteraction().getExecution();
        }
        return null;
    }

    @Override
    public String getInteractionType() {
        if (renderModel != null && renderModel.getInteraction() != null) {
            return renderModel.getInteraction().getBindEvent();
        }
        return null;
    }
}
