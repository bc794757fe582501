/*
 * Opens the general purchase page in a browser dialog over the shatter's activity, with the URL
 * tagged as a stone shortage.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.content.Context
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

internal class HeartMomentsBottomShatterShowHeartMomentsEnterLayoutClosure2x2(private val shatter: HeartMomentsBottomShatter) :
    Function0<Unit> {
    override fun invoke() {
        val url = WebUrl.GENERAL_PURCHASE.webParams("type", "stoneShortage")
            .webParams("scences", "")
        // A new dialog is built on each invoke, so every call shows another one.
        BrowserDialog(shatter.activity as Context, url).show()
    }
}
