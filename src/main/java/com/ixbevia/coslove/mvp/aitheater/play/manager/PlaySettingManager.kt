/*
 * Applies the theater's playback settings of speed, font size and background music. Each change is
 * saved to KvModel and then pushed to the matching PlayControlManager field. Speed and font size
 * changes are also reported as click events first. resumeSetting replays the stored values through
 * the same methods, so observers get every setting again, but it always resets speed to 0 first.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.KLog

/**
 *   播放设置
 */
object PlaySettingManager {

    fun changePlaySpeed(needCheckJump: Boolean, speed: Float) {
        // A speed of 0 means auto play is off and is reported as "off"; for example, 1.5 is
        // reported as "1.5x".
        val reportSpeed = if (speed == 0f) "off" else "${speed}x"    // 速度上报
        ReportManager.reportEvent(
            "click",
            "obj_id" to "auto_play",
            "obj_type" to "theater_play",
            "theater_id" to GenPlotManager.curTheaterId,
            "auto_play_type" to reportSpeed
        )
        KLog.i("TheaterViewModel", "倍速播放，当前 = $speed")

        KvModel.aiTheaterPlaySpeed = speed
        KvModel.aiTheaterNeedCheckJump = needCheckJump
        // The pair carries the jump-check flag with the speed, so observers get both values in one
        // update.
        PlayControlManager.playSpeedLd.value = Pair(needCheckJump, speed)
    }

    fun changeFontSize(size: Int) {
        // Only 13, 15 and 16 have their own labels; any other size, such as 14, is reported with
        // the else label.
        val reportSize = when (size) {
            13 -> "较小"
            15 -> "较大"
            16 -> "大"
            else -> "适中"
        }
        ReportManager.reportEvent(
            "click",
            "obj_id" to "change_font_size",
            "obj_type" to "theater_play",
            "theater_id" to GenPlotManager.curTheaterId,
            "font_size" to reportSize
        )
        KvModel.aiTheaterFontSize = size
        PlayControlManager.fontSizeLd.value = size
    }

    fun changeBgMusicMute(open: Boolean) {
        KvModel.aiTheaterIsOpenBgMusic = open
        PlayControlManager.bgMusicSwitchLd.value = open
    }

    fun resumeSetting() {
        // 播放速度不沿用本地保存的值，重置为0
        KvModel.aiTheaterPlaySpeed = 0f
        changeFontSize(
            size = KvModel.aiTheaterFontSize
        )
        changePlaySpeed(
            needCheckJump = KvModel.aiTheaterNeedCheckJump,
            speed = KvModel.aiTheaterPlaySpeed
        )
        changeBgMusicMute(
            open = KvModel.aiTheaterIsOpenBgMusic
        )
    }
}
