/*
 * Turns each raw JSON string from upstream into a BaseHttpData<CategoryListBean> and emits it,
 * reading fields with fastjson first and using Gson's generic parse only if that throws.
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

class CategoryListFastJsonThenGsonCollector<T>(private val collector: FlowCollector<BaseHttpData<CategoryListBean>>,
                                               private val asHttpDataFastJson: Flow<Any>
):FlowCollector<T>{
    override suspend fun emit(value: T) {
        // A non-String value throws ClassCastException here, before either parser runs.
        val json = value as String
        // Parse with fastjson first, fall back to Gson if that fails
        val httpData  = try {
            val data: BaseHttpData<CategoryListBean> = BaseHttpData()
            val job: JSONObject = JSON.parseObject(json)
            // A missing code or serverTime reads as 0.
            data.code = job.getIntValue("code")
            data.msg = job.getString("msg")
            data.serverTime = job.getLongValue("serverTime")
            // The nested payload is taken back as text and parsed again as CategoryListBean.
            data.data = JSON.parseObject(job.getString("data"),
                CategoryListBean::class.java
            )
            data
        } catch (e:Throwable){
            val data:BaseHttpData<CategoryListBean> =
                GsonUtil.gson.fromJson(json, TypeToken.getParameterized(
                    BaseHttpData::class.java,CategoryListBean::class.java).type)
            data
        }

        collector.emit(httpData)

    }
}
