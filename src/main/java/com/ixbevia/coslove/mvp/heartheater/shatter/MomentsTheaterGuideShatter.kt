/*
 * Shows a full-screen end view over the theater activity's guide container, hiding the top bar
 * while it is up and restoring the bar when it is removed. The shatter listens on the event bus
 * from initView until onDestroy. After a pay-success event it pushes the stone total into
 * whichever end view is currently shown. The end view's listener either closes the guide and goes
 * back, or also records a finished chapter before going back.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.Chapter
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.mvp.heartheater.MomentsTheaterActivity
import com.ixbevia.coslove.mvp.heartheater.control.ITheaterEndListener
import com.ixbevia.coslove.mvp.heartheater.control.TheaterEndView
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsMsgManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentsTheaterGuideShatter :Shatter(){
    /**
     * Set by showGuide and cleared by hideGuide; while it is null, stone updates are ignored.
     */
    private var mTheaterEndView: TheaterEndView? = null
    override fun initView(contentView: View, savedInstanceState: Intent?) {
        super.initView(contentView, savedInstanceState)
        // Paired with the unregister in onDestroy, so events arrive only between these two calls.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        when (event?.key) {
            "KEY_PAY_SUCCESS" -> {//支付成功后监听宝石信息并刷新显示
                // The view field is read at each update, not when the observer is added, so
                // updates after hideGuide do nothing.
                StoneInfoManager.observe(activity as LifecycleOwner, Observer { stoneInfo: StoneInfo ->
                    mTheaterEndView?.updateStone(stoneInfo.total.toString()) })

            }
            else -> {
            }
        }
    }
    fun showGuide(type: Int,chapter: Chapter?) {
        (if (fragment == null) shatterManager?.findShatter(MomentsTheaterTopShatter::class.java) else shatterManagerFragment?.findShatter(MomentsTheaterTopShatter::class.java))?.apply {
           this.isShowTopBar(false)
        }

        val view= TheaterEndView(activity)
        view.layoutParams= ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.handlerEndType(this,type)
        view.listener = object : ITheaterEndListener {
            override fun hideGuide() {
                // Passing true makes hideGuide remove the view and then go back.
                this@MomentsTheaterGuideShatter.hideGuide(true)
            }
            override fun goBackMomentsChatAct() {
                val novelId = getSaveData("novelId") as String?
                val isFromRePlay = getSaveData("isFromRePlay") as Boolean?
                this@MomentsTheaterGuideShatter.hideGuide()
                // A null isFromRePlay also skips the insert, because only an explicit false
                // matches.
                if (isFromRePlay == false) HeartMomentsMsgManager.insertFinishTheaterChapterMsg(novelId, chapter)
                activity.onBackPressed()
            }

        }
        mTheaterEndView=view
        (activity as? MomentsTheaterActivity)?.binding?.flContentGuide?.apply {
            // Clearing the container first keeps at most one end view in it.
            removeAllViews()
            addView(view)

        }
    }
    fun hideGuide(goBack:Boolean=false){
        (if (fragment == null) shatterManager?.findShatter(MomentsTheaterTopShatter::class.java) else shatterManagerFragment?.findShatter(MomentsTheaterTopShatter::class.java))?.apply {
            this.isShowTopBar(true)
        }
        if (activity is MomentsTheaterActivity)  (activity as MomentsTheaterActivity)?.binding?.flContentGuide?.removeAllViews()
        mTheaterEndView=null
        if(goBack) activity.onBackPressed()

    }

}
