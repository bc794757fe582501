/*
 * Handles the stone balance reported for an unlock attempt. If the option costs more than
 * stoneInfo.total, a purchase page is opened in a BrowserDialog. Otherwise the unlock is passed to
 * the listener along with optionSize. For example, a cost of 30 against a total of 20 opens the
 * dialog, while a cost of 20 against 20 unlocks.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

class TheaterImageSelectViewUnLockOptionClosure(
    private val opt: OptionBean,
    private val selectView: TheaterImageSelectView,
    private val optionSize:Int
): (StoneInfo) -> Unit {
    override fun invoke(stoneInfo: StoneInfo) {
        if(opt.amount>stoneInfo.total){
            val url = WebUrl.GENERAL_PURCHASE.webParams("type","stoneShortage").webParams("scences","unlock_theater_options")
            BrowserDialog(
                selectView.context,
                url,
            ).show()
        }else{
            selectView.conversationListener?.unlockOption(opt,optionSize)
        }

    }
}
