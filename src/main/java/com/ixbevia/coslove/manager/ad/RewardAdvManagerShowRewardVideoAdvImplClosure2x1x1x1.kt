/*
 * Dialog action that abandons a playing reward ad. It runs the skip callback, reports a
 * midway_exit click event, releases the ad, dismisses the captured dialog and finishes the
 * activity, in that order.
 */
package com.ixbevia.coslove.manager.ad

import android.app.Activity

import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.manager.ad.code.IRewardVideoAdv
import com.ixbevia.coslove.manager.report.reportEvent

class RewardAdvManagerShowRewardVideoAdvImplClosure2x1x1x1(private val onSkipCallback:()->Unit,private val adv:IRewardVideoAdv,private val dialog: MaterialDialog,private val act:Activity):
  (MaterialDialog)->Unit {
    override fun invoke(it:MaterialDialog){
        onSkipCallback()
        reportEvent("click", "exit_viewing","advertising_video_playback", "exit_type", "midway_exit")
        adv.release()
        dialog.dismiss()
        act.finish()
    }
}
