/*
 * Mutable record of one AI chat group: id, name, avatar, chapter, and story and exclusive flags.
 */
package com.ixbevia.coslove.manager.db.bean

class AIChatGroupBase {
    var aiGroupId: String?=null//该组id
    var name: String? = null
    var isStory: Boolean = false
    var avatarUrl: String? = null
    var currentChapter = 0
    var isExclusive: Boolean = false
}
