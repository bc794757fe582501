package com.ixbevia.coslove.http.retrofit

import com.ixbevia.coslove.http.HttpConstant
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Replaces the [BaseUrlPlaceholder] host with the real one: the [BaseUrl] of the called method or
 * of its interface, otherwise the current [HttpConstant.HOST]. Requests already on a real host pass
 * unchanged.
 */
class BaseUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only placeholder requests are rewritten, so absolute URLs from @Url go out unchanged.
        if (!BaseUrlPlaceholder.isPlaceholder(request.url)) {
            return chain.proceed(request)
        }
        // Retrofit tags its requests with an Invocation; without one, the lookup falls back to
        // HttpConstant.HOST.
        val baseUrl = findBaseUrl(request.tag(Invocation::class.java))
            .toHttpUrlOrNull()
            ?: return chain.proceed(request)
        return chain.proceed(
            request.newBuilder()
                .url(replaceBase(request.url, baseUrl))
                .build()
        )
    }

    private fun findBaseUrl(invocation: Invocation?): String {
        val method = invocation?.method()
        val annotation = method?.getAnnotation(BaseUrl::class.java)
            ?: method?.declaringClass?.getAnnotation(BaseUrl::class.java)
        return annotation?.value ?: HttpConstant.HOST
    }

    /**
     * Keeps the path and query of [url]. Path segments of [baseUrl] (e.g. "https://host/api/") are
     * put in front of the request path.
     */
    private fun replaceBase(url: HttpUrl, baseUrl: HttpUrl): HttpUrl {
        val builder = url.newBuilder()
            .scheme(baseUrl.scheme)
            .host(baseUrl.host)
            .port(baseUrl.port)
        val basePath = baseUrl.pathSegments.filter { it.isNotEmpty() }
        if (basePath.isNotEmpty()) {
            // Rebuilds the path as base plus request, e.g. base "/api/" and request "/user/info"
            // give "/api/user/info". Without a base path, the request path is kept.
            builder.encodedPath("/")
            basePath.forEach { builder.addPathSegment(it) }
            url.encodedPathSegments.filter { it.isNotEmpty() }.forEach { builder.addEncodedPathSegment(it) }
        }
        return builder.build()
    }
}
