/*
 * Builds the purchase URL with `type=member` plus `scences` and `role` (null becomes empty) and
 * shows it in a browser dialog over the current activity, or does nothing if there is none.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

object GoMemberPageHelper {

    fun goForOpenMember(scences: String = "", role: String? = null) {
        val url = WebUrl.GENERAL_PURCHASE
            .webParams("type", "member")
            .webParams("scences", scences)
            .webParams("role", role ?: "")
        currentActivity()?.let {
            BrowserDialog(it, url).show()
        }
    }
}
