package com.ixbevia.coslove.http.exception

/**
 * The login token is expired or invalid (see HttpDataUtil.isTokenExpired); the user has to log in
 * again.
 */
class TokenException(message: String?, cause: Throwable? = null) : Exception(message, cause)
