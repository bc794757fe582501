/*
 * Marks the exit as done by setting the view model's exitGroupLd value to an empty string, then
 * forwards Unit downstream.
 */
package com.ixbevia.coslove.mvp.live.setting

import kotlinx.coroutines.flow.FlowCollector

// 通知已退出群组
class ExitGroupResetCollector(private val collector: FlowCollector<Unit>, private val viewModel: LiveSettingViewModel): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.exitGroupLd.value = ""
        collector.emit(Unit)
    }
}
