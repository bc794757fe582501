/*
 * A singleton LiveData for stone info that requests fresh data from the member API each time an
 * observer registers. The response is parsed into a BaseHttpData, checked for failure, and its
 * data is then set as the value and passed to an optional callback. Errors are printed and end
 * that request without updating anything.
 */
package com.ixbevia.coslove.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.http.requester.memberApi
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * 石头信息，被观察时自动刷新
 */
object StoneInfoManager : LiveData<StoneInfo>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in StoneInfo>) {
        super.observe(owner, observer)
        // Every registration starts its own request, so two observers trigger two fetches.
        requestStoneInfo()
    }

    override fun observeForever(observer: Observer<in StoneInfo>) {
        super.observeForever(observer)
        requestStoneInfo()
    }


    @JvmStatic
    fun requestStoneInfo(callBack: ((StoneInfo?) -> Unit)? = null) {
        memberApi.requestStoneInfo().map { json ->
            // 先用 Gson 解析，失败时改用 FastJson
            runCatching {
                GsonUtil.gson.fromJson<BaseHttpData<StoneInfo>>(
                    json,
                    TypeToken.getParameterized(BaseHttpData::class.java, StoneInfo::class.java).type
                )
            }.getOrElse {
                // Fallback path: the nested data field is re-serialized as a string and parsed
                // separately into StoneInfo.
                val obj = JSON.parseObject(json)
                BaseHttpData<StoneInfo>().apply {
                    code = obj.getIntValue("code")
                    msg = obj.getString("msg")
                    serverTime = obj.getLongValue("serverTime")
                    data = JSON.parseObject(obj.getString("data"), StoneInfo::class.java)
                }
            }
        }.map {
            // Fails only when both signals disagree with success; code 5 with msg "成功" still
            // passes and yields its data.
            if (it.code != 0 && !"成功".equals(it.msg)) {
                throw IllegalArgumentException(if ("成功".equals(it.msg)) "" else it.msg)
            } else {
                it.data
            }
        }.catch {
            it.printStackTrace()
        }.flowOn(Dispatchers.IO_COS_LOVE).map {
            // Runs on the main dispatcher from MainScope, which setting a LiveData value requires;
            // a null data is set as well.
            value = it
            callBack?.invoke(it)
        }.launchIn(MainScope())

    }
}
