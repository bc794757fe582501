/*
 * Maps each data object to an image list and status pair by collecting the source through
 * DynamicUnlockImagesCollector; nothing runs until this flow is collected.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.DynamicImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicViewModelDynamicUnlockInlinedMapClosure(
    private val source: Flow<JSONObject?>
) : Flow<Pair<List<DynamicImage>, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<DynamicImage>, Int>>) {
        source.collect(DynamicUnlockImagesCollector(collector))
    }
}
