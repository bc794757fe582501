/*
 * Receives the stone balance for an option unlock: if the price exceeds the total, a purchase page
 * tagged for option unlocking opens; otherwise the view model unlocks the option with the option
 * count.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.content.Context
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

internal class HeartMomentsBottomShatterUnLockOptionClosure(
    private val opt: OptionBean,
    private val shatter: HeartMomentsBottomShatter, private val optionSize: Int
) : Function1<StoneInfo, Unit> {
    override fun invoke(it: StoneInfo) {
        // Strict comparison: amount 10 against total 10 unlocks, while amount 11 opens the
        // purchase page.
        if (opt.amount > it.total) {
            val url =
                WebUrl.GENERAL_PURCHASE.webParams("type", "stoneShortage")
                    .webParams("scences", "unlock_theater_options")
            BrowserDialog(shatter.activity as Context, url).show()
        } else {
            shatter.detailViewModel.unlockOption(opt, optionSize)
        }
    }
}
