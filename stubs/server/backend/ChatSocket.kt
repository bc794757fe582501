/* Stand-in for the chat WebSocket (CosSocketManager.socketUrl: HttpConstant.HOST + "/websocket/chat", token in the
   "token" header). It answers the 1:1 chat path /cosplay/v1/chat with the frames HMRMessage reads: a `confirm` for the
   user's message, then the role's reply, both stored as the user's messages; other paths get the 404 error frame. */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class ChatSocket(private val backend: BackendStandIn) {
    /** The open socket of each signed-in member. */
    private val open = mutableMapOf<String, WebSocket>()

    fun upgrade(token: String?): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(backend) {
            val user = backend.userOfToken(token)
            if (user == null) webSocket.send(frame(110, "登录已失效，请重新登录", null, null, null).toString())
            else open[user.get("memberId").asString] = webSocket
            Unit
        }

        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(backend) { receive(webSocket, token, text) }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = forget(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = forget(webSocket)
    })

    /** Sends a stored role message to the member's socket, if it is open. */
    fun push(user: JsonObject, msg: JsonObject) {
        open[user.get("memberId").asString]?.send(textFrame(msg).toString())
    }

    private fun forget(webSocket: WebSocket) = synchronized(backend) { open.values.remove(webSocket); Unit }

    private fun receive(webSocket: WebSocket, token: String?, text: String) {
        val sent = JsonParser.parseString(text).asJsonObject
        fun field(name: String) = sent.get(name)?.takeIf { !it.isJsonNull }?.asString
        val roleId = field("role")
        val msgId = field("msgId")
        fun send(frame: JsonObject) { webSocket.send(frame.toString()) }
        val user = backend.userOfToken(token) ?: return send(frame(110, "登录已失效，请重新登录", roleId, msgId, null))
        if (field("path") != CHAT) return send(frame(BackendStandIn.NOT_FOUND, "not found: ${field("path")}", roleId, msgId, null))
        val role = backend.roles().firstOrNull { it.get("role").asString == roleId }
            ?: return send(frame(BackendStandIn.NOT_FOUND, "角色不存在", roleId, msgId, null))
        val content = field("content").orEmpty()
        val isResend = sent.get("isResend")?.asBoolean == true
        val stored = backend.chats(user).any { it.get("msgId").asString == msgId }
        if (!(isResend && stored)) {
            if (backend.energy(user).get("residue").asInt <= 0) return send(frame(4011, "能量不足", roleId, msgId, null))
            backend.addMessage(user, roleId!!, content, fromUser = true, msgId = msgId)
        }
        send(frame(0, "成功", roleId, msgId, JsonObject().apply { addProperty("contentType", "confirm") }))
        send(textFrame(backend.addMessage(user, roleId!!, backend.reply(role, content), fromUser = false)))
    }

    /** A role's text message as HMRMessage reads it: role and msgId at the top, the text in data.content.content. */
    private fun textFrame(msg: JsonObject) = frame(0, "成功", msg.get("role").asString, msg.get("msgId").asString, JsonObject().apply {
        addProperty("contentType", msg.get("contentType").asString)
        add("content", JsonObject().apply { add("content", msg.get("content")) })
    })

    private fun frame(code: Int, msg: String, role: String?, msgId: String?, data: JsonObject?) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        addProperty("serverTime", System.currentTimeMillis())
        role?.let { addProperty("role", it) }
        msgId?.let { addProperty("msgId", it) }
        data?.let { add("data", it) }
    }

    companion object {
        const val PATH = "/websocket/chat"
        const val CHAT = "/cosplay/v1/chat"
    }
}
