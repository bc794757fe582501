/*
 * Takes a Boolean it ignores and appends each prepared view, in list order, to the shatter's send
 * layout, giving each view a 1dp top margin.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.view.View
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginTop

internal class HeartMomentsBottomShatterSetUpOptionListLayoutClosure2(
    private val viewList: List<View>,
    private val shatter: HeartMomentsBottomShatter
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        viewList.forEach { view ->
            shatter.binding.sendLayout.addView(view)
            view.setMarginTop(1.dp2px)
        }
    }
}
