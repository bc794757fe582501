/*
 * Mutable, Serializable holder for a detail item's ids, author display fields, counters and load
 * permissions, with optional messages paired with some of the permission flags.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

class DetailCommon : Serializable {
    var id: String? = null
    var userId: String? = null
    var sourceId: String? = null
    var title: String? = null
    var avatar: String? = null
    var nickname: String? = null
    var role: String? = null
    var likes: Int = 0
    var commentCount: Int = 0
    var detailCount: Int = 0
    var anonymousStatus: Int = 0
    var isLike: Boolean = false
    var allowLoad: Boolean = false
    var unlockRole: Boolean = false
    var toastMsg: String? = null
    /**
     * The three canLoad flags start as true, so loading is allowed until a flag is set to false.
     */
    var canLoad: Boolean = true
    var canLoadRole: Boolean = true
    var canLoadRoleMsg: String? = null
    var canLoadAiGroup: Boolean = true
    var canLoadAiGroupMsg: String? = null
}
