/*
 * Replaces the text content of a narration item with the given string; items of any other holder
 * type are left unchanged.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsNarrationHolder

internal class HeartMomentsRecycleViewShatterOnMsgEventHandlerReplaceChatBarMsgClosure1x1(private val msg: String) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (it is HeartMomentsNarrationHolder) {
            it.data.content = msg
        }
    }

}
