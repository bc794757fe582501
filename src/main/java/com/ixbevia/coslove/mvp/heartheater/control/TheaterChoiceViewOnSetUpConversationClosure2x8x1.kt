/*
 * Click action for one theater choice option. A locked option with a positive cost goes to the
 * view's unlock flow, which receives the option count. Every other option advances the
 * conversation straight away.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.utils.KLog

internal class TheaterChoiceViewOnSetUpConversationClosure2x8x1(
    private val opt: OptionBean,
    private val view: TheaterChoiceView,
    private val optionList: List<OptionBean>

) : () -> Unit {
    override fun invoke() {
//        单次解开一个选项需要花费石头
        if (opt.isLock && opt.amount > 0) {
            view.unLockOption(opt,optionList.size)
        }else {

            KLog.i("剧场式","TheaterChoiceView 选项点击 jumpNextConversation")
            // The ?. call makes no jump when no conversation listener is set.
            view.conversationListener?.jumpNextConversation(opt)
        }
    }

}
