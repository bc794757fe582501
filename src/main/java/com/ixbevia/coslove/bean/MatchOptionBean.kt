/*
 * Mutable option whose id, content and voiceLength are all nullable strings defaulting to null.
 */
package com.ixbevia.coslove.bean

data class MatchOptionBean(
    var matchOptionId : String? = null,

    var content : String? = null,

    var voiceLength: String? = null
)
