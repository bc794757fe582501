/*
 * Opens a download-details screen for a native ad when an event is handled. handleEvent reads an
 * optional tab name from a DownloadAdEvent context and marks that context's detail as opened. It
 * then takes download info from the inherited native model and launches the detail activity with
 * that info serialized as JSON. Nothing launches when the model or its download info is null.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.content.Intent;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.DownloadInfoModel;
import xyz.calretra.ad.widget.activity.ASNPDlInfoDetailActivity;

public class NativeDownloadHandler extends AbstractAdView {


    /**
     * Returns null when nativeModel is absent or carries no download info, so the caller checks
     * before launching.
     */
    private DownloadInfoModel getDownloadInfo() {
        NativeModel nativeModel = this.nativeModel;
        if (nativeModel != null && nativeModel.getDownloadInfo() != null) {
            return this.nativeModel.getDownloadInfo();
        }

        return null;
    }

    @Override
    public void handleEvent(AdEventContext adEventContext, int sdkAdType) {
        // Stays null for contexts that are not DownloadAdEvent, and the activity then receives a
        // null whichTab extra.
        String whichTab = null;

        if (adEventContext instanceof DownloadAdEvent) {
            DownloadAdEvent downloadAdEvent = (DownloadAdEvent) adEventContext;

            whichTab = downloadAdEvent.getWhereDetailActivityTab();
            // The mark is set even when no download info exists and no screen opens.
            downloadAdEvent.markDetailOpened();
        }

        DownloadInfoModel downloadInfo = getDownloadInfo();
        if (downloadInfo != null) {
            startDetailActivity(adEventContext.getContext(), downloadInfo, whichTab);
        }
    }

    private void startDetailActivity(Context context, DownloadInfoModel downloadInfoModel, String whichTab) {
        Intent intent = new Intent(context, ASNPDlInfoDetailActivity.class);
        // The model travels as its JSON string under "dlm", and the tab name, possibly null,
        // travels under "whichTab".
        intent.putExtra("dlm", downloadInfoModel.toJsonString());
        intent.putExtra("whichTab", whichTab);
        ActivityLauncher.startActivity(context, intent);
    }
}
