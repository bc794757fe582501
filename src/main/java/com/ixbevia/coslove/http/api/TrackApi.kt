/*
 * Describes a JSON request to the track path on the main host, carrying a single type string given
 * at construction.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class TrackApi(val type: String):IRequestServer,IRequestApi {
    override fun getHost(): String = HttpConstant.HOST

    override fun getApi(): String = "/app/v1/track"

    override fun getBodyType(): BodyType = BodyType.JSON

}
