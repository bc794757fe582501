/*
 * Mutable holder for a story's detail fields that implements Java Serializable; every property has
 * a default, so an empty instance is valid.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

class StoryDetailInfo : Serializable {
    var allowLoad: Boolean = false
    var anonymous = 0
    var avatar: String? = null
    var canLoadRoleMsg: String? = null
    var chat = 0
    var comment = 0
    var content: String? = null
    var id: String? = null
    var liked = false
    var likes = 0
    var nickname: String? = null
    /**
     * For Java serialization to succeed while this is non-null, PayLevelInfo must itself be
     * Serializable.
     */
    var payLevelInfo: PayLevelInfo? = null
    var publishDate: String? = null
    var recommend: String? = null
    var role: String? = null
    var roleAvatar: String? = null
    var roleNickname: String? = null
    var roleTag: String? = null
    var isMember = false
    var title: String? = null
    var toastMsg: String? = null
    var userId: String? = null
    var unlockRole: Boolean = false
    /**
     * Unlike allowLoad and unlockRole, which start false, canLoadRole and canLoad default to true.
     */
    var canLoadRole: Boolean = true
    var canLoad: Boolean = true

}
