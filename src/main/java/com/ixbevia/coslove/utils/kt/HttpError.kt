/*
 * Exception that carries a failed response's server code and message.
 */
package com.ixbevia.coslove.utils.kt

data class HttpError(var code: Int, var msg: String) : IllegalArgumentException()
