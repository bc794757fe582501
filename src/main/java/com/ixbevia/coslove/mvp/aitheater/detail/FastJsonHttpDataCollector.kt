/*
 * Parses each raw JSON string into a BaseHttpData<CapsuleComment> and emits it downstream, one
 * result per string. Fastjson is tried first, and Gson re-parses the same string if anything in
 * that attempt throws.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastJsonHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<CapsuleComment>>,
    private val asHttpDataFastJson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val result = kotlin.runCatching {
            val data = BaseHttpData<CapsuleComment>()
            val obj = JSON.parseObject(value)
            data.code = obj.getIntValue("code")
            data.msg = obj.getString("msg")
            data.serverTime = obj.getLongValue("serverTime")
            // The data object is read back out as a string and then parsed again into
            // CapsuleComment.
            data.data = JSON.parseObject(obj.getString("data"), CapsuleComment::class.java)
            data
        }
        // Falls back to Gson when fastjson parsing fails
        val finalResult = if (result.isFailure) {
            val type = TypeToken.getParameterized(BaseHttpData::class.java, CapsuleComment::class.java).type
            // If Gson also throws, the exception leaves emit and nothing is passed to the
            // downstream collector.
            GsonUtil.gson.fromJson<BaseHttpData<CapsuleComment>>(value, type)
        } else result.getOrThrow()
        collector.emit(finalResult)
    }
}
