/*
 * Rewrites the headers of every outgoing request before passing it down the chain. Offline
 * requests are told to use the cache only. Online requests get a trace id, fixed content headers
 * and the user's auth token.
 */
package com.ixbevia.coslove.utils.http;

import android.text.TextUtils;

import com.ixbevia.coslove.manager.UserManager;
import com.ixbevia.coslove.utils.NetworkUtils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {

    private String uuid = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        Request request;

        if (!NetworkUtils.isAvailable()) {//没网使用
            int maxStale = 5;
            // max-stale=5 accepts a cached response up to 5 seconds past its expiry, and
            // only-if-cached keeps the network out entirely. This branch sets no token or trace
            // id.
            request = requestBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
        } else {
            try {
                // A dashless UUID is 32 hex characters, so the check below always trims it to its
                // first 18.
                uuid = UUID.randomUUID().toString().replace("-", "");//用于链路追踪进行埋点用的,不判空认为是不会为空的
                if (uuid.length() > 18) {
                    uuid = uuid.substring(0, 18);
                }
            } catch (Exception e) {
                e.printStackTrace();
                uuid = "";
            }

            String authToken = UserManager.Companion.getInstance().getAuthToken();

            // addHeader appends rather than replaces, so any of these headers the request already
            // carries is sent twice. auth-token is sent as an empty string when no token is
            // stored.
            request = requestBuilder
                    .addHeader("X-BUC-TRACE-ID", uuid)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Accept", "*/*")
                    .addHeader("device-type", "UTDID")
                    .addHeader("terminal", "app")
                    .addHeader("auth-token", TextUtils.isEmpty(authToken) ? "" : authToken)
                    .build();

        }
        okhttp3.Response response = chain.proceed(request);
        return response;
    }
}
