/*
 * Mutable record of storyId, aiGroupId, name and cover, each defaulting to null.
 */
package com.ixbevia.coslove.manager.db.bean

data class RelateStory(
    var storyId: String? = null,
    var aiGroupId: String? = null,
    var name: String? = null,
    var cover: String? = null
)
