/*
 * An empty callback that does nothing when invoked.
 */
package com.ixbevia.coslove.mvp.record

internal object SoundRecordActivityDoBuildClosure2x2 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
