/*
 * When a full-screen video ad shows, this overlays a top bar with a skip button on the current
 * activity. Activities whose class name contains the app's own package prefix are skipped. The
 * inflated bar is kept in the shared skipLayout reference, where other code can find and remove
 * it. Tapping skip releases the ad, finishes the activity, then records the click for tracking.
 */
package com.ixbevia.coslove.manager.ad

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.ad.code.IFullScreenVideoAdv
import com.ixbevia.coslove.utils.kt.contentView
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.setMarginStart

import java.util.concurrent.atomic.AtomicReference

class RewardAdvManagerShowFullScreenVideoAdvClosure(private val skipLayout: AtomicReference<View?>): (IFullScreenVideoAdv, String?)->Unit {
    override fun invoke(adv: IFullScreenVideoAdv, it:String?){
        val act=adv.currentActivity()
        Log.i("RewardAdvManager","act4 = $act")
        // A null activity means no overlay is added at all.
        act?.let { activity ->
            // The skip bar is only added on third-party ad activities
            if (activity.javaClass.name.contains("com.ixbevia.coslove")) {
                return
            }
            // Overwrites any bar stored earlier, so later reads of skipLayout see only this
            // inflation.
            skipLayout.set(R.layout.layout_reward_adv_top_bar.inflate(activity))
            skipLayout.get()?.layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            val btnSkip=skipLayout.get()?.findViewById<TextView>(R.id.btnSkip)
            activity.contentView?.addView(skipLayout.get())
            btnSkip?.setMarginStart(15.dp2px)
            btnSkip?.setOnClickListener { view ->
                adv.release()
                activity.finish()
                GravityEngineAutoTrackHelper.trackViewOnClick(view)
            }
            // After 5*1000L ms, which is five seconds, the button is hidden and the bar is
            // removed. Skip is therefore only offered early in playback.
            btnSkip?.postDelayed({
                btnSkip.visibility = View.GONE
                activity.contentView?.removeView(skipLayout.get())
            },5*1000L)
        }
    }
}
