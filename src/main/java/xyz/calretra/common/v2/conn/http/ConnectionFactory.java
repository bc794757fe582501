/*
 * Opens an HttpURLConnection for a request. HTTPS connections get a shared socket factory and
 * hostname verifier, and both the connect and read timeouts are 10000 ms. DOWNLOAD is sent as GET.
 * Automatic redirects are off, so each executor sees a 302 itself, and every header entry is added
 * to the connection.
 */
package xyz.calretra.common.v2.conn.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class ConnectionFactory {

    /**
     * Holder class whose fields are built on first access, so the TLS objects are created only
     * when the first HTTPS connection is opened.
     */
    private static class SSLHolder {
        static final SSLSocketFactory SSL_SOCKET_FACTORY = new CommonTLSFactory();
        static final HostnameVerifier HOSTNAME_VERIFIER = new CommonHostVerifier();
    }

    private ConnectionFactory() { }

    private static final int REQ_CONNECTED_TIMEOUT = 10 * 1000;
    private static final int REQ_READ_TIMEOUT = 10 * 1000;

    public static HttpURLConnection createNewConnection(IRequest request) throws IOException {
        return createNewConnection(request, request.getRequestURL());
    }

    // Opens the connection to the given url, e.g. a redirect target, with the request's other settings
    public static HttpURLConnection createNewConnection(IRequest request, String requestUrl) throws IOException {
        URL url = new URL(requestUrl);
        HttpURLConnection conn =  (HttpURLConnection) url.openConnection();
        if (conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(SSLHolder.SSL_SOCKET_FACTORY);
            ((HttpsURLConnection) conn).setHostnameVerifier(SSLHolder.HOSTNAME_VERIFIER);
        }
        conn.setConnectTimeout(REQ_CONNECTED_TIMEOUT);
        conn.setReadTimeout(REQ_READ_TIMEOUT);
        String method = request.getRequestMethod().getMethodName();
        // DOWNLOAD is this code's own method value, so the connection is given GET's name in its
        // place.
        if (method.equalsIgnoreCase(RequestMethod.DOWNLOAD.getMethodName())) {
            method = RequestMethod.GET.getMethodName();
        }
        conn.setRequestMethod(method);
        conn.setInstanceFollowRedirects(false);
        CommonHeader header = request.getHeader();
        if (!header.isEmpty()) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return conn;
    }
}
