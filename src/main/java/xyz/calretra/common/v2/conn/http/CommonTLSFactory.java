/*
 * SSLSocketFactory that delegates every call to the platform default factory, then narrows each
 * created SSL socket to TLSv1.2 and TLSv1.3, keeping only those the socket supports. Cipher suite
 * queries pass straight through. The delegate is fetched once in the constructor, so a later
 * change of the default factory does not reach an existing instance.
 */
package xyz.calretra.common.v2.conn.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps the platform's default factory and turns on every TLS 1.2+ protocol the socket supports.
 */
class CommonTLSFactory extends SSLSocketFactory {

    /**
     * Only these two names can be enabled; every other protocol the socket offers, older or newer,
     * is left off.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.2", "TLSv1.3"};

    private final SSLSocketFactory mDelegate;

    CommonTLSFactory() {
        mDelegate = HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mDelegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers SSL over an already connected socket; autoClose is passed through unchanged, then
        // the same protocol narrowing applies.
        return enableTLS(mDelegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(mDelegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Example: supported [TLSv1, TLSv1.1, TLSv1.2] yields enabled [TLSv1.2]. The outer loop
     * follows the socket's supported list, so results keep that order. A socket that is not an
     * SSLSocket is returned untouched.
     */
    private Socket enableTLS(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> enabled = new ArrayList<>();
            for (String supported : sslSocket.getSupportedProtocols()) {
                for (String protocol : TLS_PROTOCOLS) {
                    if (protocol.equals(supported)) {
                        enabled.add(protocol);
                    }
                }
            }
            // If the socket supports neither protocol, its enabled list is left as the delegate
            // set it instead of being cleared, which would fail every handshake.
            if (!enabled.isEmpty()) {
                sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
            }
        }
        return socket;
    }
}
