/*
 * A callback that does nothing when invoked, for callers that need a no-op action.
 */
package com.ixbevia.coslove.mvp.record

object SoundUploadActivityDoBuildClosure2x2 : () -> Unit {
    override fun invoke() {}
}
