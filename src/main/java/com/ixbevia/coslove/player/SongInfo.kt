package com.ixbevia.coslove.player

import java.io.Serializable

/**
 * One audio to play. [songId] identifies it (e.g. to tell whether it is the one playing) and
 * [songUrl] is where it is played from: an http(s) url or a local file path.
 */
data class SongInfo(
    var songId: String = "",
    var songUrl: String = "",
    var songName: String = "",
    var songCover: String = "",
    var artist: String = "",
    /** 时长（秒），仅供展示 */
    var duration: Int = 0,
    /** 所属角色 */
    var role: String? = null,
    /** 列表中的位置，回调时用来找到对应的条目 */
    var position: Int = -1,
    /** 调用方附带的数据 */
    var objectValue: Any? = null,
    /** 播放时使用的声音通道，见 [IPlayerControl.setAudioStreamType] */
    var currAudioStreamType: Int = ST.MODE_NORMAL,
) : Serializable
