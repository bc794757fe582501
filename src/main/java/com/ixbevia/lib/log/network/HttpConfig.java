/*
 * Lazily builds one OkHttpClient on the first request and returns that same instance on every
 * later call.
 */
package com.ixbevia.lib.log.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpConfig {
    private static OkHttpClient mOkHttpClient = null;

    public static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = initHttpClient();
        }
        return mOkHttpClient;
    }

    private static OkHttpClient initHttpClient() {
        if (mOkHttpClient == null) {
            // Connect and read time out after 10 * 1000 = 10000 ms each, while writes get 10 * 60
            // * 1000 = 600000 ms, ten minutes.
            OkHttpClient.Builder mClientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10 * 60 * 1000, TimeUnit.MILLISECONDS);
            mOkHttpClient = mClientBuilder.build();
        }
        return mOkHttpClient;
    }
}
