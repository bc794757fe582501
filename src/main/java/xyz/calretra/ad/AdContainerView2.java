package xyz.calretra.ad;

/**
 * A template view as its container sees it while laying it out: setting the render callback
 * draws the view, which then reports through that callback.
 */
public interface AdContainerView2 extends ScopeView {

    /**
     * Binding the callback as the root is what starts drawing.
     */
    default void setRenderCallback(RenderCallback renderCallback) {
        bindRoot(renderCallback);
    }
}
