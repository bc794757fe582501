/*
 * Click action for an image option. A locked option with a positive price goes to the select
 * view's unlock flow, along with the list's item count (orDef is used when the binding, list or
 * adapter is null). Any other option is flagged as chosen from the image selection and advances
 * the conversation directly.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.ixbevia.coslove.base.adapter.getBindingAdapter
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef

class TheaterImageSelectViewUpdateStoneBtnClosure1x1(
    private val opt: OptionBean,
    private val selectView: TheaterImageSelectView,
):()->Unit{
    override fun invoke() {
        if(opt.isLock&&opt.amount>0){
            selectView.unLockOption(opt,selectView.binding?.recycleView?.getBindingAdapter()?.itemCount.orDef())
        }else{
            KLog.i("剧场式", "TheaterImageSelectView 图片选择 jumpNextConversation")
            opt.fromImageSelect = true
            selectView.conversationListener?.jumpNextConversation(opt)
        }
    }

}
