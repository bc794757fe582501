/*
 * Clears the world-chat first-time flag in KvModel once the guide is dismissed; showing the guide
 * changes nothing.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.widget.guideview.GuideBuilder

internal class WorldTitleShatterGuideVisibilityListener : GuideBuilder.OnVisibilityChangedListener {
    override fun onShown() {

    }

    override fun onDismiss() {
        KvModel.isFirstTimeInWorldChat = false
    }
}
