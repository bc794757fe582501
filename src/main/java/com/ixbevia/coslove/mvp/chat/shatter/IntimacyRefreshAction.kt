/*
 * A no-argument action that reloads intimacy data through the shatter.
 */
package com.ixbevia.coslove.mvp.chat.shatter

/** 刷新亲密度数据。 */
class IntimacyRefreshAction(private val shatter: IntimacyShatter) : () -> Unit {
    override fun invoke() {
        shatter.getIntimacy()
    }
}
