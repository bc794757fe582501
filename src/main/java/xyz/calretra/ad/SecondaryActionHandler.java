package xyz.calretra.ad;

import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;

/**
 * Second click action: opens the app market page of the advertised app, or its download link.
 */
public class SecondaryActionHandler extends AbstractLinkClickHandler {

    @Override
    protected void onLinkClick(LinkModel linkModel, AdEventContext eventContext, int clickType) {
        if (linkModel == null) {
            return;
        }
        // The download link is tried when the market url is empty or open returns false.
        boolean opened = !TextUtils.isEmpty(linkModel.getUrlMarket())
                && UrlLauncher.open(eventContext.getContext(), linkModel.getUrlMarket(), null);
        if (!opened && !TextUtils.isEmpty(linkModel.getUrlDownload())) {
            UrlLauncher.open(eventContext.getContext(), linkModel.getUrlDownload(), null);
        }
    }
}
