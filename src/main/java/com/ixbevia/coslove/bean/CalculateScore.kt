/*
 * Mutable score record with content text, creation time and type, defaulting to null and zero.
 */
package com.ixbevia.coslove.bean

data class CalculateScore(var content: String? = null, var createdAt: Long =0, var type: Int = 0) {

}
