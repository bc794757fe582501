/*
 * Defines a shatter that shows energy state: the role and nickname, the energy views, the
 * no-energy views, keyboard hiding and a long-memory popup trigger.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixbevia.coslove.mvp.chat.view.EnergyView
import com.opensource.svgaplayer.SVGAImageView

interface IEnergyShatter {
    fun hideKeyboard()
    fun triggerLongMemoryPop(callBack: (() -> Unit)?)
    val roleNickName : String?
    val role : String
    val noEnergySvga: SVGAImageView?
    val noEnergyWebp: ImageView?
    val noEnergyView: RelativeLayout?
    val energyView: EnergyView?
}
