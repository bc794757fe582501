package com.ixbevia.lib.sls;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends SLS web-tracking reports as plain GET requests on the calling thread (SlsMessages calls it
 * from its worker). A report counts as delivered when the server answers with a 2xx status.
 * It has its own client, so app interceptors (and their error reports) never see these calls.
 */
public class SlsHttpIml implements ISlsHttp {

    private static final long TIMEOUT_SECONDS = 10;

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    @Override
    public boolean get(String url) {
        // Null or empty URL counts as not delivered, and no request is made.
        if (url == null || url.isEmpty()) {
            return false;
        }
        try {
            Request request = new Request.Builder().url(url).get().build();
            // try-with-resources closes the response and so frees its connection even on return.
            try (Response response = mClient.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    SlsLog.e("SlsHttpIml", "report failed, code = " + response.code());
                }
                return response.isSuccessful();
            }
        } catch (Exception e) {
            SlsLog.e("SlsHttpIml", "report failed: " + e.getMessage());
            return false;
        }
    }
}
