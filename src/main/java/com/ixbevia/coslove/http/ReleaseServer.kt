/*
 * Server config sending requests to HttpConstant.HOST with JSON-encoded bodies.
 */
package com.ixbevia.coslove.http

import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class ReleaseServer : IRequestServer {
    override fun getHost() = HttpConstant.HOST;
    override fun getBodyType(): BodyType? {
        return BodyType.JSON
    }

}
