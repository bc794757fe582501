/*
 * Nothing runs until collect is called; then every string the source emits goes through
 * ResetStoryFastJsonCollector to the caller's collector.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the raw response strings of [source] to [BaseHttpData], fastjson first.
 */
class StoryChatSettingViewModelResetStoryInlinedAsHttpDataClosure(
    private val source: Flow<String>,
    private val flow: Flow<*>?
) : Flow<BaseHttpData<JSONObject>> {

    /**
     * Each call to collect starts a fresh collection of source with a new parsing collector.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(
            ResetStoryFastJsonCollector(
                collector,
                flow
            )
        )
    }
}
