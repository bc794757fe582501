/*
 * Reward video ad contract: take an AdvRewardVideoConfig, show the ad, then release.
 */
package com.ixbevia.coslove.manager.ad.code

interface IRewardVideoAdv {
    fun showRewardVideoAdv()
    fun setUpSplashConfig(config: AdvRewardVideoConfig)
    fun release()
}
