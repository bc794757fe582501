/*
 * Wraps an upstream flow so each element, passed to OpenTeenagerMapCollector, turns teenager mode
 * on for the given activity and yields Unit.
 */
package com.ixbevia.coslove.mvp.teenager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeenagerPassWordActivityOpenTeenagerInlinedMapClosure constructor(
    private val flow: Flow<Any>,
    private val activity: TeenagerPassWordActivity
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        return flow.collect(OpenTeenagerMapCollector(collector,activity))
    }
}
