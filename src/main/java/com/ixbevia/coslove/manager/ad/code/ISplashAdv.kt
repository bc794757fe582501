/*
 * EasySplashAdv calls setUpSplashConfig before showSplashAdv, and calls release on teardown.
 */
package com.ixbevia.coslove.manager.ad.code

interface ISplashAdv{
    fun showSplashAdv()
    fun setUpSplashConfig(config: AdvSplashConfig)
    fun release()
}
