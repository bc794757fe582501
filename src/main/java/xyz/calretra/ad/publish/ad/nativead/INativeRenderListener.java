/*
 * Render result callback: the rendered view on success, nothing on failure.
 */
package xyz.calretra.ad.publish.ad.nativead;

import android.view.View;

public interface INativeRenderListener {


    void renderSuccess(View view);
    void renderFailed();
}
