/*
 * Stores each upstream AiTheaterRole in the view model's aiTheaterRoleLd, then emits Unit, so
 * downstream gets one signal per stored role.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.AiTheaterRole
import kotlinx.coroutines.flow.FlowCollector

class TheaterRoleMapCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val model: AiTheaterCreateViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val role = value as AiTheaterRole
        model.aiTheaterRoleLd.value = role
        downstream.emit(Unit)
    }
}
