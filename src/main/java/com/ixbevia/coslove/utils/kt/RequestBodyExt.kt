package com.ixbevia.coslove.utils.kt

import com.ixbevia.coslove.http.requester.ParamsHelper
import okhttp3.RequestBody

/**
 * The params as a JSON request body, e.g. for `@Body body: RequestBody`; null values are left out
 * by Gson.
 */
fun toRequestBody(params: Map<String, Any?>): RequestBody = ParamsHelper.getBodyJson(params)
