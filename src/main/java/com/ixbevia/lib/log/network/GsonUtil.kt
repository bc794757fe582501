/*
 * Builds one shared Gson when the class loads, with CustomizedObjectTypeAdapter registered for
 * Map<String?, Any?>. getGson returns that same instance on every call.
 */
package com.ixbevia.lib.log.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

internal class GsonUtil {
    companion object {
        private val gsonBuilder = GsonBuilder()
            .registerTypeAdapter(
                object : TypeToken<Map<String?, Any?>?>() {}.type,
                CustomizedObjectTypeAdapter()
            )
        private val gson = gsonBuilder.create()
        fun getGson(): Gson {
            return gson
        }
    }
}
