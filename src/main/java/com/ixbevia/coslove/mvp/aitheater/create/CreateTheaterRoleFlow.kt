/*
 * Turns each create-theater response from upstream into view-model updates, then emits Unit
 * downstream to signal that one response was handled. On a zero code it clears the role detail,
 * sets hasBgImg and requests the detail of every returned role. On a null payload or a nonzero
 * code it only turns loading off.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateTheaterRoleFlow(
    private val upstream: Flow<*>,
    private val model: AiTheaterCreateViewModel
) : Flow<Unit> {

    private inner class Collector(
        private val collector: FlowCollector<Unit>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The run block lets each branch leave through return@run and still reach the Unit
            // emit below.
            run {
                val createData = (value as BaseHttpData<RequestCreateAiTheaterBean>).data
                    ?: let {
                        model.loadingLd.value = false
                        return@run
                    }
                if (createData.code == 0) {
                    model.roleDetailLd.value = null
                    // hasBgImg becomes true only when isBgImg is 0.
                    model.hasBgImg = createData.isBgImg == 0
                    // Each role is marked as not deleted before its detail is requested; if
                    // deleteRoleLdMap holds null, the mark is skipped.
                    createData.roles?.forEach { role ->
                        model.deleteRoleLdMap.value?.put(role, false)
                        model.getRoleDetail(role)
                    }
                    return@run
                }
                model.loadingLd.value = false
            }
            collector.emit(Unit)
        }
    }

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(Collector(collector))
    }
}
