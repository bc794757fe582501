package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

/**
 * A rendered ad, seen as the context of the events of its views.
 */
public interface AdView extends AdEventContext, MonitorProvider {

    View getExpressView();

    @Override
    AdComponent getMonitor();

    @Override
    default Context getContext() {
        // Without an express view the context is null, and callers must allow for that.
        View view = getExpressView();
        return view != null ? view.getContext() : null;
    }

    @Override
    default AdContainerView getExpressRoot() {
        View view = getExpressView();
        return view instanceof AdContainerView ? (AdContainerView) view : null;
    }
}
