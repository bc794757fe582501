/*
 * Holds the mutable fields of a story-publish request: the anonymity code, the story id and a
 * remark.
 */
package com.ixbevia.coslove.bean

data class PublishStoryRequestBean (
    var anonymous: Int= 0, // 1是，2否
    var storyId: String? = null,
    var remark: String? = null,
)
