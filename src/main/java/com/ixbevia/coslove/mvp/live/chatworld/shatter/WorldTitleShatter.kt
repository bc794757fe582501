/*
 * Builds the title bar of the world chat screen: the back and settings buttons, a rank entry, a
 * collapsible bulletin banner and a one-time guide over the title. Values such as WorldKey, title
 * and avatar come from getSaveData, and getBinding caches the view binding that every other method
 * uses. Other shatters are reached through findShatter, either to save and clear state before
 * finishing or to shift the message list when the bulletin shows or hides. Scroll callbacks from
 * the list fade the activity's title bar out and back in. Red packet notices arriving on EventBus
 * are forwarded again, delayed while the bulletin is expanded.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.alibaba.fastjson.JSONArray
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.RedPacketNoticeTransactionEvent
import com.ixbevia.coslove.databinding.ShatterWorldTitleBarBinding
import com.ixbevia.coslove.mvp.live.chatworld.WorldChatActivity
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveChatRecycleViewOpt
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecordShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.mvp.live.setting.LiveGroupSettingActivity
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.widget.guideview.Component
import com.ixbevia.coslove.widget.guideview.Guide
import com.ixbevia.coslove.widget.guideview.GuideBuilder
import com.ixbevia.lib.common.utils.ActivityManager
import com.youth.banner.adapter.BannerAdapter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorldTitleShatter : Shatter() {

    /**
     * Each flag guards only its own direction, so repeated scroll callbacks do not restart a
     * running hide or show animation.
     */
    private var isHideAnimRunning = false
    private var isShowAnimRunning = false
    /**
     * Holds the last started animator, hide or show, so onDestroy can cancel it.
     */
    private var anim: ObjectAnimator? = null

    /**
     * 0 means the bulletin area is collapsed to height 0 and 1 means it is expanded to wrap its
     * content; the red packet handler also reads it.
     */
    private var bulletinSwitch = 0
    /**
     * Set by showBulletin and cleared by hideBulletin.
     */
    var hasBulletin = false

    override fun getLayoutResId(): Int {
        return R.layout.shatter_world_title_bar
    }

    /**
     * Calls the generated static bind(View) method through reflection on containView on the first
     * call, then returns the binding cached in viewBinding.
     */
    fun getBinding(): ShatterWorldTitleBarBinding {
        if (viewBinding == null) {
            val bindView =
                ShatterWorldTitleBarBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, containView) as ShatterWorldTitleBarBinding
            viewBinding = bindView
        }
        return viewBinding as ShatterWorldTitleBarBinding
    }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)

        // Paired with the unregister call in onDestroy so that onReceivedEvent receives events
        // only while the shatter is alive.
        EventBusUtils.register(this)

        getBinding().worldChatTitle.text = getSaveData("title") as CharSequence?
        getBinding().rootLayout.setOnClickListener {
            GravityEngineAutoTrackHelper.trackViewOnClick(
                it
            )
        }
        // The draft is saved and the list and chat record are cleared before finish, so that this
        // work runs while the other shatters are still reachable.
        getBinding().btnBlack.setOnClickListener {
            findShatter<WorldBottomShatter>()?.saveDraft()
            findShatter<LiveChatRecycleViewShatter>()?.onClearWhenFinish()
            findShatter<LiveChatRecordShatter>()?.clearChatRecord()
            finish()
            GravityEngineAutoTrackHelper.trackViewOnClick(
                it
            )
        }
        (activity as? WorldChatActivity)?.binding?.btnBlack2?.setOnClickListener {
            findShatter<WorldBottomShatter>()?.saveDraft()
            findShatter<LiveChatRecycleViewShatter>()?.onClearWhenFinish()
            findShatter<LiveChatRecordShatter>()?.clearChatRecord()
            finish()
            GravityEngineAutoTrackHelper.trackViewOnClick(
                it
            )
        }
        getBinding().btnMore.setOnClickListener {
            // Any saved value that is missing becomes an empty string, and the welcome text is
            // built from the title.
            LiveGroupSettingActivity.startGroupSetting(
                ActivityManager.getInstance().currentActivity(),
                getSaveData("WorldKey") as String? ?: "", getSaveData("avatar") as String? ?: "",
                getSaveData("title") as String? ?: "",
                "欢迎来到${getSaveData("title") as String? ?: ""}"
            )
            GravityEngineAutoTrackHelper.trackViewOnClick(
                it
            )
        }

        // The guide shows only when the first-time flag is set and WorldKey equals this fixed key.
        if (KvModel.isFirstTimeInWorldChat && getSaveData<String>("WorldKey") == "666666") {
            showGuide()
        }

        getBinding().bulletinSwitch.setOnClickListener {
            if (bulletinSwitch == 0) {
                bulletinSwitch = 1
                // The layout params are changed in place, so requestLayout below is needed to
                // apply the new height.
                getBinding().bulletinRoot.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                getBinding().bulletinSwitch.setImageResource(R.drawable.ic_world_chat_bulletin_hide)
            } else {
                bulletinSwitch = 0
                getBinding().bulletinRoot.layoutParams.height = 0
                getBinding().bulletinSwitch.setImageResource(R.drawable.ic_world_chat_bulletin_show)
            }
            getBinding().bulletinRoot.requestLayout()
            GravityEngineAutoTrackHelper.trackViewOnClick(
                it
            )
        }

        getBinding().bulletinRoot.setOnClickListener {
            findShatter<WorldBulletinShatter>()?.showBulletinDetailDialog()
            GravityEngineAutoTrackHelper.trackViewOnClick(
                it
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The rank is requested again on every resume, so it is refreshed after the user comes
        // back from another screen.
        requestRankInfo()
    }

    fun showRankLayout(openRank: Int) {
        // The rank entry is shown only when openRank is 1; any other value, 0 included, hides it.
        getBinding().rankLayout.isVisible = openRank == 1

        getBinding().rankLayout.setOnClickListener {
            WebUrl.GROUP_RANKING_LIST.webParams(
                    "groupId",
                    getSaveData("WorldKey") as String? ?: ""
                ).navToWebPager()
            GravityEngineAutoTrackHelper.trackViewOnClick(
                it
            )
        }
    }

    private fun requestRankInfo() {
        // Each JSON array that passes checkCode is handed to a new RankInfoAvatarCollector with
        // this shatter. Any error is absorbed by catch, and the job ends with lifecycleScope.
        getHostApi().getTopRanking(getSaveData("WorldKey") as String? ?: "")
            .asHttpData<JSONArray>()
            .checkCode() //请求接口返回码处理
            .transform<JSONArray, Unit?> { RankInfoAvatarCollector<JSONArray>(this, this@WorldTitleShatter).emit(it) }
            .catch { }
            .launchIn(lifecycleScope)
    }

    /**
     * Every banner item is a TextView that fills its parent, and a tap passes that item's own
     * string, which may be null, to callBack.
     */
    fun setBulletinBannerView(dataList: List<String?>, callBack: (String?) -> Unit) {
        getBinding().vBanner
            .setAdapter(object : BannerAdapter<String?, RecyclerView.ViewHolder>(dataList) {
                override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val textView = TextView(parent.context)
                    textView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    return object : RecyclerView.ViewHolder(textView) {}
                }

                override fun onBindView(holder: RecyclerView.ViewHolder, data: String?, position: Int, size: Int) {
                    (holder.itemView as TextView).text = data
                    holder.itemView.setOnClickListener { callBack(data) }
                }
            })
            .addBannerLifecycleObserver(activity as LifecycleOwner)
    }

    fun hideBulletin() {
        // hasBulletin and the list's top margin are updated together with the visibility, so the
        // message list stays aligned with the banner.
        getBinding().bulletinGroup.visibility = View.GONE
        hasBulletin = false
        findShatter<ILiveChatRecycleViewOpt>()?.updateMsgListViewMarginTop(false)
    }

    fun showBulletin() {
        getBinding().bulletinGroup.visibility = View.VISIBLE
        hasBulletin = true
        findShatter<ILiveChatRecycleViewOpt>()?.updateMsgListViewMarginTop(true)
    }

    /**
     * RecyclerView 滚动停止回调
     */
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // When the list comes to rest, the title bar fades back in.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            startShowBulletinAnim()
        }
    }

    /**
     * RecyclerView 滚动回调
     */
    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A negative dy means the list moved toward its start, and that fades the title bar out;
        // scrolling the other way does not start the hide animation.
        if (dy < 0) {
            startHideBulletinAnim()
        }
    }

    /**
     * 执行隐藏横幅动画
     */
    private fun startHideBulletinAnim() {
        val animView = (activity as WorldChatActivity).binding.titleBar
        if (isHideAnimRunning) {
            return
        }
        // An alpha of 0 means the bar is already hidden, so nothing is started.
        if (animView.alpha == 0f) {
            return
        }

        isHideAnimRunning = true

        // The bar moves 20dp up while fading from opaque to transparent over 300 ms; the show
        // animation plays the exact reverse.
        val pvTX = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y, 0f, getDp2px(-20f)
        )
        val pvA = PropertyValuesHolder.ofFloat(
            View.ALPHA, 1f, 0f
        )
        anim = ObjectAnimator.ofPropertyValuesHolder(animView, pvTX, pvA).setDuration(300)
        anim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Once the bar is gone, btnBlack2 is shown so that a back button stays reachable.
                isHideAnimRunning = false
                (activity as? WorldChatActivity)?.binding?.btnBlack2?.visibility = View.VISIBLE
            }
        })
        anim?.start()
    }

    /**
     * 执行显示横幅动画
     */
    private fun startShowBulletinAnim() {
        val animView = (activity as WorldChatActivity).binding.titleBar
        if (isShowAnimRunning) {
            return
        }
        // An alpha of 1 means the bar is already fully shown.
        if (animView.alpha == 1f) {
            return
        }

        isShowAnimRunning = true

        val pvTX = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y, getDp2px(-20f), 0f
        )
        val pvA = PropertyValuesHolder.ofFloat(
            View.ALPHA, 0f, 1f
        )
        anim = ObjectAnimator.ofPropertyValuesHolder(animView, pvTX, pvA).setDuration(300)
        anim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isShowAnimRunning = false
                (activity as? WorldChatActivity)?.binding?.btnBlack2?.visibility = View.GONE
            }
        })
        anim?.start()
    }

    /**
     * 新手引导
     */
    var guidView: Guide? = null
    private fun showGuide() {
        // A guide that is still showing is dismissed first, so calling this again does not stack
        // two overlays.
        if (guidView != null) guidView!!.dismiss()

        // Posted to the title view so that the guide is built after layout, when the target has a
        // size and position to highlight.
        getBinding().worldChatTitle.post {
            val builder = GuideBuilder()
            builder.setTargetView(getBinding().worldChatTitle)
            // The overlay is drawn at alpha 178 of 255. The highlight has corner radius 100 and
            // extends 10 above and below the title and 20 to each side.
            builder.setAlpha(178)
            builder.setHighTargetCorner(100)
            builder.setHighTargetPaddingTop(10)
            builder.setHighTargetPaddingBottom(10)
            builder.setHighTargetPaddingLeft(20)
            builder.setHighTargetPaddingRight(20)
            builder.setOutsideTouchable(true)
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                }
            })
            // Both components sit below the title, centred, with no offset, and tapping either one
            // dismisses the guide.
            builder.addComponent(object : Component {
                override fun getView(inflater: LayoutInflater): View {
                    val tipView = View(inflater.context)
                    tipView.setOnClickListener { guidView?.dismiss() }
                    return tipView
                }

                override fun getAnchor(): Int = Component.ANCHOR_BOTTOM

                override fun getFitPosition(): Int = Component.FIT_CENTER

                override fun getXOffset(): Int = 0

                override fun getYOffset(): Int = 0
            })
            builder.addComponent(object : Component {
                override fun getView(inflater: LayoutInflater): View {
                    val closeView = View(inflater.context)
                    closeView.setOnClickListener { guidView?.dismiss() }
                    return closeView
                }

                override fun getAnchor(): Int = Component.ANCHOR_BOTTOM

                override fun getFitPosition(): Int = Component.FIT_CENTER

                override fun getXOffset(): Int = 0

                override fun getYOffset(): Int = 0
            })
            guidView = builder.createGuide()
            guidView?.show(activity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: RedPacketNoticeTransactionEvent) {
        // Events with no inner event are dropped. Otherwise the inner event is posted again on the
        // bus.
        if (event.event != null) {
            //如果开着横幅，转发通知事件延迟三秒
            if (bulletinSwitch == 1) {
                LogUtils.i("需要延迟3秒再转发红包通知事件")
                // After 3000 ms the inner event is posted only if the activity check passes, and
                // the bulletin is hidden first so that the notice is not shown under the banner.
                getBinding().root.postDelayed({
                    if (activity.activityIsAlive()) {
                        LogUtils.i("转发红包通知事件(3秒后)")
                        hideBulletin()
                        EventBusUtils.post(event.event)
                    }
                }, 3000)
            } else {
                LogUtils.i("直接转发红包通知事件")
                EventBusUtils.post(event.event)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // Canceling also ends the animator, so its end listener runs and resets the running flag
        // and btnBlack2.
        anim?.cancel()
    }
}
