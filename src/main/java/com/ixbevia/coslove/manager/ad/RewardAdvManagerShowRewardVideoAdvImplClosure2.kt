/*
 * Handles the ad-shown event of a reward video: when the current activity belongs to another
 * package, it inflates a top bar, adds it to that activity's content view and keeps it in the
 * shared rewardAdvTopBar reference, so the timeout and reward handlers can later hide and remove
 * the same view. Tapping the bar's skip button opens a confirmation dialog whose two buttons are
 * handled by separate closure classes.
 */
package com.ixbevia.coslove.manager.ad

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.manager.ad.code.IRewardVideoAdv
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.getContentView
import com.ixbevia.coslove.utils.kt.inflate
import java.util.concurrent.atomic.AtomicReference

internal class RewardAdvManagerShowRewardVideoAdvImplClosure2(
	private val rewardAdvTopBar: AtomicReference<View?>,
	private val forNative: Boolean,
	private val onSkipCallback: (() -> Unit),
) : ((IRewardVideoAdv, String?) -> Unit) {
	override fun invoke(thisOnAdShow: IRewardVideoAdv, it: String?) {
		val act = thisOnAdShow.currentActivity()
		Log.i("RewardAdvManager", "act1 = $act")
		// The skip bar is only overlaid on activities outside the app's own package
		if (act != null && (act.javaClass?.name.let { it?.contains("com.ixbevia.coslove") ?: true })
				.not()
		) {
			rewardAdvTopBar.set(R.layout.layout_reward_adv_top_bar.inflate(act))
			rewardAdvTopBar.get()?.layoutParams =
				ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
			val btnSkip =
				rewardAdvTopBar.get()?.findViewById<TextView>(R.id.btnSkip)
			// If getContentView returns null, the bar is still stored in rewardAdvTopBar but never
			// appears on screen.
			act.getContentView()?.addView(rewardAdvTopBar.get())
			btnSkip?.setOnClickListener {
				act.createDialog().run {
					noAutoDismiss()
					title(if (forNative) "跳过广告将无法解锁下一章" else "跳过广告将无法领取聊天精力")
					message("确认跳过？")
					leftButton(
						"狠心跳过",
						click = RewardAdvManagerShowRewardVideoAdvImplClosure2x1x1x1(onSkipCallback, thisOnAdShow, this, act)
					)
					rightButton(
						"继续观看",
						click = RewardAdvManagerShowRewardVideoAdvImplClosure2x1x1x2(this)
					)
					show()
				}
			}
		}
	}
}
