/*
 * Plain mutable holder of nullable strings that start as null; unlike a data class, it gets no
 * generated equals, hashCode or toString.
 */
package com.ixbevia.coslove.bean

class ShareVideoResult {
    var msgId: String? = null
    var content: String? = null
    var tips: String? = null
    var tipsTitle: String? = null
    var videoUrl: String? = null
    var type: String? = null
}
