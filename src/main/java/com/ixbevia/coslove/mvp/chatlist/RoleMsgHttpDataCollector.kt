/*
 * Converts each upstream value, which is cast to a JSON string, into BaseHttpData<String> and
 * sends it downstream. fastjson reads code, msg, serverTime and data field by field. If that
 * throws, Gson parses the whole string instead.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleMsgHttpDataCollector<T>(private val
                                  downstream : FlowCollector<BaseHttpData<String>>
                                    , private val asHttpDataFastJson: Flow<*>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // This cast is outside the try, so a value that is not a String fails the collection
        // instead of falling back.
        val str = value as String
        val parsed: BaseHttpData<String>? = try {
            val baseHttpData = BaseHttpData<String>()
            val jsonObject = JSON.parseObject(str)
            baseHttpData.code = jsonObject.getIntValue("code")
            baseHttpData.msg = jsonObject.getString("msg")
            baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
            // The data field is parsed again as a String. A failure here also sends the value down
            // the Gson path.
            baseHttpData.data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            baseHttpData
        } catch (e: Throwable) {
            null
        }
        // Fall back to Gson when fastjson cannot parse the response
        if (parsed != null) {
            // Emitting outside the try means a downstream exception propagates and is not mistaken
            // for a parse failure.
            downstream.emit(parsed)
        } else {
            val type = object : TypeToken<BaseHttpData<String>>() {}.type
            // Gson errors are not caught, so a string that neither parser accepts ends the flow
            // with that exception.
            downstream.emit(GsonUtil.getGson().fromJson(str, type))
        }
    }
}
