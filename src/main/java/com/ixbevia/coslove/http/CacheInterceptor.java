package com.ixbevia.coslove.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gives replies a cache policy the shared 20 MiB cache can use: a request without network is
 * answered from the cache (HttpHeaderInterceptor marks it only-if-cached), and a reply from the
 * network is kept but revalidated on the next online call (max-age=0) unless the request asked for
 * its own Cache-Control.
 */
public class CacheInterceptor implements Interceptor {

    private static final String CACHE_CONTROL = "Cache-Control";
    private static final String PRAGMA = "Pragma";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Replies to only-if-cached requests come from the cache and keep their headers.
        if (request.cacheControl().onlyIfCached()) {
            return response;
        }
        String requestCacheControl = request.header(CACHE_CONTROL);
        // An empty request Cache-Control counts as absent; a present one is copied onto the reply
        // as it stands.
        String cacheControl = TextUtils.isEmpty(requestCacheControl) ? "public, max-age=0" : requestCacheControl;
        return response.newBuilder()
                .removeHeader(PRAGMA)
                .header(CACHE_CONTROL, cacheControl)
                .build();
    }
}
