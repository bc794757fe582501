/*
 * Handles a tap on an ImageView by first reporting a click event for the creation guide and then
 * opening the guide web page, ignoring the tapped view.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import android.widget.ImageView

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.navToWebPager

internal object AiTheaterCreateActivityInitViewClosure2 : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        reportEvent(
            "click",
            "authoring_guide_click",
            "theater_creation"
        )
        WebUrl.THEATER_GUIDE_PAGE.navToWebPager()
    }

}
