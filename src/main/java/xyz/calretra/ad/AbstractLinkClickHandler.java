/*
 * Handles ad click events: it first reports the click to the inherited monitor, then hands the
 * native model's link to the subclass through onLinkClick. The link may be null, so subclasses
 * must accept a null link.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;

public abstract class AbstractLinkClickHandler extends AbstractAdView {

    @Override
    public void onClick(AdEventContext xyAdEventContext, int clickType) {
        monitor.notifyEvent(AdPresenter.PresenterEventType.AD_CLICK, xyAdEventContext);
        // The field is read once into a local, so the null check and getLink use the same
        // reference. When there is no native model, null is passed as the link.
        NativeModel nativeModel = this.nativeModel;
        LinkModel linkModel =  nativeModel != null ? nativeModel.getLink() : null;
        onLinkClick(linkModel, xyAdEventContext, clickType);
    }

    protected abstract void onLinkClick(LinkModel linkModel, AdEventContext eventContext, int clickType);
}
