/* The backend stand-in's account area: the profile and its sessions, uploads, the message center's notices, the
   daily check-in, teenager mode, popups and the app update (see BackendStandIn). */
package backend

import com.google.gson.JsonObject

fun BackendStandIn.accountRoutes() {
    /** Teenager mode: a 4-digit password turns it on for the user; only the same password turns it off. */
    route("/member/teen/v1/open") { call ->
        val user = user(call)
        val password = call.str("password").orEmpty()
        if (!password.matches(Regex("\\d{4}"))) throw BackendStandIn.Refused(1, "请输入4位数字密码")
        user.addProperty("teenPassword", password)
        JsonObject().apply { addProperty("teenMode", 1) }
    }
    route("/member/teen/v1/close") { call ->
        val user = user(call)
        val saved = user.get("teenPassword")?.asString ?: throw BackendStandIn.Refused(1, "未开启青少年模式")
        if (saved != call.str("password")) throw BackendStandIn.Refused(1, "密码错误，请重新输入")
        user.remove("teenPassword")
        JsonObject().apply { addProperty("teenMode", 0) }
    }
}

/**
 * A notice for [user] in the message center (contentType "notify" from the "notify" role): [notice] names its kind
 * (like, comment or system), who it is from, its text and its link. It is stored with the user's messages, so the
 * chat list's catch-up finds it, and with [push] it goes to the user's socket at once. Returns the stored message.
 */
fun BackendStandIn.notice(user: JsonObject, notice: JsonObject, push: Boolean = true): JsonObject = synchronized(this) {
    fun field(name: String) = notice.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
    val title = when (field("kind")) {
        "like" -> field("from") + " 赞了你"
        "comment" -> field("from") + " 评论了你"
        else -> "系统通知"
    }
    val msg = addMessage(user, NOTIFY, title, fromUser = false)
    msg.addProperty("contentType", NOTIFY)
    msg.addProperty("tips", field("text"))
    msg.addProperty("url", field("url"))
    msg.addProperty("imgUrl", field("imgUrl"))
    if (push) {
        socket.sendTo(user.get("memberId").asString, socket.frame(0, "成功", NOTIFY, msg.get("msgId").asString, JsonObject().apply {
            addProperty("contentType", NOTIFY)
            add("content", JsonObject().apply {
                for (name in listOf("content", "tips", "url", "imgUrl")) add(name, msg.get(name))
            })
        }))
    }
    msg
}

private const val NOTIFY = "notify"

/** The phone of [user] as the users map keys it. */
private fun BackendStandIn.phoneOf(user: JsonObject): String? = users.entries.firstOrNull { it.value === user }?.key

/** The account of [phone] signs in on another phone: its sessions here end, and its open socket gets code 110. */
fun BackendStandIn.signInElsewhere(phone: String) = synchronized(this) {
    val user = users.getValue(phone)
    tokens.values.removeAll { it == phone }
    tokens["elsewhere-" + java.util.UUID.randomUUID()] = phone
    socket.sendTo(user.get("memberId").asString, socket.frame(110, "账号已在其他设备登录", null, null, null))
    socket.close(user.get("memberId").asString, "signed in elsewhere")
}

/** The sessions of [phone] expire: each request with their token is answered 110. */
fun BackendStandIn.expireSessions(phone: String) = synchronized(this) {
    tokens.values.removeAll { it == phone }
    Unit
}
