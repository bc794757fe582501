/*
 * Gives analytics upload errors a code and message through IHttpRequestError, both fixed per
 * constant.
 */
package xyz.calretra.common.v2.analyse.work;

import xyz.calretra.common.v2.conn.IHttpRequestError;

public enum AnalyseReportError implements IHttpRequestError {;

    private final int mCode;
    private final String mError;

    AnalyseReportError(int code, String error) {
        mCode = code;
        mError = error;
    }

    @Override
    public String getErrorMessage() {
        return mError;
    }

    @Override
    public int getErrorCode() {
        return mCode;
    }
}
