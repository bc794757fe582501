package com.ixbevia.coslove.bean

/**
 * The role a reply answers, shown instead of the replier's own avatar and name.
 */
class ToReplayRole {
    var nickname: String? = null
    var avatar: String? = null
    var roleId: String? = null
    var role: String? = null
}
