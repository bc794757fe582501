/*
 * Immutable content payload where nullable strings default to null and Int fields default to 0.
 */
package com.ixbevia.coslove.bean

data class ContentObjBean(
        val audio: String?=null,
        val content: String?=null,
        val placeholder: String? = null,
        val replace: String? = null,
        val openInput: Int = 0,
        val amount: Int = 0,

        val mediaStatus: Int = 0,
        val mediaUrl: String? = null
)
