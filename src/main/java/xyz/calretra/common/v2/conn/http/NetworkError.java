/*
 * Immutable error value pairing a code with a message. The code is either an HTTP status or one of
 * the negative local codes in DEFAULT.
 */
package xyz.calretra.common.v2.conn.http;

import xyz.calretra.common.v2.conn.IHttpRequestError;

/**
 * 网络请求错误：HTTP状态码或本地错误码
 */
public class NetworkError implements IHttpRequestError {

    private final int mCode;
    private final String mError;

    public NetworkError(int code, String error) {
        this.mCode = code;
        this.mError = error;
    }

    @Override
    public String getErrorMessage() {
        return mError;
    }

    @Override
    public int getErrorCode() {
        return mCode;
    }

    /**
     * Shared instances for local failures. Their codes, -101 to -103, are negative and so stay
     * apart from HTTP status codes, which are positive.
     */
    public static final class DEFAULT {
        public static final NetworkError ERROR_INVALID_URL = new NetworkError(-101, "invalid url...");
        public static final NetworkError ERROR_METHOD = new NetworkError(-102, "unsupported request method...");
        public static final NetworkError ERROR_UNEXPECTED = new NetworkError(-103, "unexpected error...");

        /**
         * Private constructor: the class only holds constants.
         */
        private DEFAULT() {
        }
    }
}
