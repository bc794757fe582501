/*
 * Data wrapper holding one optional ImageBg, null by default.
 */
package com.ixbevia.coslove.bean

data class CutFinishedEvent(
    val bean: ImageBg? =null,
)
