/*
 * A no-argument callback bound to one dialog that resets the background scale to 1 and shows the
 * content layout. It also shows the first-time marker when the flag stored for the dialog's
 * memberId is set. It then fades the content in over 500 ms and types the message once the fade
 * ends.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.view.View

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import com.ixbevia.coslove.utils.kt.memberId

internal class AIChatXinYuDialogShowAnimClosure1x1(
    private val dialog: AIChatXinYuDialog,
) : Function0<Unit> {
    override operator fun invoke() {
        dialog.binding.bgContent.scaleX = 1f
        dialog.binding.bgContent.scaleY = 1f
        dialog.binding.contentLayout.visibility = View.VISIBLE
        if (KvModel.firstTimeUseXinYu.get(dialog.memberId())){
            dialog.binding.ivFirstTime.visibility = View.VISIBLE
        }
        // Once the content has faded in, type out the message text
        dialog.binding.contentLayout.animAlpha(0f, 1f, 500) {
            // A null data or null xinYuContent becomes an empty string here, so the typing step
            // still runs.
            dialog.binding.tvContent.setTextContent(dialog.data?.xinYuContent.orEmpty(), "#CCFFDDC3")
        }
        // After 1000 ms the typing has already begun, because the fade ended at 500 ms; the layout
        // then scrolls toward the far bottom over 10000 ms.
        dialog.binding.contentLayout.postDelayed(
            {dialog.binding.contentLayout.smoothScrollTo(0,Int.MAX_VALUE, 10000)}, 1000L)
    }
}
