/*
 * Checks a creation-form string against the values in CreateCapsuleForm; a null receiver returns
 * false.
 */
@file:JvmName("CreateCapsuleFormKt")

package com.ixbevia.coslove.mvp.capsule.comm

fun String?.isAIGroupChat(): Boolean {
    return this == CreateCapsuleForm.AIGroupChat
}

fun String?.isStoryChat(): Boolean {
    return this == CreateCapsuleForm.StoryChat
}
