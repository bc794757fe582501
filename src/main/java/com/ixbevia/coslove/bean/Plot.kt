/*
 * Holds one plot's background, next-step condition and identity; toString returns fastjson JSON
 * text, not the data class form.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSON

data class Plot(
    val backgroundUrl: String? = null,
    val backgroundType: Int = 0,
    val nextCondition: String? = null,
    val nextType: Int? = null,
    val nextConditionDTO: NextConditionDTO? = null,
    val plotId: String? = null,
    val title: String? = null
) {
    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
