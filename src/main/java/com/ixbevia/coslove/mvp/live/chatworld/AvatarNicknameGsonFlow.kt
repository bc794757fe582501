/*
 * Each collection feeds the raw string upstream through a new AvatarNicknameGsonCollector, which
 * turns every string into BaseHttpData<JSONObject> for the downstream collector.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarNicknameGsonFlow(
    private val upstream: Flow<String>,
    private val gsonFlow:Flow<BaseHttpData<JSONObject>>
) : Flow<BaseHttpData<JSONObject>> {


    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
       upstream.collect(AvatarNicknameGsonCollector(collector,gsonFlow))
    }
}
