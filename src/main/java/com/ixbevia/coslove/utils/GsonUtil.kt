/*
 * Exposes one Gson taken from GsonFactory's singleton. It parses JSON into a given reflected Type
 * and serializes objects. Java callers see getGson as requireGson.
 */
package com.ixbevia.coslove.utils

import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import java.lang.reflect.Type

class GsonUtil  {

    companion object {
        val gson: Gson = GsonFactory.getSingletonGson();

        @JvmName("requireGson") fun getGson(): Gson = gson

        @JvmStatic
        fun <T> parseObject(json: String?, type: Type): T? = gson.fromJson<T>(json, type)

        @JvmStatic
        fun toJson(src: Any?): String = gson.toJson(src)
    }
}
