/*
 * Request whose host is the full caller-given URL with query parameters appended by
 * HttpUtils.createUrlFromParams, and whose path is empty. Parameters are collected through
 * params() in insertion order, and a repeated key keeps every value. All fields are @HttpIgnore so
 * the request framework does not send them as body fields.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.utils.HttpUtils
import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType
import com.hjq.http.model.CacheMode

/**
 * 以完整 url 作为 host 的请求，参数拼接在 url 上
 * */
class AllUrlApi(url: String) : IRequestServer, IRequestApi {

    @HttpIgnore
    private val mUrl = url

    @HttpIgnore
    private var cacheMode: CacheMode? = CacheMode.DEFAULT

    @HttpIgnore
    private var paramsMap: LinkedHashMap<String, MutableList<String>> = LinkedHashMap()

    fun setCacheMode(acheMode: CacheMode): AllUrlApi {
        this.cacheMode = acheMode;
        return this
    }

    override fun getCacheMode(): CacheMode? {
        return cacheMode
    }

    fun getUrlParamsMap(): LinkedHashMap<String, MutableList<String>> {
        return paramsMap
    }

    fun setUrlParamsMap(urlParamsMap: LinkedHashMap<String, MutableList<String>>) {
        // Replaces the whole map and holds the caller's map itself, so the caller's later changes
        // to it show in the URL.
        paramsMap = urlParamsMap
    }

    override fun getHost(): String {
        // Rebuilt on every call from the current paramsMap, so parameters added after an earlier
        // call still appear.
        return HttpUtils.createUrlFromParams(mUrl, paramsMap)

    }

    override fun getApi(): String {
        // Empty because the complete URL already comes from getHost.
        return ""
    }

    fun params(key: String, value: String): AllUrlApi {
        // Example: params("a", "1") then params("a", "2") leaves a mapped to [1, 2].
        paramsMap.getOrPut(key) { mutableListOf() }.add(value)
        return this
    }

    fun params(maps: Map<String, String>): AllUrlApi {
        maps.onEach {
            params(it.key, it.value)
        }
        return this
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }


}
