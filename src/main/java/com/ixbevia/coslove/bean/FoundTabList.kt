/*
 * Holds an optional tab list and optional AI group panels to insert.
 */
package com.ixbevia.coslove.bean

data class FoundTabList(
    // tab 列表
    val list: List<FoundTabBean>? = null,
    // 插入的数字人分组
    var insertAiGroupList: List<AIGroupPanelInfo>? = null
)
