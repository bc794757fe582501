/*
 * Stateless singleton callback that does nothing; ShowFreeMinutesTip passes it as the cancel
 * action.
 */
package com.ixbevia.coslove.mvp.chat.shatter

object NoopAction : () -> Unit {
    override fun invoke() {}
}
