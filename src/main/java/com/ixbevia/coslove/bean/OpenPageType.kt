package com.ixbevia.coslove.bean

/**
 * 打开页面类型
 */
object OpenPageType {
    /**
     * 打开送礼界面
     */
    const val gift = "gift"
}
