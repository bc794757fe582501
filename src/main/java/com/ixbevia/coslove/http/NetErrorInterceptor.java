package com.ixbevia.coslove.http;

import com.ixbevia.coslove.feature.sls.NetErrorHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports failed calls, error codes in the reply and slow replies (over 5 s) to SLS through
 * NetErrorHelper. The reply body is read there and handed on as a fresh copy.
 */
public class NetErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Taken before proceed, so the slow-reply check measures the whole round trip through the
        // later interceptors.
        long requestTime = System.currentTimeMillis();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // String.valueOf turns a null message into the text "null", so the report always
            // carries a reason.
            NetErrorHelper.checkResponse(requestTime, System.currentTimeMillis(), request, null, String.valueOf(e.getMessage()));
            // Rethrown after reporting, so the caller still sees the failure.
            throw e;
        }
        // checkResponse may read the body, so the response it returns, when there is one, is the
        // one passed on.
        Response checked = NetErrorHelper.checkResponse(requestTime, System.currentTimeMillis(), request, response, null);
        return checked != null ? checked : response;
    }
}
