/*
 * Wraps a single integer status value, which defaults to zero.
 */
package com.ixbevia.coslove.bean

data class OnlineStatusBean(val status: Int = 0)
