/*
 * Each collection collects the raw string upstream once through a new
 * AvatarNicknameFastJsonCollector, handing it the downstream collector together with fastJsonFlow
 * to produce BaseHttpData<JSONObject> values.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarNicknameFastJsonFlow(
    private val upstream: Flow<String>,
    private val fastJsonFlow: Flow<BaseHttpData<JSONObject>>,
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(AvatarNicknameFastJsonCollector(collector, fastJsonFlow))
    }

}
