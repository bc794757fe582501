/*
 * Writes the unlock info's image URL into the item's lookOverUrl, but only when the value is an
 * AbsHeartMomentsHolder; any other value is ignored.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.ixbevia.coslove.bean.UnLockInfo
import com.ixbevia.coslove.mvp.heartmoments.holder.AbsHeartMomentsHolder

/**
 * 设置当前图片地址，不带animator
 */
internal class HeartMomentsRecycleViewShatterInitDataClosure1x1(private val info: UnLockInfo) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (it is AbsHeartMomentsHolder) {
            it.data.lookOverUrl = info.imgUrl
        }
    }
}
