/*
 * Clears owner's loadCapsuleIng flag whenever the wrapped flow emits, then forwards a Unit, so the
 * flag resets after each processed load result.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIGroupCapsuleShatterLoadCapsuleInlinedMapClosure5(
    private val flow: Flow<Unit>,
    private val owner: AIGroupCapsuleShatter
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect {
            owner.loadCapsuleIng = false
            collector.emit(Unit)
        }
    }
}
