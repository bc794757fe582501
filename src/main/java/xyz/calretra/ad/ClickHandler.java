/*
 * Reports an AD_CLICK event to the inherited monitor when an ad view is clicked. It opens a link's
 * URL through UrlLauncher with the view's context, skipping null links and empty URLs.
 */
package xyz.calretra.ad;

import android.os.Bundle;
import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;

public class ClickHandler extends BaseClickHandler {
    @Override
    public void onClick(AdView adView, int index) {
        monitor.report(MonitorEvent.Type.AD_CLICK, adView);
    }

    @Override
    protected void openLink(LinkModel link, AdView adView, int index) {
        if (link != null) {
            String u = link.getUrl();
            if (!TextUtils.isEmpty(u)) {
                UrlLauncher.open(adView.getContext(), u, (Bundle) null);
            }
        }
    }
}
