/*
 * Data class with a nullable url and a type string that defaults to "single" when omitted.
 */
package com.ixbevia.coslove.bean

data class ShowUnlockTipsEvent2(
    var url: String? = null,
    var type: String = "single"
)
