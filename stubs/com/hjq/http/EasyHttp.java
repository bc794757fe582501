/* Stand-in for the EasyHttp library (com.hjq.http), which Maven Central does not serve. */
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;

public final class EasyHttp {

    private EasyHttp() {}

    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner);
    }

    /** Cancels every running request that was given this tag. */
    public static void cancel(Object tag) {
        HttpRequest.cancelByTag(tag);
    }
}
