/*
 * Copies the background permission flags and messages from each response's data into the view
 * model, then passes that data on to the wrapped collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

internal class IntimacyBackgroundCollector<T>(
    private val unsafeFlow: FlowCollector<IntimacyInfo>,
    private val model: IntimacyViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val it = value as BaseHttpData<IntimacyInfo>
        // A null data field throws here, before anything is written or emitted downstream.
        model.canSetBackground = it.data!!.canSetBackground
        model.setBackgroundMsg = it.data!!.setBackgroundMsg
        model.canDownloadBackground = it.data!!.canDownloadBackground
        model.downloadBackgroundMsg = it.data!!.downloadBackgroundMsg
        unsafeFlow.emit(it.data)
    }
}
