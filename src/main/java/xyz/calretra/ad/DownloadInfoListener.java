/*
 * Callback that receives an ad's download information model.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.DownloadInfoModel;

public interface DownloadInfoListener {
    void onDownloadInfo(DownloadInfoModel downloadInfoModel);
}
