/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

internal object AIGroupCapsuleShatterStartLoadCapsuleClosure : () -> Unit {
    override fun invoke() {
    }
}
