package com.ixbevia.coslove.bean

/**
 * 群角色相关补充
 */
class GroupSupplement {
    /// 群成员称呼
    var callName: String? = null

    /// 角色
    var role: String? = null

    /// 角色包装
    var roleWrap: String? = null
}
