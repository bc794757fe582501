/*
 * Holds a chapter ID, a plot ID and a list of options, all nullable.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSON

data class NextConditionDTO(
    val chapterId: String? = null,
    val options: List<Option>? = null,
    val plotId: String? = null
){
    /**
     * Replaces the data-class toString, so printing this object gives fastjson's JSON text.
     */
    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
