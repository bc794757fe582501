/*
 * Same wrapping as the fastjson variant, but strings are parsed by ResetStoryChapterGsonCollector,
 * trying Gson first. Nothing runs until collect is called, and each call collects the source
 * again.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatSettingViewModelResetStoryChapterInlinedAsHttpDataClosure2(
    val unsafeTransformSource: Flow<String>,
    private val asHttpDataGsonSource: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransformSource.collect(ResetStoryChapterGsonCollector(collector, asHttpDataGsonSource))
    }
}
