/*
 * Each collection runs upstream through a new AvatarNicknameCheckCodeCollector, so downstream gets
 * only the data of replies that pass the code check.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarNicknameCheckCodeFlow(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(AvatarNicknameCheckCodeCollector(collector))
    }

}
