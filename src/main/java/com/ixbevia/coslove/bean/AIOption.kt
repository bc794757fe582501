/*
 * Carries an option's content and id and maps it to OptionBean.
 */
package com.ixbevia.coslove.bean

data class AIOption(
    val content: String? = null,
    val id: String? = null
) {
    fun toOption() = OptionBean(0, content, false, id)

}
