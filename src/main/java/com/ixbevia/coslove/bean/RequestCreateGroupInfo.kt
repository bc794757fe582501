/*
 * Collects the inputs for creating a group; every field has a default, so a bare instance has
 * visible 1, anonymousStatus 2 and empty lists.
 */
package com.ixbevia.coslove.bean

/**
 * The relationship, role and start-word lists are val and so are filled in place, while
 * supplementList is var and may be replaced whole.
 */
data class RequestCreateGroupInfo(
    var aiGroupId: String? = null,
    var avatarUrl: String? = null,
    var description: String? = null,
    var name: String? = null,
    val relationshipList: MutableList<CreateGroupRelationship> = mutableListOf(),
    val roleList: MutableList<String> = mutableListOf(),
    val startWordList: MutableList<CreateGroupStartWord> = mutableListOf(),
    var supplementList: MutableList< CreateGroupSupplement> = mutableListOf(),
    var visible: Int = 1, //是否公开
    var anonymousStatus: Int = 2, //是否匿名
    var isRepublish: Boolean = false
)
