/*
 * Wraps a BannerPositions value, which starts null and has a private setter.
 */
package com.ixbevia.coslove.bean

class BannerBean {
    var positions: BannerPositions? = null
        private set

    override fun toString(): String {
        return "BannerBean(positions=$positions)"
    }
}
