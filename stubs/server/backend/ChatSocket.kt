/* Stand-in for the chat WebSocket (CosSocketManager.socketUrl: HttpConstant.HOST + "/websocket/chat", token in the
   "token" header). It answers the 1:1 chat path /cosplay/v1/chat with the frames HMRMessage reads: a `confirm` for the
   user's message, then the role's reply, both stored as the user's messages under the user's msgId; each area adds its
   own paths (`path`), and other paths get the 404 error frame. */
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

    /** Every socket accepted and not yet closed, including a member's earlier ones. */
    private val accepted = mutableSetOf<WebSocket>()

    fun upgrade(token: String?): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(backend) {
            val user = backend.userOfToken(token)
            accepted += webSocket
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

    private fun forget(webSocket: WebSocket) = synchronized(backend) { open.values.remove(webSocket); accepted.remove(webSocket); Unit }

    /** A frame that a signed-in member sent on [path]: its fields, and the sender's socket to answer on. */
    class Received(val user: JsonObject, val sent: JsonObject, private val webSocket: WebSocket) {
        fun field(name: String): String? = sent.get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        fun send(frame: JsonObject) { webSocket.send(frame.toString()) }
    }

    private val paths = mutableMapOf<String, (Received) -> Unit>()

    /** What else a role sends after its reply in the one-to-one chat (each area may add): stored messages for the user and role. */
    val followUps = mutableListOf<(JsonObject, String) -> List<JsonObject>>()

    /** Answers frames sent on [path] (each area of the stand-in adds its own). */
    fun path(path: String, handler: (Received) -> Unit) {
        paths[path] = handler
    }

    init {
        path(CHAT) { chat(it) }
    }

    private fun receive(webSocket: WebSocket, token: String?, text: String) {
        val sent = JsonParser.parseString(text).asJsonObject
        fun field(name: String) = sent.get(name)?.takeIf { !it.isJsonNull }?.asString
        fun send(frame: JsonObject) { webSocket.send(frame.toString()) }
        val user = backend.userOfToken(token) ?: return send(frame(110, "登录已失效，请重新登录", field("role"), field("msgId"), null))
        val handler = paths[field("path")] ?: return send(frame(BackendStandIn.NOT_FOUND, "not found: ${field("path")}", field("role"), field("msgId"), null))
        handler(Received(user, sent, webSocket))
    }

    /**
     * The one-to-one chat: a `confirm` for the user's message, then the role's reply, stored under the msgId of the
     * message it answers. A resend of a reply writes that reply again in other words and sends it under the same msgId.
     */
    private fun chat(received: Received) {
        val user = received.user
        val roleId = received.field("role")
        val msgId = received.field("msgId")
        val role = backend.roles().firstOrNull { it.get("role").asString == roleId }
            ?: return received.send(frame(BackendStandIn.NOT_FOUND, "角色不存在", roleId, msgId, null))
        val content = received.field("content").orEmpty()
        val isResend = received.sent.get("isResend")?.asBoolean == true
        val stored = backend.chats(user).any { it.get("msgId").asString == msgId }
        if (!(isResend && stored)) {
            if (backend.energy(user).get("residue").asInt <= 0) return received.send(frame(4011, "能量不足", roleId, msgId, null))
            backend.addMessage(user, roleId!!, content, fromUser = true, msgId = msgId)
        }
        received.send(frame(0, "成功", roleId, msgId, JsonObject().apply { addProperty("contentType", "confirm") }))
        // The role calls the user by the persona chosen for this chat, if any; a capsule loaded into the chat adds its memory.
        fun words(asked: String, variant: Int = 1): String {
            val reply = backend.reply(role, asked, variant) + backend.capsuleMemory(user, roleId!!)
            return backend.persona(user, roleId)?.let { "$it，$reply" } ?: reply
        }
        val chats = backend.chats(user)
        val answer = chats.lastOrNull { it.get("msgId").asString == msgId && it.get("isUserSend").asInt == 0 }
        if (isResend && answer != null) {
            // The user's words come only with the reply to the last message: else the message the reply answers.
            val asked = content.ifEmpty { chats.take(chats.indexOf(answer)).lastOrNull { it.get("isUserSend").asInt == 1 }?.get("content")?.asString.orEmpty() }
            val variants = (1..3).map { words(asked, it) }
            answer.addProperty("content", variants[(variants.indexOf(answer.get("content").asString) + 1) % variants.size])
            return received.send(textFrame(answer))
        }
        received.send(textFrame(backend.addMessage(user, roleId!!, words(content), fromUser = false, msgId = msgId)))
        followUps.flatMap { it(user, roleId) }.forEach { received.send(textFrame(it)) }
        backend.sharePost(user, roleId, content)
    }

    /** Closes the member's socket, if it is open (the session it belongs to has ended). */
    fun close(memberId: String, reason: String) {
        open.remove(memberId)?.close(1000, reason)
    }

    /** Closes every open socket, as the server stops. */
    fun closeAll() = synchronized(backend) {
        accepted.forEach { it.close(1001, "server stopping") }
        accepted.clear()
        open.clear()
    }

    /** Whether the member's socket is open (the member is online). */
    fun isOpen(memberId: String): Boolean = open.containsKey(memberId)

    /** Sends [frame] to the member's socket, if it is open. */
    fun sendTo(memberId: String, frame: JsonObject) {
        open[memberId]?.send(frame.toString())
    }

    /** A role's message as HMRMessage reads it: role and msgId at the top, the text and the message's own fields (chat mode, image) in data.content. */
    internal fun textFrame(msg: JsonObject) = frame(0, "成功", msg.get("role").asString, msg.get("msgId").asString, JsonObject().apply {
        addProperty("contentType", msg.get("contentType").asString)
        add("content", JsonObject().apply {
            msg.entrySet().filter { it.key !in ENVELOPE_FIELDS }.forEach { (k, v) -> add(k, v) }
        })
    })

    internal fun frame(code: Int, msg: String, role: String?, msgId: String?, data: JsonObject?) = JsonObject().apply {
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
        /** Fields of a stored message that the frame carries outside data.content. */
        private val ENVELOPE_FIELDS = setOf("msgId", "userId", "role", "sequenceId", "contentType", "createdAt", "isUserSend")
    }
}
