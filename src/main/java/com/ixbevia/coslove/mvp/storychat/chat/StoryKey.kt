/*
 * Holds shared string keys, and each constant's value equals its own name.
 */
package com.ixbevia.coslove.mvp.storychat.chat

object StoryKey {
    const val storyId = "storyId"
    const val singleModel = "singleModel"
}
