/*
 * Applies a parsed ChooseBgBean to BgVM: non-null lists replace the default, other and self list
 * values, uploadStones is stored, and then Unit is emitted downstream.
 */
package com.ixbevia.coslove.viewmodel

import com.ixbevia.coslove.bean.ChooseBgBean
import com.ixbevia.coslove.utils.kt.orEmpty
import kotlinx.coroutines.flow.FlowCollector

class AiGroupApplyCollector(
    private val downstream: FlowCollector<Unit>,
    private val vm: BgVM,
) : FlowCollector<ChooseBgBean> {

    override suspend fun emit(value: ChooseBgBean) {
        // A null list leaves the view model's previous value in place.
        value.defaultList?.let { vm._defaultList.value = it }
        value.shareList?.let { vm._otherList.value = it }
        value.uploadList?.let { vm._selfList.value = it }
        vm.uploadStones = value.uploadStones.orEmpty("0")
        downstream.emit(Unit)
    }
}
