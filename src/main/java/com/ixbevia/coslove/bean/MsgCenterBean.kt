/*
 * Wraps a nullable list of MsgCenterItem entries that defaults to null.
 */
package com.ixbevia.coslove.bean

@Deprecated("直接使用ChatNote了")
data class MsgCenterBean(var list: List<MsgCenterItem>? = null)
