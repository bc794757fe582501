/*
 * Maps each get and post call of one space onto a single IBaseSimpleRequest built in the
 * constructor, passing the URL, body and callback straight through, so results reach the caller
 * only through that callback.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IBaseSimpleRequest;

/**
 * Report requests over the common HTTP client, following redirects.
 */
public class RequestServiceImpl implements RequestService {

    private final IBaseSimpleRequest request;

    public RequestServiceImpl(Context context, String spaceId) {
        // Only the application context is handed on, so the request, which lives as long as this
        // service, keeps no reference to an Activity passed in.
        this.request = new IBaseSimpleRequest(context.getApplicationContext(), spaceId, true);
    }

    @Override
    public void get(String url, IBaseHttpResponseCallback callback) {
        request.requestWithGetMethod(url, callback);
    }

    @Override
    public void post(String url, String content, IBaseHttpResponseCallback callback) {
        request.requestWithPostMethod(url, content, callback);
    }
}
