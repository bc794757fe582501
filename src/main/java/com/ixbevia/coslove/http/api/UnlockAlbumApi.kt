/*
 * Describes a JSON request to the unlock-album path under the AI role chat routes on the main
 * host. The album id is a nullable var that defaults to null.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class UnlockAlbumApi(var albumId: String? = null) : IRequestServer, IRequestApi {
    override fun getHost(): String {
        return HttpConstant.HOST
    }

    override fun getApi(): String {
        return "/chat/aiRole/v1/unlockAlbum"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
