/*
 * Holds a group's profile; every field except openRank is nullable, and openRank defaults to 0.
 */
package com.ixbevia.coslove.bean

data class GroupNotice(
    /// 群简介
    var description: String? = null,
    /// 群id
    var groupId: String? = null,
    /// 群logo
    var logo: String? = null,
    /// 群名字
    var name: String? = null,
    /// 群公告
    var noticeList: List<String>? = null,
    /// 群标签集
    var tagList: List<String>? = null,
    var openRank: Int = 0
)
