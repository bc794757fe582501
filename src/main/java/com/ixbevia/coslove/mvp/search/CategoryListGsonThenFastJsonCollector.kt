/*
 * Parses each upstream JSON string into a BaseHttpData<CategoryListBean> with Gson first and
 * rebuilds it field by field with fastjson only if Gson throws, then emits the result.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CategoryListBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryListGsonThenFastJsonCollector<T>(private val collector: FlowCollector<BaseHttpData<CategoryListBean>>,
                                            private val asHttpDataGson: Flow<Any>
):FlowCollector<T>{
    override suspend fun emit(value: T) {
        // A non-String value fails this cast with ClassCastException outside the try, so neither
        // parser runs.
        val json = value as String
        // Parse with Gson first, fall back to fastjson if that fails
        var o: BaseHttpData<CategoryListBean>
        try {
            val data:BaseHttpData<CategoryListBean> =
                GsonUtil.gson.fromJson(json,TypeToken.getParameterized(BaseHttpData::class.java,CategoryListBean::class.java).type)
            o = data
        } catch (e: Throwable) {
            val data: BaseHttpData<CategoryListBean> = BaseHttpData()
            val job: JSONObject = JSON.parseObject(json)
            data.code = job.getIntValue("code")
            data.msg = job.getString("msg")
            data.serverTime = job.getLongValue("serverTime")
            data.data = JSON.parseObject(
                job.getString("data"),
                CategoryListBean::class.java
            )
            // Either branch leaves o assigned before the emit below.
            o = data
        }
        collector.emit(o)
    }
}
