/*
 * Describes a JSON request to the member setInfo path on the main host, carrying two integer
 * fields, liveChat and gender, which are private vals fixed at construction.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class SelectSexApi(private val liveChat: Int, private val gender: Int) : IRequestServer,
    IRequestApi {

    override fun getHost(): String = HttpConstant.HOST

    override fun getApi(): String = "/member/v1/setInfo"

    override fun getBodyType(): BodyType = BodyType.JSON
}
