/*
 * Page listener for this banner carousel that reports an ad_show event carrying the selected
 * item's id and name. Four checks must all pass, in order: dataList has an item at the position,
 * ReportManager.curTabId equals "appear", checkNeedReportOnce hands its callback true for that
 * position, and the view's tab id matches the currently selected tab id.
 */
package com.ixbevia.coslove.widget

import android.text.TextUtils
import com.ixbevia.coslove.bean.TabBanner
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.found.FoundTabCurSelectPos
import com.ixbevia.coslove.utils.BannerShowReportHelper
import com.youth.banner.listener.OnPageChangeListener

class MutiBannerViewInitThreeForOneClosure1x2(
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
        // An out-of-range position or a null dataList ends the method without reporting.
        dataList?.getOrNull(position)?.apply {
            if (ReportManager.curTabId == "appear") {
                bannerShowReportHelper?.checkNeedReportOnce(position) {
                    if (it) {
                        // TextUtils.equals returns true when both ids are null, so a view and a
                        // selected tab that both lack an id still report.
                        if (TextUtils.equals(bannerView.curTabId,FoundTabCurSelectPos.tabId)) {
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
