/*
 * Carries a video task's ids plus voice name, pitch, speed and volume, all strings.
 */
package com.ixbevia.coslove.bean

data class AICreateVideoResultEvent(
    var taskId: String? = null,
    var videoId: String? = null,
    //音色名称
    var name : String? = null,
    //音调
    var pitch : String ? = null,
    //语速
    var speed : String? = null,
    //音量
    var vol : String ? = null,
)
