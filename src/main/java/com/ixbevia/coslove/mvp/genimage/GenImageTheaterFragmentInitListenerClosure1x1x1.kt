/*
 * Handles the StoneInfo result for speeding up image creation. When the cost exceeds the balance
 * it opens a purchase page in a browser dialog; otherwise it asks for confirmation before calling
 * speedUpCreateImage on the creating view model.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

class GenImageTheaterFragmentInitListenerClosure1x1x1(private val fragment: GenImageTheaterFragment):(StoneInfo) ->Unit {
    override fun invoke(info: StoneInfo) {
        // The test is strictly greater, so a cost equal to the balance (10 against 10) still
        // reaches the confirmation dialog.
        if (info.aiImgGen > info.total) {
            fragment.activity?.run {
                val url = WebUrl.GENERAL_PURCHASE.webParams("type","stoneShortage")
                    .webParams("scences", "text2image_accelerate")
                BrowserDialog(this, url).show()
            }
            return
        }

        fragment.context?.createDialog()?.apply {
            title("加速将消耗 ${info.aiImgGen} 月石")
            message("当前月石余额为：${info.total}")
            noLeftButton()
            rightButton("确认加速") {
                fragment.creatingVM?.speedUpCreateImage()
                dismiss()
            }
            closeButton {  }
            show()
        }
    }

}
