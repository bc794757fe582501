/*
 * Opens the capture dialog kept in a shared top-level variable, building a new one only when none
 * exists or the current one is hidden. The dialog receives the shatter's activity, role and
 * intimacy info, plus callbacks that refresh intimacy and open the gift panel.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.coslove.mvp.chat.dialog.CaptureProDialog
import com.ixbevia.coslove.mvp.chat.dialog.captureProDialog

/**
 * 打开 CaptureProDialog（全局单例），已在显示时不重复弹出。
 * 弹窗内点击「礼物」按钮后，通过 GiftShatter 显示礼物面板。
 */
class CaptureProDialogAction(
    private val shatter: IntimacyShatter,
    private val info: IntimacyInfo,
) : () -> Unit {
    override fun invoke() {
        // A dialog that is already showing is left alone, so repeated taps never stack copies.
        if (captureProDialog == null || !captureProDialog!!.isShowing) {
            captureProDialog = CaptureProDialog(
                shatter.activity,
                shatter.role,
                info,
                { shatter.getIntimacy() },
                // 无 Fragment 时从 ShatterManager 查找 GiftShatter，否则从 ShatterManagerFragment 查找
                {
                    (if (shatter.fragment == null) shatter.shatterManager?.getShatter<GiftShatter>()
                    else shatter.shatterManagerFragment?.getShatter<GiftShatter>())?.showGiftPanel()
                }
            )
            captureProDialog?.show()
        }
    }
}
