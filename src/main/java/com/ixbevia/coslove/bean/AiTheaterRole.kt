/*
 * Holds one mutable role entry with voice settings and an identifying code.
 */
package com.ixbevia.coslove.bean

import java.util.UUID

/**
 * equals and hashCode include code, so two roles built without one differ by their random codes.
 */
data class AiTheaterRole(
    var avatarUrl: String? = null,
    var id: String? = null,
    var name: String? = null,
    var novelId: String? = null,
    var pitch: String? = null,
    var player: Int? = 0,
    var setting: String? = null,
    var sourceRoleId: String? = null,
    var speed: String? = null,
    var voiceId: String? = null,
    var voiceName: String? = null,
    var vol: String? = null,
    var code: String? = null,
    var roleName: String? = null,
    var role: String? = null
) {
    // code 为空时生成一个随机的唯一标识
    init {
        if (code.isNullOrEmpty()) {
            code = UUID.randomUUID().toString()
        }
    }

    /**
     * Overwrites every field, code included, so afterwards this instance compares equal to source.
     */
    fun copyFrom(source: AiTheaterRole) {
        avatarUrl = source.avatarUrl
        id = source.id
        name = source.name
        novelId = source.novelId
        pitch = source.pitch
        player = source.player
        setting = source.setting
        sourceRoleId = source.sourceRoleId
        speed = source.speed
        voiceId = source.voiceId
        voiceName = source.voiceName
        vol = source.vol
        code = source.code
        roleName = source.roleName
        role = source.role
    }

    /**
     * Only name, setting and voiceId must be non-null and non-empty; other fields are ignored.
     */
    fun isLegal(): Boolean = !name.isNullOrEmpty() && !setting.isNullOrEmpty() && !voiceId.isNullOrEmpty()
}
