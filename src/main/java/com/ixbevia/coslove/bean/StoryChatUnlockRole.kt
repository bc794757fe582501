/*
 * Mutable data holder for a role; every property has a default, with isExclusive starting false.
 */
package com.ixbevia.coslove.bean

data class StoryChatUnlockRole (
    var avatarUrl : String? = null,
    var nickname : String? = null,
    var role : String? = null,
    var isExclusive: Boolean = false

)
