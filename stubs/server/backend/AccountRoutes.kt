/* The backend stand-in's account area: the profile and its sessions, uploads, the message center's notices, the
   daily check-in, teenager mode, popups and the app update (see BackendStandIn). */
package backend

import com.google.gson.JsonObject

fun BackendStandIn.accountRoutes() {
}

/** The phone of [user] as the users map keys it. */
private fun BackendStandIn.phoneOf(user: JsonObject): String? = users.entries.firstOrNull { it.value === user }?.key

/** The account of [phone] signs in on another phone: its sessions here end, and its open socket gets code 110. */
fun BackendStandIn.signInElsewhere(phone: String) = synchronized(this) {
    val user = users.getValue(phone)
    tokens.values.removeAll { it == phone }
    tokens["elsewhere-" + java.util.UUID.randomUUID()] = phone
    socket.sendTo(user.get("memberId").asString, socket.frame(110, "账号已在其他设备登录", null, null, null))
}

/** The sessions of [phone] expire: each request with their token is answered 110. */
fun BackendStandIn.expireSessions(phone: String) = synchronized(this) {
    tokens.values.removeAll { it == phone }
    Unit
}
