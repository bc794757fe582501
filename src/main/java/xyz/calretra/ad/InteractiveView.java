package xyz.calretra.ad;

/**
 * A template view with an interaction ({@code bindEvent}) that fires its action
 * ({@code execution}).
 */
public interface InteractiveView extends ViewHost {
    /**
     * Takes the handler that recognises this view's interaction; ExpressAd sets one for slide and
     * euler.
     */
    void setInteractionHandler(InteractionHandler handler);
}
