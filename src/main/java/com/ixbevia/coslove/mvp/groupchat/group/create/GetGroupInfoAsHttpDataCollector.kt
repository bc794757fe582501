/*
 * Parses each JSON string into BaseHttpData<CreateGroupInfoBean> and emits it downstream, trying
 * Gson first with the full generic type and falling back to fastjson, field by field, when Gson
 * throws.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetGroupInfoAsHttpDataCollector(
    private val downstream: FlowCollector<BaseHttpData<CreateGroupInfoBean>>,
    private val gsonFlow: Flow<String>
) : FlowCollector<String> {

    override suspend fun emit(json: String) {
        val result = runCatching {
            // The parameterized TypeToken keeps the CreateGroupInfoBean argument, so Gson fills
            // data as that bean rather than as a generic map.
            GsonUtil.gson.fromJson<BaseHttpData<CreateGroupInfoBean>>(json, TypeToken.getParameterized(BaseHttpData::class.java, CreateGroupInfoBean::class.java).type)
        }.getOrElse {
            // Gson failed, fall back to fastjson field by field
            val httpData = BaseHttpData<CreateGroupInfoBean>()
            val jsonObject = JSON.parseObject(json)
            // getIntValue and getLongValue give 0 for a missing key, so an absent code is read as
            // 0.
            httpData.code = jsonObject.getIntValue("code")
            httpData.msg = jsonObject.getString("msg")
            httpData.serverTime = jsonObject.getLongValue("serverTime")
            httpData.data = JSON.parseObject(jsonObject.getString("data"), CreateGroupInfoBean::class.java)
            httpData
        }

        downstream.emit(result)
    }
}
