/*
 * Checks an HTTPS peer's hostname by handing each check to the platform's default verifier, looked
 * up anew on every call.
 */
package xyz.calretra.common.v2.conn.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class CommonHostVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
