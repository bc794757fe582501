/*
 * Feed ad contract: take an AdvFeedConfig, load the feed ad, then release.
 */
package com.ixbevia.coslove.manager.ad.code

interface IFeedAdv {
    fun loadFeedAdv()
    fun setUpSplashConfig(config: AdvFeedConfig)
    fun release()
}
