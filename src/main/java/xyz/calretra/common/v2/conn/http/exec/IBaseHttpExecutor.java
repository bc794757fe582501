/*
 * Base for the executors that thread pools run. It copies the URL, body and redirect flag out of
 * the request into fields that redirects overwrite, while mRequest still supplies the method and
 * headers to ConnectionFactory. It also counts followed redirects, and it passes results and
 * errors to the callback only when one is set.
 */
package xyz.calretra.common.v2.conn.http.exec;

import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.conn.http.IRequest;

public abstract class IBaseHttpExecutor implements Runnable {

    protected static final String REQ_ENCODING_GZIP = "gzip";

    // Same hop limit that HttpURLConnection applies when it follows redirects itself.
    private static final int MAX_REDIRECTS = 20;

    /**
     * Never reset, so the count spans every hop of one executor; running the same instance again
     * starts from the previous total and the last redirected URL.
     */
    private int mRedirectCount = 0;

    protected final IRequest mRequest;

    protected String mReqBody;
    protected boolean isAutoRedirected;
    protected IBaseHttpResponseCallback mResponseCallback;
    protected String mReqUrl;

    IBaseHttpExecutor(IRequest request, IBaseHttpResponseCallback callback) {
        this.mRequest = request;
        this.mReqUrl = request.getRequestURL();
        this.mReqBody = request.getRequestBody();
        this.isAutoRedirected = request.isAutoRedirected();
        this.mResponseCallback = callback;
    }

    protected void callbackFailedResult(IHttpRequestError error) {
        if (mResponseCallback != null) {
            mResponseCallback.failCallback(error);
        }
    }

    /**
     * Counts one redirect to follow; true once more than MAX_REDIRECTS would be followed.
     */
    protected boolean tooManyRedirects() {
        return ++mRedirectCount > MAX_REDIRECTS;
    }

    protected void callbackResult(IBaseHttpResponse response) {
        if (mResponseCallback != null) {
            mResponseCallback.successCallback(response);
        }
    }
}
