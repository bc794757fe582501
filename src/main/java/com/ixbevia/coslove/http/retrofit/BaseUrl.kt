package com.ixbevia.coslove.http.retrofit

/**
 * Host of an API interface (or of one method) that does not live on [com.ixbevia.coslove.http.HttpConstant.HOST].
 * Read by [BaseUrlInterceptor]; a method annotation wins over the interface annotation.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class BaseUrl(val value: String)
