/*
 * Holds the string keys that the theater screens share, for example in fragment argument bundles,
 * for playback settings, reading position and novel, plot, chapter and conversation IDs. Each
 * value equals its constant's name, so no two keys collide.
 */
package com.ixbevia.coslove.mvp.heartheater

object TheaterKey {
    const val isLoading = "isLoading"

    const val isAutoPlay = "isAutoPlay"
    const val isOpenBgMusic = "isOpenBgMusic"
    const val isFromRePlay = "isFromRePlay"
    const val userSelectOpt = "userSelectOpt"
    const val isSettingOpt = "isSettingOpt"
    const val fontSize = "fontSize"
    const val currPlaySpeed = "currPlaySpeed"

    const val finishHeartMoments = "finishHeartMoments"

    /* 已阅读的小说ID */
    const val novelId = "novelId"

    /* 小说封面 */
    const val novelCover = "novelCover"

    /* 当前阅读的剧本ID */
    const val plotId = "plotId"

    /* 上次阅读到的章节和语句位置 */
    const val currChapterIndex = "currChapterIndex"
    const val currPlotIndex = "currPlotIndex"

    const val chapterId = "chapterId"
    const val conversationId = "conversationId"

    /* 当前阅读的语句索引 */
    const val currConversationIndex = "currConversationIndex"

    const val isFromMomentsTheater = "isFromMomentsTheater"
}
