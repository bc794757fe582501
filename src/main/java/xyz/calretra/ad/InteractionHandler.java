package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;

/**
 * Recognises the interaction of one view (slide, rotation...) while the view is attached.
 */
public interface InteractionHandler {
    void bind(InteractionModel interactionModel);

    /**
     * attach starts recognition and detach stops it. ExpressAd attaches right away only when the
     * view is already in a window.
     */
    void attach();

    void detach();
}
