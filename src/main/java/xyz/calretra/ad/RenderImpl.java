package xyz.calretra.ad;

import android.content.Context;

/**
 * Creates the views that render the express ads of one app.
 */
public class RenderImpl {

    private final Context context;

    public RenderImpl(Context context, String appId) {
        this.context = context;
    }

    /**
     * The view is made by ExpressAdViewFactory with the context held here.
     */
    public ExpressAdView createExpressView(AdSlot adSlot) {
        return ExpressAdView.ExpressAdViewFactory.create(context, adSlot);
    }
}
