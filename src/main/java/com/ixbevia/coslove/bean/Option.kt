/*
 * Immutable record of four nullable strings, each defaulting to null.
 */
package com.ixbevia.coslove.bean

data class Option(
    val conversationId: String? = null,
    val operator: String? = null,
    val optionId: String? = null,
    val plotId: String? = null,
)
