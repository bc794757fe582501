/*
 * Native render layout that owns an interaction handler for its render model.
 * setInteractionHandler stores the handler and binds it to the model's interaction. Window attach
 * and detach are forwarded to it, and touches go first to a slide handler. The type getters return
 * the model's execution and bind-event strings, or null without a model or interaction.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.MotionEvent;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;

public class InteractiveRenderView extends NativeRenderLayout implements InteractiveView {

    protected InteractionHandler interactionHandler;

    public InteractiveRenderView(Context context) {
        super(context);
    }

    @Override
    public void setInteractionHandler(InteractionHandler handler) {
        // The handler is stored even when there is no interaction to bind, so attach, detach and
        // touch routing still use it.
        interactionHandler = handler;

        RenderModel model = this.renderModel;
        if (model != null && model.getInteraction() != null) {
            InteractionModel interactionModel = renderModel.getInteraction();
            interactionHandler.bind(interactionModel);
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (interactionHandler != null) {
            // Runs after the superclass attach; with no handler set, nothing extra happens.
            interactionHandler.attach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (interactionHandler != null) {
            interactionHandler.detach();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 1. 分发
        if (interactionHandler != null) {
            // 2. 滑动特殊处理
            if (interactionHandler instanceof SlideInteractionHandler) {
                // An active slide detector returns true for every event, so the superclass never
                // sees touches until the gesture fires and clears the detector; dispatchTouch then
                // returns false and events fall through.
                SlideInteractionHandler sll = (SlideInteractionHandler) interactionHandler;
                // 2.1 交互处理器消费事件时直接拦截
                if (sll.dispatchTouch(event)) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
