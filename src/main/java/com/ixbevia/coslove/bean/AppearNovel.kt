/*
 * Serializable novel details attached to a character entry. ListBean.hasPlay counts the novel as
 * playable only when novelId is non-empty.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

data class AppearNovel(
    var novelId: String? = null,
    var title: String? = null,
    var author: String? = null,
    var cover: String? = null,
    var roleTypeName: String? = null,
    var hot: String? = null,
    var popImg: String? = null,
    var fromUser: Boolean = false,
    var appearType: String? = null,
    var storyId: String? = null,
    var aiGroupId: String? = null
) : Serializable
