/*
 * Makes collecting the wrapped flow pass every value through UpdateMemberStatusMap1Collector,
 * which forwards one Unit per processed value to the given collector.
 */
package com.ixbevia.coslove.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserInfoResponseUpdateMemberStatusInlinedMapClosure(private val thisUnsafeTransform: Flow<*>): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        thisUnsafeTransform.collect(UpdateMemberStatusMap1Collector<Any?>(thisUnsafeFlow = collector))
    }
}
