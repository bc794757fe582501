/*
 * Shared animation durations: 250 for role animations and 150 for dialog ones.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

object AIConversationAnimalTime {
    //屏幕动画时长
    val roleAnimalTime = 250L
    val dialogAnimalTime = 150L
}
