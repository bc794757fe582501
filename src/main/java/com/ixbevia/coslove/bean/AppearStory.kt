/*
 * Pairs an optional AI group id with an optional story id.
 */
package com.ixbevia.coslove.bean

data class AppearStory(
    val aiGroupId: String? = null,
    val storyId: String? = null
)
