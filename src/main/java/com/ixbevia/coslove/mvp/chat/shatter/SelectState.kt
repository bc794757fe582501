package com.ixbevia.coslove.mvp.chat.shatter

/**
 * Mutable selection state carried with KEY_UPDATE_SELECT_STATE events, presumably.
 */
data class SelectState(
    var isMultiSelect: Boolean,
    var isNotify: Boolean,
    var selectFor: String,
)
