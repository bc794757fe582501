package com.ixbevia.coslove.bean

/**
 * AI小说配置实体类
 */
data class AINovelConfigBean(
    //每章免费剧情数
    val chapterFreePlotCount: Int? = null,
    //解锁剧情所需能量
    val plotUnlockEnergyCount: Int? = null,
    //礼物列表
    var gifts:List<RewardGiftBean>? = null,
)
