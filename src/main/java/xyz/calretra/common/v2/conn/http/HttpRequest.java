/*
 * Holds one request's URL, method, body, header and redirect choice in final fields, which
 * executors and ConnectionFactory read.
 */
package xyz.calretra.common.v2.conn.http;

public class HttpRequest implements IRequest {

    private final String mRequestUrl;
    private final String mRequestBody;
    private final RequestMethod mMethod;
    private final CommonHeader mHeader;
    private final boolean isAutoRedirected;

    /**
     * Package-private, so requests are built inside this package, as CommonRequestBuilder does;
     * the header is stored as given, not copied.
     */
    HttpRequest(String mRequestUrl, RequestMethod mMethod, String mRequestBody, CommonHeader header, boolean isAutoRedirected) {
        this.mRequestUrl = mRequestUrl;
        this.mMethod = mMethod;
        this.mRequestBody = mRequestBody;
        this.mHeader = header;
        this.isAutoRedirected = isAutoRedirected;
    }

    @Override
    public String getRequestURL() {
        return mRequestUrl;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return mMethod;
    }

    @Override
    public CommonHeader getHeader() {
        return mHeader;
    }

    @Override
    public String getRequestBody() {
        return mRequestBody;
    }

    @Override
    public boolean isAutoRedirected() {
        return isAutoRedirected;
    }
}
