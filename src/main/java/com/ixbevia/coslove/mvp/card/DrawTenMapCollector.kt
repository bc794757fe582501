/*
 * Applies a draw result to the view model, clears its in-request flag, then signals downstream
 * with Unit.
 */
package com.ixbevia.coslove.mvp.card

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.FlowCollector

class DrawTenMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val vm: GetCardVM
) : FlowCollector<JSONObject?> {
    override suspend fun emit(value: JSONObject?) {
        // A null payload throws NullPointerException here, before any view-model state changes.
        vm.drawTenLd.value = Pair(true, value!!.getString("drawId"))
        vm.isRequestingGetCard = false
        downstream.emit(Unit)
    }
}
