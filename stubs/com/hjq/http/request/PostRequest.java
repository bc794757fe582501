/* Stand-in for the EasyHttp library (com.hjq.http), which Maven Central does not serve. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import okhttp3.RequestBody;

public final class PostRequest extends HttpRequest<PostRequest> {

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    /** Sends this body as is instead of the api object's fields. */
    public PostRequest body(RequestBody body) {
        setBody(body);
        return this;
    }

    @Override
    protected String getRequestMethod() {
        return "POST";
    }
}
