package com.ixbevia.coslove.bean

/**
 * For text, content keeps growing as typed chunks arrive; for audio, it holds the final URL.
 */
data class RecentChat (
// thread generate

    var type: String,

// uuid

    var msgId: String?,

// audio/text

    var contentType: String?,

// contentType对应的具体内容，text从打字机中累加。audio最终的音频url。

    var content: String?,
)
