package xyz.calretra.ad;

import android.view.View;

/**
 * Result of rendering an express ad.
 */
public interface RenderCallback {
    /**
     * Gets the rendered ad view; failures go to onRenderFailed instead.
     */
    void onRenderSuccess(View view);

    void onRenderFailed(RenderError error);
}
