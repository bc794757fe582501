/*
 * Looks up a screen-width-qualified dimension resource by a dp count and returns its size in
 * pixels.
 */
package com.ixbevia.coslove.utils

import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.lib.common.utils.AppUtils

class UIUtil {
    companion object {
        fun getDimenBySW(dp:Int):Float{
            var dp:Int = dp
            // Values outside 0..1080 are logged and clamped to 0 because only that range of sw_Ndp
            // resources is expected to exist.
            if (!(dp in 0..1080)) {
                LogUtils.e("超出xml定义的dimen范围：$dp")
                dp = 0
            }
            val dimenWidth = AppUtils.getContext().resources.getIdentifier(
                "sw_${dp}dp", "dimen", AppUtils.getContext().packageName
            )
            return AppUtils.getContext().resources.getDimension(dimenWidth)
        }
    }
}
