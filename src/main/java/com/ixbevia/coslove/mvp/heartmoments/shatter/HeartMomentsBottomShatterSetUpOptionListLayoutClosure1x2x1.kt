/*
 * Click action for one option: a locked option with a positive price goes to the unlock flow with
 * the option count; anything else is sent as the saved novel's choice, then the waiting layout
 * shows.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsMsgManager

internal class HeartMomentsBottomShatterSetUpOptionListLayoutClosure1x2x1(
    private val opt: OptionBean,
    private val shatter: HeartMomentsBottomShatter, private val optionList: List<OptionBean>
) : Function0<Unit> {
    override fun invoke() {
        // A locked option with amount 0 fails this test and is sent like a free choice.
        if (opt.isLock && opt.amount > 0) {
            shatter.unLockOption(opt, optionList.size)
        } else {
            // Expects the saved "novelId" to be a String; the cast throws otherwise.
            val novelId = shatter.getSaveData<Any>("novelId") as String
            HeartMomentsMsgManager.sendOptionsMsg(novelId, opt)
            shatter.showWaitLayout(opt)
        }
    }
}
