/*
 * Navigates from the shatter's activity to the moments theater screen for the given novel and next
 * chapter, with loading turned off.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.app.Activity
import com.ixbevia.coslove.mvp.heartheater.MomentsTheaterActivity
import com.ixbevia.coslove.utils.kt.navigationTo

internal class HeartMomentsBottomShatterShowHeartMomentsEnterLayoutClosure2x3(
    private val shatter: HeartMomentsBottomShatter,
    private val novelId: String,
    private val nextChapterId: String?
) : Function0<Unit> {
    /**
     * nextChapterId may be null and is passed through as it is.
     */
    override fun invoke() {
        (shatter.activity as Activity).navigationTo<MomentsTheaterActivity>(
            "novelId" to novelId,
            "chapterId" to nextChapterId,
            "isNeedLoading" to false
        )
    }
}
