/*
 * Collects the upstream Unit signals through ExitGroupResetCollector, which updates the view model
 * before each Unit passes on.
 */
package com.ixbevia.coslove.mvp.live.setting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 通知已退出群组
class LiveSettingViewModelExitGroupInlinedMapClosure2(private val upstream: Flow<Unit>, private val viewModel: LiveSettingViewModel) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ExitGroupResetCollector(collector, viewModel))
    }
}
