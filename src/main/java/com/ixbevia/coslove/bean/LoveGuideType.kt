/*
 * Wraps a nullable, read-only list of Lists entries that defaults to null.
 */
package com.ixbevia.coslove.bean

data class LoveGuideType(val lists: List<Lists>? = null)
