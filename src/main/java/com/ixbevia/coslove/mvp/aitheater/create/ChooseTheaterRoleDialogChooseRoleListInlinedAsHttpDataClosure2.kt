/*
 * A flow stage that turns a Flow<String> into envelopes with Gson tried first. Every collect call
 * restarts thisUnsafeTransform with a new ChooseRoleGsonCollector around the downstream collector,
 * giving one envelope per string.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseTheaterRoleDialogChooseRoleListInlinedAsHttpDataClosure2(
    private val thisUnsafeTransform: Flow<String>,
    private val thisAsHttpDataGson: Flow<*>
) : Flow<BaseHttpData<RoleListResult>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<RoleListResult>>) {
        thisUnsafeTransform.collect(ChooseRoleGsonCollector(collector,thisAsHttpDataGson))
    }
}
