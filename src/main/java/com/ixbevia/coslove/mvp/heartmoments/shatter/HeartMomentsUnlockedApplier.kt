/*
 * Applies an unlock result to a heart-moments item: the look-over URL becomes the shown image, the
 * media status is set and the animation flag is raised.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.mvp.heartmoments.holder.AbsHeartMomentsHolder

/**
 * 把查看图片地址写回条目，并标记显示查看动画
 */
internal class HeartMomentsUnlockedApplier(private val msg: Any) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (it is AbsHeartMomentsHolder) {
            it.data.apply {
                // msg must be a HeartMomentsMsg, or this cast throws whenever a holder item is
                // passed in.
                imgUrl = (msg as HeartMomentsMsg).lookOverUrl
                mediaStatus = 1
                isShowLookOverAnim = true
            }
        }
    }

}
