/*
 * Copies the message's isInputIng flag onto the data of a heart-moments holder item; values that
 * are not an AbsHeartMomentsHolder are ignored.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.mvp.heartmoments.holder.AbsHeartMomentsHolder

internal class HeartMomentsRecycleViewShatterOnMsgEventHandlerUpdateMsgClosure1x1(private val msg: HeartMomentsMsg) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (it is AbsHeartMomentsHolder) {
            it.data.isInputIng = msg.isInputIng
        }
    }

}
