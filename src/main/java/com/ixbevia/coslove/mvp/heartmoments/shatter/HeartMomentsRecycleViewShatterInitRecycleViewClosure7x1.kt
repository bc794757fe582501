/*
 * Once the user's stone balance is known, either opens the purchase page in a browser dialog or
 * asks the view model to unlock the message at the captured list position.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

internal class HeartMomentsRecycleViewShatterInitRecycleViewClosure7x1(
    private val msg: Any,
    private val outer: HeartMomentsRecycleViewShatter,
    private val novelId: String?,
    private val position: Int
) : (StoneInfo) -> Unit {
    override fun invoke(stoneInfo: StoneInfo) {
        // The check is strictly greater: amount 10 with total 8 opens the purchase page, while
        // amount 8 with total 8 goes on to unlock.
        if ((msg as HeartMomentsMsg).amount > stoneInfo.total) {
            val url = WebUrl.GENERAL_PURCHASE
                .webParams("type", "stoneShortage")
                .webParams(
                    "scences",
                    "unlock_theater_image"
                )
            BrowserDialog(outer.activity, url).show()
        } else {
            outer.viewModel.unlockConversation(
                novelId,
                (msg as HeartMomentsMsg).chatMsgId,
                position
            )
        }
    }

}
