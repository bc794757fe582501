/*
 * Marks a list item's message as a finished theater, the flag the tip holder reads for its bottom
 * placeholder; non-holder items throw.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.ixbevia.coslove.mvp.heartmoments.holder.AbsHeartMomentsHolder

internal object HeartMomentsBottomShatterShowHeartMomentsHurryClosure1x1 : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val holder = it as AbsHeartMomentsHolder
        //标记结束
        holder.data.isFinishTheater = true
    }
}
