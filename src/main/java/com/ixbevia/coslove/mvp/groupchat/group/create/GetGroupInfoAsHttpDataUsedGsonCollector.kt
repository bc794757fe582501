/*
 * Parses a raw response string into BaseHttpData<CreateGroupInfoBean>. The envelope fields are
 * copied by hand from a fastjson JSONObject, and the nested data is parsed separately into
 * CreateGroupInfoBean.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetGroupInfoAsHttpDataUsedGsonCollector<T>(private val collector: FlowCollector<BaseHttpData<CreateGroupInfoBean>>,private val asHttpDataFastJson:Flow<String>): FlowCollector<T> {
    @Suppress("unchecked_cast")
    override suspend fun emit(value: T) {
        value as String
        // Parse with fastjson first, fall back to Gson if that fails
        collector.emit(try{
            val httpData=BaseHttpData<CreateGroupInfoBean>()
            val json=JSON.parseObject(value)
            // With fastjson, a missing "code" or "serverTime" reads as 0 rather than failing, so
            // only malformed JSON or bad data reaches the fallback.
            httpData.code=json.getIntValue("code")
            httpData.msg=json.getString("msg")
            httpData.serverTime=json.getLongValue("serverTime")
            // The data is parsed again from its string form, because parseObject on the whole
            // response only yields a generic JSONObject.
            httpData.data=JSON.parseObject(json.getString("data"), CreateGroupInfoBean::class.java)
            httpData
        }catch (e:Throwable){
            // getParameterized builds the full generic type so Gson can type data as
            // CreateGroupInfoBean; an exception here escapes collect.
            GsonUtil.gson.fromJson<BaseHttpData<CreateGroupInfoBean>>(value, TypeToken.getParameterized(BaseHttpData::class.java, CreateGroupInfoBean::class.java).type)
        }
        )
    }
}
