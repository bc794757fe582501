/*
 * Checks the user's stone balance before unlocking an option. If the option costs more than the
 * balance, a purchase page opens in a browser dialog. Otherwise the listener unlocks the option.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

internal class TheaterChoiceViewUnLockOptionClosure(
    private val opt: OptionBean,
    private val view: TheaterChoiceView,
    private val optionSize: Int
) :
    (StoneInfo) -> Unit {
    override fun invoke(stoneInfo: StoneInfo) {
        // An exact balance is enough: a cost of 5 with 5 stones unlocks.
        if (opt.amount > stoneInfo.total) {

            val url = WebUrl.GENERAL_PURCHASE
                .webParams("type", "stoneShortage")
                .webParams("scences", "unlock_theater_options")
            BrowserDialog(view.context, url).show()

        } else {
            view.conversationListener?.unlockOption(opt, optionSize)
        }
    }
}
