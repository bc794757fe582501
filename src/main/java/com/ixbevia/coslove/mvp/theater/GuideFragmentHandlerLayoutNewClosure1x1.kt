/*
 * Opens a BrowserDialog over the fragment's activity, loading the general purchase URL with type
 * and scences parameters. It does nothing when the fragment has no activity.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

internal class GuideFragmentHandlerLayoutNewClosure1x1(private val fragment: GuideFragment) :
    () -> Unit {
        override fun invoke() {
            fragment.activity?.also {
                BrowserDialog(
                    it,
                    WebUrl.GENERAL_PURCHASE.webParams("type", "stoneShortage")
                        .webParams("scences", "unlock_theater_chapters")
                ).show()
            }
        }
    }
