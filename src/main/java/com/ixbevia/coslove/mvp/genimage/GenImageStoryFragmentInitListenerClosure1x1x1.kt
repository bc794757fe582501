/*
 * Handles stone info for the image speed-up. When the cost is above the balance, it opens the
 * purchase web page in a browser dialog. Otherwise it shows a confirm dialog whose right button
 * calls the creating view model's speedUpCreateImage.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

/** Opens the purchase page when the stone balance is too low, otherwise asks to confirm the speed-up. */
internal class GenImageStoryFragmentInitListenerClosure1x1x1(
    private val fragment: GenImageStoryFragment
) : (StoneInfo) -> Unit {
    override fun invoke(it: StoneInfo) {
        // The check is strictly greater, so a cost equal to the balance (for example 10 and 10)
        // still reaches the confirm dialog.
        if (it.aiImgGen > it.total) {
            // Nothing is shown when the fragment has no activity or context.
            fragment.activity?.let { activity ->
                BrowserDialog(
                    activity, WebUrl.GENERAL_PURCHASE
                        .webParams("type", "stoneShortage")
                        .webParams("scences", "text2image_accelerate")
                ).show()
            }
        } else {
            fragment.context?.createDialog()?.apply {
                title("加速将消耗 ${it.aiImgGen} 月石")
                message("当前月石余额为：${it.total}")
                noLeftButton()
                rightButton("确认加速") {
                    fragment.creatingVM?.speedUpCreateImage()
                    dismiss()
                }
                closeButton {
                }
                show()
            }
        }
    }
}
