package com.ixbevia.coslove.bean

import java.io.Serializable

/**
 * @到的用户
 */
data class AitInfo  (
    var nickname: String? = null,
    var userId: String? = null
) : Serializable
