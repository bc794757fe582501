/*
 * Handles exposure of banner items in a scrolling list. onExposure only logs. onUpload maps each
 * exposed position to the TabBanner at that index and sends an ad_show event with the item's id
 * and name.
 */
package com.ixbevia.coslove.widget

import com.ixbevia.coslove.bean.TabBanner
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.widget.recyclerview.RVItemExposureListener

class MutiBannerViewInitAddHorizonBannerClosure1x2(private val dataList: List<TabBanner>?) :
    RVItemExposureListener.IOnExposureListener {
    override fun onExposure(position: Int) {
        LogUtils.i("滑动过程中出现的条目")
    }

    override fun onUpload(exposureList: MutableList<Int>?): Boolean {
        LogUtils.i("曝光的item是:${exposureList}")
        // runCatching swallows any exception thrown while reporting, and the method still returns
        // true.
        runCatching {
            LogUtils.i("全部的数据是：${dataList}")
            exposureList?.forEach {
                // getOrNull skips positions outside dataList, and a null dataList skips them all.
                dataList?.getOrNull(it)?.apply {
                    reportEvent(
                        "show",
                        "ad_show",
                        "ad",
                        "ad_slot_id",
                        this.id,
                        "ad_name",
                        this.name
                    )
                }

            }
        }


        return true
    }

}
