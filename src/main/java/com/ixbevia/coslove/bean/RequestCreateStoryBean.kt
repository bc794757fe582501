/*
 * Holds the fields of a story-creation request. autoFill gives an empty or null taskNo a random
 * UUID and numbers the chapters from one. toString renders the whole bean as JSON through
 * fastjson.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSON
import java.util.UUID

data class RequestCreateStoryBean(
    var roleList: MutableList<String> = ArrayList(),
    var chapters: MutableList<CreateStoryChapters> = ArrayList(),
    var brief: String? = null,
    var name: String? = null,
    var cover: String? = null,
    var storyId: String? = null,
    var taskNo: String? = null,
    var callName: String? = null,
) {

    fun autoFill() {
        if (taskNo.isNullOrEmpty()) {
            taskNo = UUID.randomUUID().toString()
        }
        chapters.forEachIndexed { index, createStoryChapters ->
            createStoryChapters.apply {
                // This overwrites any existing serialNum with the list position plus one, so the
                // third chapter always gets 3.
                serialNum = index + 1
            }
        }
    }

    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
