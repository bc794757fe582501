/*
 * Mutable data holder: the numbers start at 0 and the strings at null until they are set.
 */
package com.ixbevia.coslove.bean

/**
 * 广播剧详情
 */
class AudioTapeDetail {
    var id: Long = 0
    var title: String? = null

    /**
     * 时长（毫秒）
     */
    var duration: Long = 0

    /**
     * 音频地址
     */
    var playUrl: String? = null

    /**
     * 字幕（WEBVTT）文件地址
     */
    var captionsUrl: String? = null
}
