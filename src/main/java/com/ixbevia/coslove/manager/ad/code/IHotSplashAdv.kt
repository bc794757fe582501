/*
 * Hot splash contract: showRequirement decides per Activity whether to show; getCodeId gives the
 * slot id.
 */
package com.ixbevia.coslove.manager.ad.code

import android.app.Activity

interface IHotSplashAdv {
    fun showRequirement(activity: Activity): Boolean
    fun getCodeId(): String?
    fun showHotSplashAdv()
}
