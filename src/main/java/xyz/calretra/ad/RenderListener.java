/*
 * Callbacks for when a display model is ready and when rendering ends with an event, request and
 * error message.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

public interface RenderListener {

    void onDisplayReady(DisplayModel displayModel);

    void onRenderFinished(AdEvent adEvent, AdRequestContext adRequest, String errMsg);
}
