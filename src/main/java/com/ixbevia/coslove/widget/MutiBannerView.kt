/*
 * Builds a vertical stack of banner sections from a list of tabs, one section per entry, picked by
 * contentObj.style: 1 gives a single paging banner, 2 a horizontal RecyclerView strip, and 3 a
 * three-slot grid whose slots are filled by grouping children on contentObj.position. feedData is
 * the entry point; it stores the tab id, clears llContent, inflates and binds each section layout,
 * adjusts the first and last margins, then hands the entry's childNode list to the matching
 * initAdd method. Adapters and listeners come from separate closure classes that receive the child
 * list and this view. bannerClick handles a tap by either opening login or routing to the banner
 * URL and reporting the click.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.CosLoveAppTab
import com.ixbevia.coslove.bean.TabBanner
import com.ixbevia.coslove.databinding.ViewHorizonBannerBinding
import com.ixbevia.coslove.databinding.ViewMutiBannerBinding
import com.ixbevia.coslove.databinding.ViewSingleBannerBinding
import com.ixbevia.coslove.databinding.ViewThreeBannerBinding
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.found.FoundTabCurSelectPos
import com.ixbevia.coslove.utils.BannerShowReportHelper
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.keyboardmutual.getLifecycleOwner
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.widget.recyclerview.RVItemExposureListener
import com.teltevia.glidedslib.loadImage
import com.youth.banner.indicator.CircleIndicator

class MutiBannerView : FrameLayout {
    /**
     * Null only until initView runs; every constructor calls initView, so it is set once the view
     * exists.
     */
    private var binding: ViewMutiBannerBinding? = null
    /**
     * Tab id from the last feedData call; initAddHorizonBanner compares it with
     * FoundTabCurSelectPos.tabId to decide whether exposure tracking is attached.
     */
    internal var curTabId: String? = null
    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(attrs)
    }


    /**
     * Inflating with a null parent means the root's own layout params are dropped, so addView
     * supplies MATCH_PARENT in both directions instead.
     */
    private fun initView(attrs: AttributeSet?) {
        val mView = LayoutInflater.from(context).inflate(R.layout.view_muti_banner, null)
        binding = ViewMutiBannerBinding.bind(mView)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(mView, lp)
    }

    /**
     * Each call rebuilds from scratch because llContent is emptied first; a null list leaves it
     * empty, and entries whose style is not 1, 2 or 3 (or whose contentObj is null) add no view.
     * For a three-entry list, index 0 gets a top margin of 0 and index 2 a bottom margin of 15
     * scaled px; a one-entry list gets both.
     */
    fun feedData(curTabId: String?, dataList: List<CosLoveAppTab>?) {
        this.curTabId = curTabId
        binding?.apply {
            llContent.removeAllViews()
            dataList?.forEachIndexed { index, it ->
                if (it.contentObj?.style == 1) {
                    //单个轮播
                    LogUtils.i("单个轮播")
                    val mView = LayoutInflater.from(context).inflate(R.layout.view_single_banner, null)
                    val mBinding = ViewSingleBannerBinding.bind(mView)
                    // The title is an image source, not text; the image view is hidden when it is
                    // null or empty.
                    mBinding.ivSingleTittle.isVisible = !it.contentObj?.title.isNullOrEmpty()
                    mBinding.ivSingleTittle.loadImage(it.contentObj?.title)
                    if (index == 0) {
                        mBinding.llSingleBanner.setMarginTop(0)
                    }
                    if (index == dataList.size - 1) {
                        mBinding.llSingleBanner.setMarginBottom(15.getSw2px())
                    }

                    initAddSingleBanner(it.childNode, mBinding)
                    llContent.addView(mView)

                } else if (it.contentObj?.style == 2) {
                    LogUtils.i("左右滑动")
                    val mView = LayoutInflater.from(context).inflate(R.layout.view_horizon_banner, null)
                    val mBinding = ViewHorizonBannerBinding.bind(mView)

                    mBinding?.apply {
                        this.ivHorizonTittle.isVisible = !it.contentObj?.title.isNullOrEmpty()
                        this.ivHorizonTittle.loadImage(it.contentObj?.title)
                        if (!it.contentObj?.title.isNullOrEmpty()) {
                            // Only the horizontal section adds an 11 px scaled gap under its
                            // title, and only when a title exists.
                            this.ivHorizonTittle.setMarginBottom(11.getSw2px())
                        }

                        if (index == 0) {
                            this.llHorizonBanner.setMarginTop(0)
                        }
                        if (index == dataList.size - 1) {
                            this.llHorizonBanner.setMarginBottom(15.getSw2px())
                        }
                    }

                    initAddHorizonBanner(it.childNode, mBinding)
                    llContent.addView(mView)
                } else if (it.contentObj?.style == 3) {
                    LogUtils.i("三宫格")
                    val mView = LayoutInflater.from(context).inflate(R.layout.view_three_banner, null)
                    val mBinding = ViewThreeBannerBinding.bind(mView)
                    mBinding?.apply {
                        this.ivThreeTittle.isVisible = !it.contentObj?.title.isNullOrEmpty()
                        this.ivThreeTittle.loadImage(it.contentObj?.title)
                        if (index == 0) {
                            this.llThreeBanner.setMarginTop(0)
                        }
                        if (index == dataList.size - 1) {
                            this.llThreeBanner.setMarginBottom(15.getSw2px())
                        }
                    }
                    initAddThreeBanner(it.childNode, mBinding)
                    llContent.addView(mView)
                }
            }

        }
    }



    private fun initAddSingleBanner(dataList: List<TabBanner>?, binding: ViewSingleBannerBinding?) {
        // A fresh helper per call, handed only to this banner's page-change listener, so whatever
        // it tracks is not shared with other banners.
        val bannerShowReportHelper = BannerShowReportHelper()
        binding?.apply {
            // The section hides when there are no children, but the adapter below is still set.
            this.llSingleBanner.isVisible = !dataList.isNullOrEmpty()
            // Each Banner setter returns the banner, so the calls chain; the lifecycle observer
            // binds it to the owner found from this view.
            this.vSingleBanner.setAdapter(MutiBannerViewInitAddSingleBannerClosure1x1(dataList, this@MutiBannerView))
                .addBannerLifecycleObserver(getLifecycleOwner(this@MutiBannerView))
                .setIndicator(CircleIndicator(context))
                .addOnPageChangeListener(MutiBannerViewInitAddSingleBannerClosure1x2(dataList, bannerShowReportHelper, this@MutiBannerView))
        }

    }

    private fun initAddHorizonBanner(dataList: List<TabBanner>?, binding: ViewHorizonBannerBinding?) {
        binding?.apply {
            this.llHorizonBanner.isVisible = !dataList.isNullOrEmpty()
            // linear and setup are project extensions; because of the ?. chain, setModels is
            // skipped if linear returns null.
            this.rvBanner.linear(RecyclerView.HORIZONTAL)?.setup {
                addType<TabBanner>(R.layout.item_banner_horizon)
                onBind(MutiBannerViewInitAddHorizonBannerClosure1x1x2(this@MutiBannerView))
            }?.setModels(dataList)
            // Exposure tracking is attached only when ReportManager.curTabId is "appear" and this
            // view's tab matches the currently selected found tab; otherwise the strip reports no
            // exposures.
            if (ReportManager.curTabId == "appear" && TextUtils.equals(curTabId, FoundTabCurSelectPos.tabId)) {
                val listener: RVItemExposureListener.IOnExposureListener = MutiBannerViewInitAddHorizonBannerClosure1x2(dataList)
                RVItemExposureListener(this.rvBanner, listener)
            }
        }
    }

    private fun initAddThreeBanner(dataList: List<TabBanner>?, binding: ViewThreeBannerBinding?) {
        binding?.apply {
            // Children are keyed by their nullable position, and only keys 1, 2 and 3 are read
            // below. For positions [1, 1, 3], slot one gets two items, slot two none and slot
            // three one; null or other positions are dropped.
            val dataMap = dataList?.groupBy { it.contentObj?.position }
            // dataMap is null only when dataList is null, so an empty list still shows the
            // section.
            this.llThreeBanner.isVisible = dataMap != null
            if (dataMap != null) {
                initThreeForOne(dataMap[1], this)
                initThreeForTwo(dataMap[2], this)
                initThreeForThree(dataMap[3], this)
            }
        }
    }

    /**
     * Returns before touching the binding when the group is empty, so that slot's banner gets no
     * adapter.
     */
    private fun initThreeForOne(dataList: List<TabBanner>?, binding: ViewThreeBannerBinding?) {
        val bannerShowReportHelper = BannerShowReportHelper()
        if (dataList.isNullOrEmpty()) {
            return
        }
        binding?.apply {
            this.vThreeForOne.setAdapter(MutiBannerViewInitThreeForOneClosure1x1(dataList, this@MutiBannerView))
                .addBannerLifecycleObserver(getLifecycleOwner(this@MutiBannerView))
                .setIndicator(CircleIndicator(context))
                .addOnPageChangeListener(MutiBannerViewInitThreeForOneClosure1x2(dataList, bannerShowReportHelper, this@MutiBannerView))
        }
    }

    /**
     * Same pattern as initThreeForOne, but driving the second slot's banner with its own helper.
     */
    private fun initThreeForTwo(dataList: List<TabBanner>?, binding: ViewThreeBannerBinding?) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        val bannerShowReportHelper = BannerShowReportHelper()

        binding?.apply {
            this.vThreeForTwo.setAdapter(MutiBannerViewInitThreeForTwoClosure1x1(dataList, this@MutiBannerView))
                .addBannerLifecycleObserver(getLifecycleOwner(this@MutiBannerView))
                .setIndicator(CircleIndicator(context))
                .addOnPageChangeListener(MutiBannerViewInitThreeForTwoClosure1x2(dataList, bannerShowReportHelper, this@MutiBannerView))
        }
    }

    /**
     * Third slot; like the other two, it returns early on an empty group.
     */
    private fun initThreeForThree(dataList: List<TabBanner>?, binding: ViewThreeBannerBinding?) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        val bannerShowReportHelper = BannerShowReportHelper()
        binding?.apply {
            this.vThreeForThree.setAdapter(MutiBannerViewInitThreeForThreeClosure1x1(dataList, this@MutiBannerView))
                .addBannerLifecycleObserver(getLifecycleOwner(this@MutiBannerView))
                .setIndicator(CircleIndicator(context))
                .addOnPageChangeListener(MutiBannerViewInitThreeForThreeClosure1x2(dataList, bannerShowReportHelper, this@MutiBannerView))
        }

    }


    /**
     * Internal visibility makes this reachable from other classes in the module, not only from
     * inside this view.
     */
    internal fun bannerClick(data: TabBanner?) {
        // Without a login, the tap only opens the login flow with this source tag, and neither
        // navigation nor reporting happens.
        if (!UserManager.getInstance().isLogin()) {
            ShanYanManager.openLoginAuth("Banner#click", false)
            return
        }
        // A null data, contentObj or url skips navigation, yet the report below still runs.
        data?.contentObj?.url?.let { Router.go(it) }
        // Arguments after the event names are key-value pairs; id and name go through even when
        // null.
        reportEvent("click", "ad_click", "ad", "ad_slot_id", data?.id, "ad_name", data?.name)

    }
}
