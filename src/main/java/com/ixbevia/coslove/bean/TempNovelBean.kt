/*
 * Wraps a single novel record string, which is null by default.
 */
package com.ixbevia.coslove.bean

data class TempNovelBean(val novelRecord:String?=null)
