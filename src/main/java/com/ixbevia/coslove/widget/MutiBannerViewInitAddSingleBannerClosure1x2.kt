/*
 * Page listener for the single-image banner that sends an ad_show event when a page is selected.
 * The event goes out only if dataList has an item at that position, ReportManager.curTabId is
 * "appear", the helper's checkNeedReportOnce callback yields true for the position, and the view's
 * curTabId matches FoundTabCurSelectPos.tabId. The scroll and scroll-state callbacks do nothing.
 */
package com.ixbevia.coslove.widget

import android.text.TextUtils
import com.ixbevia.coslove.bean.TabBanner
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.found.FoundTabCurSelectPos
import com.ixbevia.coslove.utils.BannerShowReportHelper
import com.youth.banner.listener.OnPageChangeListener

class MutiBannerViewInitAddSingleBannerClosure1x2(
    private val dataList: List<TabBanner>?,
    private val bannerShowReportHelper: BannerShowReportHelper?,
    private val bannerView: MutiBannerView
) :
    OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Inside apply, id and name below refer to the selected TabBanner.
        dataList?.getOrNull(position)?.apply {
            if (ReportManager.curTabId == "appear") {
                // If bannerShowReportHelper is null, the callback never runs and nothing is
                // reported.
                bannerShowReportHelper?.checkNeedReportOnce(position) {
                    if (it) {
                        if (TextUtils.equals(bannerView.curTabId, FoundTabCurSelectPos.tabId)) {
                            reportEvent(
                                "show",
                                "ad_show",
                                "ad",
                                "ad_slot_id",
                                id,
                                "ad_name",
                                name
                            )
                        }
                    }

                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
