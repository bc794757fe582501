/*
 * Holds two collectors that turn a raw JSON response string into BaseHttpData<String> and pass it
 * downstream. LikeReplyHttpDataCollector tries fastjson first, reading fields one by one, and
 * falls back to Gson with a parameterized type when that throws. LikeReplyGsonHttpDataCollector
 * tries the same two parsers in the opposite order and takes String values without a cast.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LikeReplyHttpDataCollector<T>(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataFastJson: Flow<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a String fails here with ClassCastException before either parser
        // runs.
        val jsonString = value as String
        // fastjson first, Gson when fastjson fails
        val httpData = runCatching {
            val data = BaseHttpData<String>()
            val jsonObject = JSON.parseObject(jsonString)
            // getIntValue and getLongValue give 0 for a missing key, so a body without code reads
            // as code 0.
            data.code = jsonObject.getIntValue("code")
            data.msg = jsonObject.getString("msg")
            data.serverTime = jsonObject.getLongValue("serverTime")
            data.data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            return@runCatching data
        }.getOrElse {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                String::class.java
            ).type
            return@getOrElse GsonUtil.getGson().fromJson<BaseHttpData<String>>(jsonString, type)
        }
        collector.emit(httpData)
    }
}

class LikeReplyGsonHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val gsonFlow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Gson first, fastjson as fallback when Gson fails
        val data = kotlin.runCatching {
            GsonUtil.gson.fromJson<BaseHttpData<String>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            )
        }.getOrElse {
            // apply makes the new BaseHttpData the assignment target while run lets the getters
            // read the parsed JSONObject.
            BaseHttpData<String>().apply {
                JSON.parseObject(value).run {
                    code = getIntValue("code")
                    msg = getString("msg")
                    serverTime = getLongValue("serverTime")
                    data = JSON.parseObject(getString("data"), String::class.java)
                }
            }
        }
        collector.emit(data)
    }
}
