/*
 * Builds the guide overlay's button panel from a layout with two image buttons. One opens the live
 * group settings screen with values read from the shatter's saved data, and the other only closes
 * the guide. Both dismiss the shatter's guide view and report the click to the GravityEngine
 * tracker.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.R
import com.ixbevia.coslove.mvp.live.setting.LiveGroupSettingActivity
import com.ixbevia.coslove.widget.guideview.SimpleComponent
import com.ixbevia.lib.common.utils.ActivityManager

internal class WorldTitleShatterGuideButtonsComponent(private val shatter: WorldTitleShatter) :
    SimpleComponent() {
    override fun getView(inflater: LayoutInflater): View {
        val inflate = inflater.inflate(R.layout.layout_guide_world_chat, null)
        (inflate.findViewById(R.id.btnSetting) as ImageView?)?.setOnClickListener {
            // Missing or null saved values become empty strings, and the last argument is the
            // title prefixed with a fixed welcome phrase.
            LiveGroupSettingActivity.startGroupSetting(
                ActivityManager.getInstance().currentActivity(),
                shatter.getSaveData("WorldKey") as String? ?: "",
                shatter.getSaveData("avatar") as String? ?: "",
                shatter.getSaveData("title") as String? ?: "",
                "欢迎来到" + (shatter.getSaveData("title") as String? ?: "")
            )
            // When guidView is null nothing is dismissed, but the click is still tracked.
            shatter.guidView?.dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        (inflate.findViewById(R.id.btnEnter) as ImageView?)?.setOnClickListener {
            shatter.guidView?.dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        return inflate
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 32
    }
}
