/*
 * Turns a flow of raw JSON response strings into BaseHttpData envelopes, then unwraps their data.
 * A typical chain maps with asHttpData, which uses fastjson when T is JSONObject and Gson
 * otherwise, then applies a checkCode variant. The checkCode variants differ only in how they
 * report a failed response: a plain exception, a toast, or an HttpError.
 */
package com.ixbevia.coslove.utils.kt

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Keeps data as its raw string; if parseObject yields null, the envelope keeps its default field
 * values.
 */
fun Flow<String>.asStringData(): Flow<BaseHttpData<String>> = map { value ->
    JSON.parseObject(value).let {
        BaseHttpData<String>().apply {
            it?.apply {
                code = getIntValue("code")
                msg = getString("msg")
                serverTime = getLongValue("serverTime")
                data = getString("data")
            }
        }
    }
}

/**
 * This class check works only because T is reified.
 */
inline fun <reified T> Flow<String?>.asHttpData(): Flow<BaseHttpData<T>> =
    if (T::class == JSONObject::class) { //T是JSONObject类型
        asHttpDataFastJson<T>()
    } else {
        asHttpDataGson<T>()
    }

inline fun <reified T> Flow<String?>.asHttpDataGson(): Flow<BaseHttpData<T>> = map { json ->
    GsonUtil.gson.fromJson<BaseHttpData<T>>(json, TypeToken.getParameterized(BaseHttpData::class.java, T::class.java).type)
}

// Parses with fastjson first and falls back to Gson when that fails.
inline fun <reified T> Flow<String?>.asHttpDataFastJson(): Flow<BaseHttpData<T>> = map { json ->
    runCatching {
        BaseHttpData<T>().apply {
            JSON.parseObject(json).run {
                code = getIntValue("code")
                msg = getString("msg")
                serverTime = getLongValue("serverTime")
                // The data field is read back as a string and parsed again into T; any exception
                // in this block sends the whole string to Gson instead.
                data = JSON.parseObject(getString("data"), T::class.java)
            }
        }
    }.getOrElse {
        GsonUtil.gson.run {
            fromJson<BaseHttpData<T>>(json, TypeToken.getParameterized(BaseHttpData::class.java, T::class.java).type)
        }
    }
}

inline fun <reified T> Flow<String?>.asHttpDataUsedGson(): Flow<BaseHttpData<T>> = asHttpData<T>()

/**
 * Emits "message" when it is present, else "demands", else null, so a payload with both keys
 * yields only "message".
 */
fun Flow<String>.asMsgData(): Flow<JSONObject?> = map { value ->
    JSON.parseObject(value).run {
        when {
            this?.containsKey("message") == true -> {
                getJSONObject("message")
            }
            this?.containsKey("demands") == true -> {
                getJSONObject("demands")
            }
            else -> {
                null
            }
        }
    }
}

/**
 * Unwraps the response data, failing with IllegalArgumentException when the code is not successful
 */
inline fun <reified T> Flow<out BaseHttpData<T>>.checkCodeOnly(): Flow<T> = map {
    // Success is code 0 or the message "成功"; for example, code 5 with msg "成功" passes, while code
    // 5 with msg "fail" throws.
    if (it.code != 0 && it.msg != "成功") {
        throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
    }
    it.data
}

// Shows the error message as a toast instead of letting the exception reach the collector.
inline fun <reified T> Flow<out BaseHttpData<T>>.checkCode(): Flow<T> = checkCodeOnly<T>()
    .catch { e ->
        e.message?.apply {
            if (isNotEmpty()) {
                ToastUtils.show(e.message)
            }
        }
        // The error stops here, so the collector sees the flow complete without a value rather
        // than an exception.
        e.printStackTrace()
    }

/**
 * Unwraps the response data, failing with HttpError (code and message) when the code is not successful
 */
inline fun <reified T> Flow<out BaseHttpData<T>>.checkCodeWithErrorInfo(): Flow<T> = map {
    if (it.code != 0 && it.msg != "成功") {
        // Unlike checkCodeOnly, the server code goes with the error.
        throw HttpError(it.code, it.msg)
    }
    it.data
}
