/*
 * Callback that builds the general purchase URL with a stone-shortage type and the
 * unlock_theater_chapters scene, then shows it in a BrowserDialog attached to the view's context.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

internal class TheaterEndViewHandlerLayoutNewClosure2x1(private val view: TheaterEndView):()->Unit{
    override fun invoke(){
        val url = WebUrl.GENERAL_PURCHASE
            .webParams("type","stoneShortage")
            .webParams("scences","unlock_theater_chapters")

        BrowserDialog(view.context,url).show()
    }
}
