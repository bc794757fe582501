/*
 * Makes collecting the wrapped Unit flow pass each item through UpdateMemberStatusMap2Collector,
 * so the optional callback runs once per item before its result is emitted downstream.
 */
package com.ixbevia.coslove.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserInfoResponseUpdateMemberStatusInlinedMapClosure2(
    private val thisUnsafeTransform: Flow<Unit>,
    private val callback: (() -> Unit)?
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        thisUnsafeTransform.collect(UpdateMemberStatusMap2Collector(thisUnsafeFlow = collector, callback))
    }
}
