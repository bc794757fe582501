/*
 * Describes a role card with its category, sex, tags and the first unresolved unlock point on its
 * clue line.
 */
package com.ixbevia.coslove.bean

/**
 * Every property has a default, so empty instances are allowed, and each instance gets its own
 * fresh tags list.
 */
data class UrgeRole(
    /**
     * 头象url
     */
    var avatarUrl: String? = null,
    /**昵称*/
    var nickname: String? = null,
    /**专属角色*/
    var role: String? = null,
    /**
     * 角色id
     */
    var roleId: String? = null,
    /**
     * 角色所在分类
     */
    var roleType: Int = 0,
    /**分类名称**/
    var roleTypeName: String? = null,
    /**
     *  性别
     */
    var sex: Int = 0,
    /**
     * 标签
     */
    var tags: MutableList<String> = arrayListOf(),

    /**当前线索下第一个未解决的解锁点id*/
    var chapterId: String? = null,
    /**解锁点章节号*/
    var chapterNum: Int = 0,
    /**是否解锁了专属*/
    var isLock: Boolean = false
)
