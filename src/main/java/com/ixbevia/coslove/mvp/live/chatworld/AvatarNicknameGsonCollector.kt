/*
 * Parses each raw JSON string into BaseHttpData<JSONObject> and passes it downstream. Gson is
 * tried first, and if it throws anything, fastjson builds the object field by field.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarNicknameGsonCollector(
    private val downstream:FlowCollector<BaseHttpData<JSONObject>>,
    private val gsonFlow: Flow<BaseHttpData<JSONObject>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // This builds the runtime type BaseHttpData<JSONObject> so that Gson keeps the type
        // argument, which a plain class literal would lose.
        val dataPageType = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
        val dataPage: BaseHttpData<JSONObject> =
            try {
                GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, dataPageType)
            } catch (e: Throwable) {
                // 兜底解析
                val root = JSON.parseObject(value)
                // Through getIntValue and getLongValue, a missing code or serverTime becomes 0. A
                // fastjson failure here is not caught and ends the flow.
                BaseHttpData<JSONObject>().apply {
                    code = root.getIntValue("code")
                    msg = root.getString("msg")
                    serverTime = root.getLongValue("serverTime")
                    // data is parsed again from its string form, so an object nested under data
                    // becomes a JSONObject.
                    data = JSON.parseObject(
                        root.getString("data"),
                        JSONObject::class.java
                    )
                }
            }
        downstream.emit(dataPage)
    }
}
