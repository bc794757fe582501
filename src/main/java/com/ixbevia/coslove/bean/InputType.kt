/*
 * Distinct integer codes from 0 to 6 for input modes; close is 6 even though it is listed first.
 */
package com.ixbevia.coslove.bean

object InputType {
    //关闭
    const val close = 6
    //键盘
    const val keyboard = 0
    //聊天辅助
    const val loveGuide = 1
    //指导设置
    const val loveGuideSetting = 2
    const val emoji = 3
    const val voice = 4
    const val none = 5
}
