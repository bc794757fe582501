/*
 * Describes a role's voice: identifiers, logo, preview link, and integer speed, volume and pitch,
 * each defaulting to zero.
 */
package com.ixbevia.coslove.bean

data class RoleVoiceInfo(
    var name: String? = null,
    var voiceId: String? = null,
    var type: Int = 0,// 1用户选择   2自动匹配
    var logo: String? = null,
    var auditionUrl: String? = null,
    var speed: Int = 0,
    var vol: Int = 0,
    var pitch: Int = 0
)
