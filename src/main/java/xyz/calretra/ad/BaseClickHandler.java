package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;

/**
 * Click handler that works on the whole rendered ad: reports the click, then opens the ad's link.
 */
public abstract class BaseClickHandler extends AbstractAdView {

    private AdView adView;

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(AdEventContext eventContext, int clickType) {
        // An event context that is itself an ad view wins over the one given to setAdView.
        AdView view = eventContext instanceof AdView ? (AdView) eventContext : adView;
        // With neither, the click is dropped: it is not reported and no link is opened.
        if (view == null) {
            return;
        }
        onClick(view, clickType);
        // The link is opened after the click is reported; without a native model, openLink gets
        // null.
        openLink(nativeModel != null ? nativeModel.getLink() : null, view, clickType);
    }

    public abstract void onClick(AdView adView, int index);

    protected abstract void openLink(LinkModel link, AdView adView, int index);
}
