/*
 * Holds the string keys used both as intent extra names and as shared-data keys in the shatter
 * manager, so each value is passed and stored under one name.
 */
package com.ixbevia.coslove.mvp.capsule.create

object CreateCapsuleKey {

    const val isOpenSwitch = "isOpenSwitch"

    const val chatNoteList = "ChatNoteList"

    const val createCapsuleForm = "createCapsuleForm"

    const val role = "role"

    const val nickname = "nickname"

    const val avatar = "avatar"

    const val theaterId = "theaterId"

    const val theaterTitle = "theaterTitle"

    const val aiGroupIcon = "aiGroupIcon"

    const val aiGroupTitle = "aiGroupTitle"

    const val aiGroupId = "aiGroupId"

    const val storyId = "storyId"

    const val roleType = "roleType"
}
