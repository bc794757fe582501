/*
 * A flow stage that turns a Flow<String> into parsed envelopes. Each collect call collects
 * thisUnsafeTransform anew through a fresh ChooseRoleFastJsonCollector wrapping the downstream
 * collector, so parsing runs once per upstream string.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseTheaterRoleDialogChooseRoleListInlinedAsHttpDataClosure(
    private val thisUnsafeTransform: Flow<String>,
    private val thisAsHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<RoleListResult>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<RoleListResult>>) {
        thisUnsafeTransform.collect(ChooseRoleFastJsonCollector(collector, thisAsHttpDataFastJson))
    }
}
