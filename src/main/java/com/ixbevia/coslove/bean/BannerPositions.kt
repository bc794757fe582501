package com.ixbevia.coslove.bean

/**
 * {
 * "coslove_app_banner": [{
 * "url": "",
 * "img": ""
 * }]
 * }
 */
data class BannerPositions(val coslove_app_banner: List<CosloveAppBanner>? = null)
