package com.ixbevia.coslove.mvp.chat.shatter

/**
 * 打开礼物面板：查找 GiftShatter 并调用显示礼物面板的方法。
 */
class GiftPanelAction(private val shatter: IntimacyShatter) : () -> Unit {
    /**
     * If no GiftShatter is registered, or the manager is null, nothing happens.
     */
    override fun invoke() {
        // 无 Fragment 时从 ShatterManager 查找 GiftShatter，否则从 ShatterManagerFragment 查找
        (if (shatter.fragment == null) shatter.shatterManager?.getShatter<GiftShatter>()
        else shatter.shatterManagerFragment?.getShatter<GiftShatter>())?.showGiftPanel()
    }
}
