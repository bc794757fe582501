package com.ixbevia.coslove.bean

/**
 * Role card in a group draft; roleId is a temporary UUID, type defaults to 0 (unset).
 */
data class CreateGroupRole(
    var avatarUrl: String? = null,
    var isExclusive: Boolean = false, // 是否专属
    var isPrivate: Boolean = false, // 是否隐私
    var nickname: String? = null,  //昵称
    var role: String? = null,  //角色
    var type: Int = 0, //1男 2女 3其他 4保密
    var roleId: String? = null, // 临时uuid
    var isSelect: Boolean = false, //是否是 我
)
