/*
 * Holds an editable story draft of chosen roles, chapters, name, brief and cover, keyed by taskNo,
 * which init fills with a random UUID when null or empty.
 */
package com.ixbevia.coslove.bean

import java.util.UUID

//剧本草稿
data class CreateStoryDraftBean(
    // 选择的角色列表
    var roleList: ArrayList<CreateGroupRole> = arrayListOf(),
    // 剧本章节
    var chapters: ArrayList<CreateStoryChapters> = arrayListOf(),
    // 简介
    var brief: String? = null,
    // 剧本名称
    var name: String? = null,
    // 封面
    var cover: String? = null,
    // 唯一标识（区分字段）
    var taskNo: String? = null,
    // 记录主角字段
    var callName: String? = ""
) {
    init {
        if (taskNo.isNullOrEmpty()) {
            taskNo = UUID.randomUUID().toString()
        }
    }

    // true为空数据；false非空数据
    fun isEmpty(): Boolean {
        // A lone chapter that is itself empty still counts as empty; callName and taskNo are not
        // checked.
        return roleList.isEmpty() && (chapters.isEmpty() || (chapters.size == 1 && chapters[0].isEmpty())) && name.isNullOrEmpty() && brief.isNullOrEmpty() && cover.isNullOrEmpty()
    }
}
