/*
 * Integer codes 0 to 3 for the music, options, edit-name and close operations.
 */
package com.ixbevia.coslove.mvp.theater.operation

object OperationType {
    const val TYPE_MUSIC = 0
    const val TYPE_OPTIONS = 1
    const val TYPE_EDIT_NAME = 2
    const val TYPE_CLOSE = 3
}
