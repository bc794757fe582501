/*
 * Builds the InteractiveMacroModel view from a context, event observer and request context.
 */
package xyz.calretra.ad;

import android.content.Context;

public class AdViewFactory2 {

    public static InteractiveMacroModel createAdView(Context context, AdEvent observer, AdRequestContext requestContext) {
        return new InteractiveMacroModel(context, observer, requestContext);
    }
}
