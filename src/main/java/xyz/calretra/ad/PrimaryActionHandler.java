package xyz.calretra.ad;

import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;

/**
 * First click action: opens the ad's link, or its fallback link when no app takes the link.
 */
public class PrimaryActionHandler extends AbstractLinkClickHandler {

    @Override
    protected void onLinkClick(LinkModel linkModel, AdEventContext eventContext, int clickType) {
        if (linkModel == null) {
            return;
        }
        // The fallback is tried when the url is empty or open returns false. It is never tried
        // after a successful open.
        boolean opened = !TextUtils.isEmpty(linkModel.getUrl())
                && UrlLauncher.open(eventContext.getContext(), linkModel.getUrl(), null);
        if (!opened && !TextUtils.isEmpty(linkModel.getUrlFallback())) {
            UrlLauncher.open(eventContext.getContext(), linkModel.getUrlFallback(), null);
        }
    }
}
