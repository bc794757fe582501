/*
 * Immutable image and link pair for one banner; both fields default to null.
 */
package com.ixbevia.coslove.bean

data class BannerData(val img: String? = null, val url: String? = null)
