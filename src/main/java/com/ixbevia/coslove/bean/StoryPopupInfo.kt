/*
 * Immutable story summary made Parcelable through the Parcelize plugin; every property has a
 * default.
 */
package com.ixbevia.coslove.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so RoleInfo must also be
 * parcelable.
 */
@Parcelize
data class StoryPopupInfo(
    val aiGroupId: String? = null,
    val brief: String? = null,
    val cover: String? = null,
    val hot: String? = null,
    val name : String? = null,
    val creatorNick: String? = null,
    val roleInfos: List<RoleInfo>? = null,
    val storyId: String? = null,
    val status: Int = 1
) : Parcelable
