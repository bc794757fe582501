/*
 * Wraps a nullable, read-only list of reply strings that defaults to null.
 */
package com.ixbevia.coslove.bean

data class LoveGuideReplays(val replays: List<String>? = null)
