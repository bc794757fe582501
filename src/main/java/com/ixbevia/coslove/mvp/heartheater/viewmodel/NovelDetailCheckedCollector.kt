/*
 * Unwraps a parsed BaseHttpData response into its NovelDetail payload. The payload goes downstream
 * on success; any other response throws, so failures surface as exceptions in the flow.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

internal class NovelDetailCheckedCollector<T>(
    private val unsafeFlow: FlowCollector<NovelDetail>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks only the BaseHttpData class, so an upstream element of any other type
        // fails here with ClassCastException.
        val baseHttpData = value as BaseHttpData<NovelDetail>
        // A non-zero code still passes when the message reads "成功"
        if (baseHttpData.code == 0 || baseHttpData.msg == "成功") {
            val data = baseHttpData.data
            unsafeFlow.emit(data)
        } else {
            // Example: code 3 with msg "busy" throws IllegalArgumentException("busy"), which ends
            // collection unless a catch operator handles it.
            throw IllegalArgumentException(if (baseHttpData.msg == "成功") "" else baseHttpData.msg)
        }
    }
}
