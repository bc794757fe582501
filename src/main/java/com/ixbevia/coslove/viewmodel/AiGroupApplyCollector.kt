package com.ixbevia.coslove.viewmodel

import com.ixbevia.coslove.bean.ChooseBgBean
import com.ixbevia.coslove.utils.kt.orEmpty
import kotlinx.coroutines.flow.FlowCollector

class AiGroupApplyCollector(
    private val downstream: FlowCollector<Unit>,
    private val vm: BgVM,
) : FlowCollector<ChooseBgBean> {

    override suspend fun emit(value: ChooseBgBean) {
        val bean = value
        // A null list leaves the current LiveData value unchanged rather than clearing it.
        bean.defaultList?.let { vm._defaultList.value = it }
        bean.shareList?.let { vm._otherList.value = it }
        bean.uploadList?.let { vm._selfList.value = it }
        // A null uploadStones falls back to "0".
        vm.uploadStones = bean.uploadStones.orEmpty("0")
        downstream.emit(Unit)
    }
}
