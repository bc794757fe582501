/*
 * Keeps one WebSocket chat connection for the whole process. connectionService puts the token and
 * User-Agent into the shared headers map and then asks the lazily built service to connect. That
 * map is the one given to the request factory when bumblebee is built. connectionShutdown stops
 * the link, sendMessage writes text, and observeState and observeText expose connection state and
 * incoming text as flows. checkConnection reconnects a logged-in user whose connection is in the
 * Disconnected state. Nothing is built until first use: service needs bumblebee, and bumblebee
 * needs okHttpClient.
 */
package com.ixbevia.coslove.manager.chat

import androidx.collection.ArrayMap
import com.ixbevia.coslove.http.HttpConstant
import com.ixbevia.coslove.manager.UserAgentManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.KLog
import com.teltevia.bumblebeecode.Bumblebee
import com.teltevia.bumblebeecode.code.Message
import com.teltevia.bumblebeecode.code.internal.connection.MachineState
import com.teltevia.bumblebeecode.code.retry.ExponentialBackoffStrategy
import com.teltevia.bumblebeecode.okws.OkHttpWebSocket
import com.teltevia.bumblebeecode.okws.request.StaticUrlRequestFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 聊天长连接：通过 [ChatSocketService] 收发消息，收到的消息交给 [HMRMessage] 分发。
 *
 * One [Bumblebee] connection serves the whole process, so the flows handed out by [observeState]
 * and [observeText] stay valid across reconnects, logout and login; the token header is read
 * again for every connection attempt.
 */
object CosSocketManager {
    private const val TAG = "CosSocketManager"

    private const val HEADER_TOKEN = "token"
    private const val HEADER_USER_AGENT = "User-Agent"
    private const val SOCKET_PATH = "/websocket/chat"

    /** 长连接地址，与接口同域名（https 换成 wss） */
    val socketUrl: String
        get() = HttpConstant.HOST.replaceFirst("https://", "wss://") + SOCKET_PATH

    /**
     * The same map is passed to the request factory in bumblebee, and connectionService fills it.
     * Its keys are the token and User-Agent header names, and each later call overwrites the
     * values rather than adding entries.
     */
    private val headers = ArrayMap<String, String>()

    /**
     * A read timeout of 0 turns OkHttp's read timeout off, so a quiet chat socket is not closed
     * for silence. Liveness is checked by the 20-second ping instead, and OkHttp fails the socket
     * when a ping gets no pong.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .pingInterval(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    private val bumblebee: Bumblebee by lazy {
        // The log sink is set inside the lazy block, so it is installed once, just before the
        // first connection object is created. The backoff strategy spaces reconnect attempts
        // starting at 1000 ms, and their spacing is capped at 30_000 ms.
        Bumblebee.log = com.teltevia.bumblebeecode.Logger { tag, message -> KLog.i(tag, message) }
        Bumblebee.Builder()
            .webSocketFactory(OkHttpWebSocket.Factory(okHttpClient, StaticUrlRequestFactory(socketUrl, headers)))
            .backoffStrategy(ExponentialBackoffStrategy(1000L, 30_000L))
            .build()
    }

    private val service: ChatSocketService by lazy {
        // The first access here also forces bumblebee and okHttpClient into existence.
        bumblebee.create(ChatSocketService::class.java)
    }

    /**
     * 建立连接，[token] 为空时使用当前登录用户的 token；未登录且没有传 token 时不连接。
     */
    @JvmOverloads
    fun connectionService(token: String? = null): Boolean {
        // A non-empty argument wins and is used as given. A null or "" argument falls back to the
        // logged-in user's token.
        val authToken = if (token.isNullOrEmpty()) UserManager.getInstance().authToken else token
        // When both are empty, false comes back before the headers are touched, so the previous
        // token stays in the map.
        if (authToken.isEmpty()) {
            KLog.i(TAG, "未登录，不建立连接")
            return false
        }
        // Both headers are written under the map's own monitor, so two concurrent calls cannot
        // interleave one caller's token with another's User-Agent.
        synchronized(headers) {
            headers[HEADER_TOKEN] = authToken
            headers[HEADER_USER_AGENT] = UserAgentManager.getUserAgent()
        }
        KLog.i(TAG, "建立连接 url = $socketUrl")
        // The result is whatever the service reports for starting the connection. The header
        // values were stored first so that they are in the map before the connection is started.
        return service.connectionService()
    }

    /**
     * 断开连接并停止重连（退出登录、切换账号）。
     */
    fun connectionShutdown(): Boolean {
        KLog.i(TAG, "断开连接")
        return service.connectionShutdown()
    }

    /**
     * 发送一条文本消息，未连接时返回 false。
     */
    fun sendMessage(message: String?): Boolean {
        // Null or empty text is rejected with false before the service is reached, so nothing is
        // sent or logged for it.
        if (message.isNullOrEmpty()) {
            return false
        }
        val result = service.sendMessage(message)
        KLog.i(TAG, "发送消息 result = $result, message = $message")
        return result
    }

    /** 连接状态变化 */
    fun observeState(): Flow<MachineState>? = service.observeState()

    /** 收到的文本消息 */
    fun observeText(): Flow<String>? = service.observeText().mapNotNull { (it as? Message.Text)?.value }

    /**
     * 回到前台时检查：已登录但连接已断开（不再重连）时重新连接。
     */
    fun checkConnection() {
        // A logged-out user is never reconnected here, even when the state is Disconnected.
        if (!UserManager.getInstance().isLogin()) {
            return
        }
        // Reading the state creates bumblebee if nothing has touched it yet.
        val state = bumblebee.state
        // Only Disconnected triggers a reconnect. Any other state is left to the library and its
        // backoff.
        if (state is MachineState.Disconnected) {
            KLog.i(TAG, "连接已断开，重新连接")
            // No token is passed, so connectionService uses the logged-in user's token.
            connectionService()
        }
    }
}
