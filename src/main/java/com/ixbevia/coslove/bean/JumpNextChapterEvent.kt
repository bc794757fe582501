/*
 * Holds one immutable chapter id string, with value equality from the data class.
 */
package com.ixbevia.coslove.bean

data class JumpNextChapterEvent(
    val chapterId: String
)
