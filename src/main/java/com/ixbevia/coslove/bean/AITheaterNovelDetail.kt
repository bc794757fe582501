/*
 * Holds a novel's detail data with a resettable playback position.
 */
package com.ixbevia.coslove.bean

data class AITheaterNovelDetail(
    var novel: AINovelInfo? = null,
    val characters: List<AIRole>? = null,
    var giftRanks: List<AIRankMember>? = null,
    var isAuthor: Boolean = false,
    var firstChapterId: String? = null,
    val isPlayFinish: Boolean = false,
    var lastPlayChapterId: String? = null,//当前播放到哪集的id
    var isLike:Boolean = false//是否点赞
) {
    /**
     * Copies firstChapterId over the resume point; a null first chapter clears it.
     */
    fun replayAll() {
        lastPlayChapterId = firstChapterId;
    }
}
