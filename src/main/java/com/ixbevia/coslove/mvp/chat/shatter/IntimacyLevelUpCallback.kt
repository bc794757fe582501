/*
 * When the level-up animation finishes, this shows the upgrade dialog on the UI thread, passing
 * along the level gain and string list.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.widget.GiftAnimationView

/** 升级动画结束回调：动画结束后展示升级弹窗。 */
class IntimacyLevelUpCallback(
    private val shatter: IntimacyShatter,
    private val info: IntimacyInfo,
    private val levelUp: Int,
    private val list: List<String>,
) : GiftAnimationView.AnimationFinishCallBack {
    override fun finish() {
        // Shown only if the recorded popup level is lower: for example, 3 against 4 shows it, and
        // 4 against 4 does not.
        if (shatter.showPopByLevel < info.intimacyLevel) runOnUiThread {
            shatter.showIntimacyUpgradeDialog(info, levelUp, list)
        }
    }
}
