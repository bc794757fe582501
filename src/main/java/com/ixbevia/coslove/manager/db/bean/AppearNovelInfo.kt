/*
 * Holds one novel's display fields plus a hot value; every field is mutable and defaults to null,
 * zero or false.
 */
package com.ixbevia.coslove.manager.db.bean

data class AppearNovelInfo(
    var novelId: String? = null,
    var title: String? = null,
    var author: String? = null,
    var cover: String? = null,
    var roleTypeName: String? = null,
    var popImg: String? = null,
    var hot: Int = 0,
    var fromUser: Boolean = false,
)
