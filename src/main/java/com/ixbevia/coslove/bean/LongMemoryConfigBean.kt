/*
 * Holds a single immutable integer status that defaults to 0.
 */
package com.ixbevia.coslove.bean

data class LongMemoryConfigBean(val status: Int = 0)
