/*
 * The final stage of the chain. Collecting it drives every upstream stage and feeds each role list
 * into dialog, with one Unit per list reaching the collector.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RoleListResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseTheaterRoleDialogChooseRoleListInlinedMapClosure(
    private val thisUnsafeTransform: Flow<RoleListResult>,
    private val dialog: ChooseTheaterRoleDialog,
    private val isSearch: Boolean
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        thisUnsafeTransform.collect(ChooseRoleMapCollector(collector,dialog,isSearch))
    }
}
