/*
 * Response returned for a 302 when auto-redirect is off: it keeps the status code and gives the
 * Location header value as its result text.
 */
package xyz.calretra.common.v2.conn.http;

import xyz.calretra.common.v2.conn.IBaseHttpResponse;

public class HttpRedirected implements IBaseHttpResponse {

    private final int mCode;
    private final String mLocated;

    public HttpRedirected(int code, String redirected) {
        this.mCode = code;
        this.mLocated = redirected;
    }

    @Override
    public int getResponseCode() {
        return mCode;
    }

    @Override
    public String getResponseResult() {
        return mLocated;
    }
}
