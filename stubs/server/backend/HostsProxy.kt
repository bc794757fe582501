/* The backend stand-in's answer for every other host that the app names (ReportManager's, the log library's,
   AdvertiseApi's, API_MATCH_ROLE's default host, the error-log and CDN hosts): a tunnelling proxy on loopback, which the
   JVM's proxy setting (http.proxyHost/https.proxyHost and their ports, followed by OkHttp and HttpURLConnection) sends
   them to. It answers CONNECT, then TLS with a certificate for the host that the CONNECT names, signed by its own
   authority, which the trust store setting (javax.net.ssl.trustStore) makes trusted; the requests inside (and plain
   http requests) go to the stand-in's routes. Loopback stays direct, so HttpConstant's hosts and the socket reach the
   stand-in itself. */
package backend

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedKeyManager

internal class HostsProxy(private val backend: BackendStandIn) : Dispatcher() {
    private val server = MockWebServer()

    /** Each request that came through the proxy, as host and path (with its query). */
    val received: MutableList<String> = CopyOnWriteArrayList()

    /** Starts on loopback and points the JVM's proxy and trust store settings at it. */
    fun start() {
        val tls = SSLContext.getInstance("TLS").apply { init(arrayOf<KeyManager>(HostKeys), null, null) }
        server.useHttps(tls.socketFactory, true)
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
        val proxyHost = InetAddress.getLoopbackAddress().hostAddress
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", proxyHost)
            System.setProperty("$scheme.proxyPort", server.port.toString())
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    fun stop() = server.shutdown()

    /** Each connection opens with CONNECT (or a plain http request), after which it turns to TLS. */
    override fun peek(): MockResponse = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method == "CONNECT") {
            tunnelHost.set(request.requestLine.split(' ')[1].substringBeforeLast(':'))
            return MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
        }
        val target = request.requestLine.split(' ').getOrNull(1).orEmpty()
        if (target.startsWith("http://")) {
            received += target.removePrefix("http://")
            // The connection turns to TLS after a plain http request, so the client may not reuse it.
            return backend.dispatch(request).setHeader("Connection", "close")
        }
        received += (request.headers[":authority"] ?: request.headers["Host"]).orEmpty() + request.path
        return backend.dispatch(request)
    }

    /**
     * A certificate for the host that the tunnel was opened to, signed by the stand-in's authority. MockWebServer
     * serves a connection on one thread, the CONNECT and then the TLS handshake, which asks for the certificate.
     */
    private object HostKeys : X509ExtendedKeyManager() {
        private val held = ConcurrentHashMap<String, HeldCertificate>()

        private fun alias(keyType: String?): String? = if (keyType == "EC") tunnelHost.get() ?: "localhost" else null

        private fun held(host: String) = held.getOrPut(host) {
            HeldCertificate.Builder().commonName(host).addSubjectAlternativeName(host).signedBy(authority).build()
        }

        override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? = alias(keyType)

        override fun chooseEngineServerAlias(keyType: String?, issuers: Array<out Principal>?, engine: SSLEngine?): String? = alias(keyType)

        override fun getCertificateChain(alias: String): Array<X509Certificate> = arrayOf(held(alias).certificate, authority.certificate)

        override fun getPrivateKey(alias: String): PrivateKey = held(alias).keyPair.private

        override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? = null

        override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? = null

        override fun chooseClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, socket: Socket?): String? = null
    }

    companion object {
        private const val STORE_PASSWORD = "stand-in"

        /** The host named by the CONNECT on this connection's thread. */
        private val tunnelHost = ThreadLocal<String>()

        /**
         * One authority per JVM run, so that clients built once (and the default SSL context) keep trusting it. Each
         * test's sandbox loads this class anew, so the authority is kept in a system property, which the JVM shares.
         */
        private val authority: HeldCertificate by lazy {
            System.getProperty(AUTHORITY_PROPERTY)?.let { HeldCertificate.decode(it) }
                ?: HeldCertificate.Builder().certificateAuthority(0).commonName("backend stand-in").build().also {
                    System.setProperty(AUTHORITY_PROPERTY, it.certificatePem() + it.privateKeyPkcs8Pem())
                }
        }
        private const val AUTHORITY_PROPERTY = "backend.standIn.authority"

        /** The trust store that holds the authority alone: nothing else is trusted, so nothing goes out. */
        private val trustStore: File by lazy {
            val store = KeyStore.getInstance("PKCS12").apply {
                load(null, null)
                setCertificateEntry("backend-stand-in", authority.certificate)
            }
            File.createTempFile("backend-stand-in", ".p12").apply {
                deleteOnExit()
                outputStream().use { store.store(it, STORE_PASSWORD.toCharArray()) }
            }
        }
    }
}
