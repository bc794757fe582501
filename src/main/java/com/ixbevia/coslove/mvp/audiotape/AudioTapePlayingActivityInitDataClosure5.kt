/*
 * Lyrics callback that accepts a nullable list of rows and does nothing with it.
 */
package com.ixbevia.coslove.mvp.audiotape

import com.ixbevia.coslove.bean.LrcRowInfo

internal object AudioTapePlayingActivityInitDataClosure5 : (List<LrcRowInfo?>?) -> Unit {
    override fun invoke(lrcRows: List<LrcRowInfo?>?) {}
}
