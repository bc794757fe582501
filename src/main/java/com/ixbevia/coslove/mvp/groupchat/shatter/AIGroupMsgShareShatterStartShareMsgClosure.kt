/*
 * A no-argument callback that does nothing when invoked.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

internal object AIGroupMsgShareShatterStartShareMsgClosure : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
