/*
 * Holds one task status integer, which is 1 when none is given.
 */
package com.ixbevia.coslove.bean

data class AITHeaterTaskStatus(
    val taskStatus: Int = 1
)
