/*
 * Sets a loaded QR-code bitmap on the share layout's QR image view, then runs the completion
 * callback.
 */
package com.ixbevia.coslove.mvp.groupchat.view

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AIGroupMsgShareLayoutLoadQrCodeClosure(
    private val lifecycleScope: LifecycleCoroutineScope?,
    private val callBack: () -> Unit,
    private val layout: AIGroupMsgShareLayout
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null && lifecycleScope != null) {
            // The image is set before callBack runs, so the callback sees the QR code in place. A
            // null binding skips the image but still runs callBack.
            lifecycleScope.launch(Dispatchers.Main) {
                layout.binding?.ivQRCode?.setImageBitmap(bitmap)
                callBack()
            }
        } else {
            // A null bitmap or missing scope still calls callBack, so the caller is not left
            // waiting after a failed load.
            callBack()
        }
    }
}
