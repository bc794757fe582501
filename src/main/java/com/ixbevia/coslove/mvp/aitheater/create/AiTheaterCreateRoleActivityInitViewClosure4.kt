/*
 * Click handler for an ImageView that logs an authoring-guide click event under theater creation,
 * then opens the theater guide web page.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import android.widget.ImageView
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.navToWebPager

internal object AiTheaterCreateRoleActivityInitViewClosure4 : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        reportEvent("click", "authoring_guide_click", "theater_creation")
        WebUrl.THEATER_GUIDE_PAGE.navToWebPager()
    }
}
