/*
 * Ad request for the given positions, sent to HOST_ADVERTISE plus API_ADVERTISE with a JSON body;
 * its host and body type override the default server settings.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType
import com.hjq.http.model.CacheMode

/**
 * 广告
 * */
class AdvertiseApi(var positions: String) : IRequestServer, IRequestApi {
    override fun getHost(): String {
        return HttpConstant.HOST_ADVERTISE
    }

    override fun getApi(): String {
        return HttpConstant.API_ADVERTISE
    }

    /**
     * If the network request fails, a previously cached response is returned instead, when one
     * exists.
     */
    override fun getCacheMode(): CacheMode? {
        return CacheMode.USE_CACHE_AFTER_FAILURE;
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }


}
