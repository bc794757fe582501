package com.ixbevia.coslove.web.bean

import java.io.Serializable

/**
 * Share request sent by the page: the platform, the share type and the type's fields (url, title,
 * description, imageUrl, ...) by name.
 */
data class ShareBean(
    var platform: String = "",
    var type: String = "",
    var params: Map<String, Any?> = HashMap(),
) : Serializable
