/*
 * Builds and sends GET and POST requests through CommonRequestBuilder, passing the stored context
 * and API key to perform. Both request methods go through createNewRequest, which applies the
 * redirect setting and response callback and sets the method and URL. Subclasses override it to
 * add headers, and a null result skips the request.
 */
package xyz.calretra.common.v2.conn;

import android.content.Context;

import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;
import xyz.calretra.common.v2.conn.http.RequestMethod;

public class IBaseSimpleRequest implements IBaseHttpRequest {
    protected final Context mContext;
    protected final String mApiKey;
    private final boolean mAutoRedirect;

    public IBaseSimpleRequest(Context context, String apiKey, boolean autoRedirect){
        this.mContext = context;
        this.mApiKey = apiKey;
        this.mAutoRedirect = autoRedirect;
    }

    @Override
    public void requestWithGetMethod(String url, IBaseHttpResponseCallback iHttpResponseCallback) {
        CommonRequestBuilder newRequest = createNewRequest(RequestMethod.GET, url, iHttpResponseCallback);
        if(newRequest != null){
            newRequest.perform(mContext, mApiKey);
        }
    }

    @Override
    public void requestWithPostMethod(String url, String content, IBaseHttpResponseCallback iHttpResponseCallback) {
        CommonRequestBuilder newRequest = createNewRequest(RequestMethod.POST, url, iHttpResponseCallback);
        if(newRequest != null){
            // Only the POST path sets a body, and content is passed as given.
            newRequest.body(content).perform(mContext, mApiKey);
        }
    }

    /**
     * Always returns a new builder; for a method other than GET or POST, neither the method nor
     * the URL is set on it.
     */
    protected CommonRequestBuilder createNewRequest(RequestMethod method, String url, IBaseHttpResponseCallback iHttpResponseCallback){
        CommonRequestBuilder request = new CommonRequestBuilder()
                .autoRedirected(mAutoRedirect)
                .concern(iHttpResponseCallback);

        if(RequestMethod.POST == method){
            request.post(url);

        }

        if(RequestMethod.GET == method){
            request.get(url);
        }

        return request;
    }
}
