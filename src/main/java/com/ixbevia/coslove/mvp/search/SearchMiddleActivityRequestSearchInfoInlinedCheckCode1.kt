/*
 * Wraps the upstream in a new flow whose emit of a BaseHttpData resolves to the checking
 * extension, so failures are thrown and handled by showCheckCodeError.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

internal fun Flow<BaseHttpData<JSONObject>>.checkCode(): Flow<JSONObject> =
    flow<JSONObject> { this@checkCode.collect { value -> emit(value) } }.catch(showCheckCodeError)
