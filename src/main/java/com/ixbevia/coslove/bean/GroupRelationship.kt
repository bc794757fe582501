package com.ixbevia.coslove.bean

/**
 * 群关系
 */
class GroupRelationship {
    /// 群关系
    var relation: String? = null

    /// 用户角色
    var role: String? = null

    /// 用户细角色
    var subRole: String? = null
}
