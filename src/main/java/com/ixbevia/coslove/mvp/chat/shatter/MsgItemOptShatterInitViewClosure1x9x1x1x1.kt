package com.ixbevia.coslove.mvp.chat.shatter

/**
 * Callback to refresh intimacy value.
 */
internal class MsgItemOptShatterInitViewClosure1x9x1x1x1(
    private val shatter: IntimacyShatter
) : () -> Unit {

    /**
     * Refetches intimacy on each call.
     */
    override fun invoke() {
        shatter.getIntimacy()
    }
}
