/*
 * Each collect subscribes to source with an IdentitySelectDialogMapCollector holding the dialog
 * and info. Collected items become Unit once the dialog has been updated and closed.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RoleIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentitySelectDialogMapFlow(
    private val source: Flow<JSONObject>,
    private val dialog: IdentitySelectDialog,
    private val info: RoleIdentity?
): Flow<Unit>
{
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(IdentitySelectDialogMapCollector(collector, dialog, info))
    }
}
