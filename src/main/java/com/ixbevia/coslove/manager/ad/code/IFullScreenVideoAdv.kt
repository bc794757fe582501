/*
 * Full-screen video ad contract: take an AdvFullScreenConfig, show the ad, then release.
 */
package com.ixbevia.coslove.manager.ad.code

interface IFullScreenVideoAdv {
    fun showFullScreenVideoAdv()
    fun setUpSplashConfig(config: AdvFullScreenConfig)
    fun release()
}
