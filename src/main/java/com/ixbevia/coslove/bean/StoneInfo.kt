/*
 * Holds a stone total plus per-feature counts and flags, with most numbers defaulting to zero and
 * the flags to null. It is Serializable, so it can be passed whole. Its one method checks the
 * total against the voice-call figure.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

data class StoneInfo(
    val dailyReceive: Boolean? = null,
    val dailyReceiveCnt: Int = 0,
    val drawTen: Int = 0,
    val total: Int = 0,
    val vipReceive: Boolean? = null,
    val vipReceiveCnt: Int = 0,
    val character: Int? = null,
    val fetter: Int? = null,
    val isMember: Boolean? = null,    // 是否是会员
    val openRoleMemoryCapsule: Int = 0,   // 开启聊天片段箱子
    val unlockRoleMemoryCapsule: Int = 0,  // 解锁一次记忆箱子
    val infiniteTheater: Int = 0,  //  无限剧场
    val voiceCallMinute: Int = 0,  //  语音通话
    val voiceClone: Int = 0,  //  声音复刻
    val aiGroup: Int = 0,  //  群聊
    val aiGroupPass: Int = 0,  //  群聊大闯关
    val storyPass: Int = 0,  //  剧情大闯关
    val aiImgGen: Int = 0,  //  图片生成
    val novelPass: Int = 0,  //  小说大闯关
    val freeMinutesInDay: Int = 0,  //  每日免费分钟数
    val imgSplit: String? = null,  //  解锁图（切图）
    val gotImgSplit: String? = null  //  已获得的解锁图（切图）
): Serializable {
    /**
     * Returns true when total is at least voiceCallMinute. For example, a total of 5 with
     * voiceCallMinute 5 gives true, and a total of 4 gives false. Both default to zero, so a
     * default instance passes.
     */
    fun haveEnoughStoneToCall(): Boolean {
        return total >= voiceCallMinute
    }
}
