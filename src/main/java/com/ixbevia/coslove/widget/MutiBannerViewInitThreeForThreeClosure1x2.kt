/*
 * Reports an ad impression when the banner settles on a page. It looks up the item for that page
 * and checks the reporting tab. It then asks BannerShowReportHelper whether this position still
 * needs reporting, and only then sends a show event.
 */
package com.ixbevia.coslove.widget

import android.text.TextUtils
import com.ixbevia.coslove.bean.TabBanner
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.found.FoundTabCurSelectPos
import com.ixbevia.coslove.utils.BannerShowReportHelper
import com.youth.banner.listener.OnPageChangeListener

class MutiBannerViewInitThreeForThreeClosure1x2(
    private val data: List<TabBanner>?,
    private val reportHelper: BannerShowReportHelper?,
    private val banner: MutiBannerView
) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // getOrNull means an out-of-range position or a null list reports nothing instead of
        // throwing.
        data?.getOrNull(position)?.let { item ->
            if (ReportManager.curTabId == "appear") {
                reportHelper?.checkNeedReportOnce(position) { realCheckReport ->
                    if (realCheckReport && TextUtils.equals(banner.curTabId, FoundTabCurSelectPos.tabId)) {
                        reportEvent(
                            "show",
                            "ad_show",
                            "ad",
                            arrayOf("ad_slot_id", item.id, "ad_name", item.name)
                        )
                    }
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
