/*
 * Builds the general purchase URL, with type "chat" for members or "member" otherwise and scences
 * "no_energy", then opens it in a BrowserDialog.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

internal class EnergyShatterInitViewClosure1x1(private val shatter: EnergyShatter) : () -> Unit {
    override fun invoke() {
        shatter.run {
            val webUrl =
                webParams(
                    webParams(
                        WebUrl.GENERAL_PURCHASE,
                        "type",
                        if (UserManager.getInstance().isMember()) "chat" else "member"
                    ),
                    "scences",
                    "no_energy"
                )
            // Keeping the dialog in cjDialog lets other shatter code reach it after it is shown.
            cjDialog = BrowserDialog(activity, webUrl)
            cjDialog?.show()
        }
    }
}
