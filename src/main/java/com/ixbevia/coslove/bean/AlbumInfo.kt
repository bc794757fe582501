/*
 * Holds one album entry and decides whether it is locked for the current user.
 */
package com.ixbevia.coslove.bean

import com.ixbevia.coslove.manager.UserManager

data class AlbumInfo(
    var role: String? = null,
    var albumId: String? = null,
    var nickname: String? = null,
    var imgUrl: String? = null,
    var maskImgUrl: String? = null,
    var needStoneNum: Int = 0,
    var status: Int = 0
) {
    /**
     * Statuses 0 and 1 always lock, and status 3 locks only for non-members, so status 2 is never
     * locked.
     */
    fun isLock() = status == 0 || status == 1 || (status == 3 && !UserManager.getInstance().isMember())

    fun needMember() = status == 3
}
