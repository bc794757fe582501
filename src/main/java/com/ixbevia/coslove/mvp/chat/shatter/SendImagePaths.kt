/*
 * Opens the panel's send-image dialog only when given exactly one image path.
 */
package com.ixbevia.coslove.mvp.chat.shatter

class SendImagePaths(private val panel: AIChatBottomPanelShatter) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        // An empty list or several paths return early and show no dialog.
        if (it.size != 1){
            return
        }
        val path = it[0]
        panel.onShowSendImageDialog(path)
    }
}
