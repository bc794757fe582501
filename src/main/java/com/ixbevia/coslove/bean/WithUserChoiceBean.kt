/*
 * Holds a chosen option id with its voice length and voice text, all nullable.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSON

data class WithUserChoiceBean(
    val optionId: String? = null,
    val voiceLength: String? = null,
    val voiceText: String? = null
) {
    /**
     * Renders the bean as fastjson JSON text instead of the data-class default.
     */
    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
