/*
 * Serializable holder of one video's playback and caption data, where every string field starts
 * null until set.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

class VideoInfo : Serializable {

    var videoId: String? = null
    var videoUrl: String? = null
    var nickname: String? = null
    var avatarUrl: String? = null
    var background: String? = null
    var role: String? = null
    var captions: String? = null
    var region: String? = null
    var playAuth: String? = null
    var playType: String? = null
    var roleVideoId: String? = null
    var stopPoint: List<Int> = ArrayList()
    var stopLine: List<Int> = ArrayList()
    /**
     * This is the only mutable list, so callers may edit it in place.
     */
    var captionDuration: MutableList<Int> = ArrayList()
}
