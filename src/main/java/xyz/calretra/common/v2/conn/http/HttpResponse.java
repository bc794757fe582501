/*
 * Success result holding the status code and a text result: the decoded body for GET and POST, or
 * the saved file's absolute path for downloads.
 */
package xyz.calretra.common.v2.conn.http;

import xyz.calretra.common.v2.conn.IBaseHttpResponse;

public class HttpResponse implements IBaseHttpResponse {

    private final int mCode;
    private final String mResult;

    public HttpResponse(int code, String result) {
        this.mCode = code;
        this.mResult = result;
    }

    @Override
    public int getResponseCode() {
        return mCode;
    }

    @Override
    public String getResponseResult() {
        return mResult;
    }
}
