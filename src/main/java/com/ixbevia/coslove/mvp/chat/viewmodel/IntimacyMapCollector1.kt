package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies the background permissions of each intimacy response onto the view model, then emits the
 * intimacy info; a response without data throws.
 */
class IntimacyMapCollector1(
    private val collector: FlowCollector<IntimacyInfo>,
    private val model: IntimacyViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws if the value is not a BaseHttpData or its data is null or another type, which
        // ends the flow.
        val info = (value as BaseHttpData<*>).data as IntimacyInfo
        // The flags are set before emitting, so downstream sees the new permissions.
        model.canSetBackground = info.canSetBackground
        model.setBackgroundMsg = info.setBackgroundMsg
        model.canDownloadBackground = info.canDownloadBackground
        model.downloadBackgroundMsg = info.downloadBackgroundMsg
        collector.emit(info)
    }
}
