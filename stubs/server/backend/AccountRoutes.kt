/* The backend stand-in's account area: the profile and its sessions, uploads, the message center's notices, the
   daily check-in, teenager mode, popups and the app update (see BackendStandIn). */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

fun BackendStandIn.accountRoutes() {
    /** The files that the seed's popups and app update link to on the stand-in (…/files/<name>): a solid PNG of the popup's size, a small APK. */
    state.getAsJsonObject("advertise")?.getAsJsonArray("coslove_app_popup")?.forEach { popup ->
        val content = popup.asJsonObject.getAsJsonObject("contentObj") ?: return@forEach
        val name = content.get("img")?.asString?.substringAfter(BackendStandIn.FILES, "")?.takeIf { it.isNotEmpty() } ?: return@forEach
        files[name] = "image/png" to solidPng(content.get("width")?.asInt ?: 300, content.get("height")?.asInt ?: 400, 0xE06C75)
    }
    state.getAsJsonArray("switches")?.forEach { switch ->
        val extra = switch.asJsonObject.get("extraInfo")?.asString?.takeIf { it.contains("app_link") } ?: return@forEach
        val android = JsonParser.parseString(extra).asJsonObject.getAsJsonObject("android") ?: return@forEach
        val name = android.get("app_link")?.asString?.substringAfter(BackendStandIn.FILES, "")?.takeIf { it.isNotEmpty() } ?: return@forEach
        files[name] = "application/vnd.android.package-archive" to apk(android.get("version_name")?.asString.orEmpty())
    }

    /** The invitation to rate the app: offered until the user has given a verdict (1 satisfied, 2 not), then never again. */
    route("/app/v1/getInvitePopup") { call ->
        val user = user(call)
        val verdicts = user.getAsJsonArray("inviteComments")?.count { it.asJsonObject.get("type").asInt in 1..2 } ?: 0
        JsonObject().apply {
            addProperty("isPop", verdicts == 0)
            addProperty("source", call.str("source").orEmpty())
        }
    }
    route("/app/v1/inviteComment") { call ->
        val user = user(call)
        val type = call.str("type")?.toIntOrNull() ?: throw BackendStandIn.Refused(1, "请选择评价")
        val comments = user.getAsJsonArray("inviteComments") ?: com.google.gson.JsonArray().also { user.add("inviteComments", it) }
        comments.add(JsonObject().apply {
            addProperty("type", type)
            addProperty("content", call.str("content").orEmpty())
            addProperty("source", call.str("source").orEmpty())
        })
        "感谢你的反馈"
    }

    /** A reward video watched to its end: the user's reward for its source, once per transaction. */
    route("/ad/v1/receiveAward") { call ->
        val user = user(call)
        val transId = call.str("transId").orEmpty()
        val rewards = user.getAsJsonArray("adRewards") ?: com.google.gson.JsonArray().also { user.add("adRewards", it) }
        if (transId.isEmpty() || rewards.any { it.asJsonObject.get("transId").asString == transId }) throw BackendStandIn.Refused(1, "奖励已领取")
        val reward = JsonObject().apply {
            addProperty("transId", transId)
            addProperty("source", call.str("source").orEmpty())
            addProperty("energy", 5)
        }
        rewards.add(reward)
        reward
    }

    /** The app's configuration (seed "appConfig"), with the signed-in user's own state: today's check-in and teenager mode. */
    route("/app/v1/getAppConfig") { call ->
        val config = seedOf("appConfig").deepCopy()
        userOfToken(call.headers["auth-token"])?.let { user ->
            config.addProperty("todaySigned", user.get("signDay")?.asString == today())
            config.addProperty("openTeen", user.has("teenPassword"))
        }
        config
    }

    /**
     * The daily check-in, which the check-in page asks for (through the app's web_nativeRequest): once a day; the role
     * the user talked with last (else the first role) greets the user in their chat, a message from "sign".
     */
    route("/member/sign/v1/signIn") { call ->
        val user = user(call)
        if (user.get("signDay")?.asString == today()) throw BackendStandIn.Refused(1, "今天已经签到过了，明天再来吧")
        val days = (user.get("signDays")?.asInt ?: 0) + 1
        user.addProperty("signDay", today())
        user.addProperty("signDays", days)
        val roleId = chats(user).lastOrNull { it.get("role").asString != NOTIFY }?.get("role")?.asString ?: roles().first().get("role").asString
        val role = role(roleId)
        val greeting = "${user.get("nickname").asString}，签到成功！这是你签到的第${days}天，${role.get("nickname").asString}今天也在等你。"
        val msg = addMessage(user, roleId, greeting, fromUser = false)
        socket.sendTo(user.get("memberId").asString, socket.frame(0, "成功", roleId, msg.get("msgId").asString, JsonObject().apply {
            addProperty("contentType", "text")
            add("content", JsonObject().apply {
                addProperty("content", greeting)
                addProperty("type", "sign")
            })
        }))
        JsonObject().apply {
            addProperty("todaySigned", true)
            addProperty("signDays", days)
        }
    }

    /** Uploads (any area's): the file part's bytes are kept and served; the answer is OssUploadResult (url, expireUrl). */
    route("/media/v1/upload") { call ->
        user(call)
        val upload = call.files["file"] ?: call.files.values.firstOrNull() ?: throw BackendStandIn.Refused(1, "请选择要上传的文件")
        val url = serve(upload.fileName, contentTypeOf(upload, call.str("mediaType")), upload.bytes)
        // The group screens read data.url, the story screens data.data[0].url, the theater screens data.mediaInfo.mediaUrl.
        JsonObject().apply {
            addProperty("url", url)
            addProperty("expireUrl", url)
            addProperty("mediaType", call.str("mediaType").orEmpty())
            add("data", JsonArray().apply { add(JsonObject().apply { addProperty("url", url) }) })
            add("mediaInfo", JsonObject().apply { addProperty("mediaUrl", url) })
        }
    }

    route("/liveChat/v1/userEditSimple") { call ->
        val user = user(call)
        val nickname = call.str("nickname")?.trim().orEmpty()
        val avatar = call.str("avatar").orEmpty()
        if (nickname.isEmpty() || avatar.isEmpty()) throw BackendStandIn.Refused(1, "头像及昵称不能为空")
        if (nickname.length > 20) throw BackendStandIn.Refused(1, "昵称不能超过20个字")
        user.addProperty("nickname", nickname)
        user.addProperty("avatarUrl", avatar)
        true
    }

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
    msg.addProperty("imgUrl", field("imgUrl").ifEmpty { noticeIcon(field("kind").ifEmpty { "system" }) })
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

/** The icon of a kind of notice: a small PNG of the kind's colour, kept and served once. */
private fun BackendStandIn.noticeIcon(kind: String): String {
    val name = "notice-$kind.png"
    if (!files.containsKey(name)) {
        val rgb = when (kind) { "like" -> 0xF06292; "comment" -> 0x4FC3F7; else -> 0x9575CD }
        files[name] = "image/png" to solidPng(80, 80, rgb)
    }
    return BackendStandIn.CDN + BackendStandIn.FILES + name
}

/** A PNG of one colour. */
private fun solidPng(width: Int, height: Int, rgb: Int): ByteArray {
    System.setProperty("java.awt.headless", "true")
    val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
    for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, rgb)
    return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
}

/** A small APK-shaped archive (a zip) naming its version. */
private fun apk(versionName: String): ByteArray = java.io.ByteArrayOutputStream().also { bytes ->
    java.util.zip.ZipOutputStream(bytes).use { zip ->
        zip.putNextEntry(java.util.zip.ZipEntry("META-INF/version.txt"))
        zip.write("coslove $versionName".toByteArray())
        zip.closeEntry()
    }
}.toByteArray()

private fun today(): String = java.time.LocalDate.now().toString()

/** The served type of an upload: its own unless generic, else by its name's extension and the request's media type. */
private fun contentTypeOf(upload: BackendStandIn.Upload, mediaType: String?): String {
    if (!upload.contentType.startsWith("multipart/") && upload.contentType != "application/octet-stream") return upload.contentType
    return when (upload.fileName.substringAfterLast('.', "").lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "webp" -> "image/webp"
        "gif" -> "image/gif"
        "mp3" -> "audio/mpeg"
        "wav" -> "audio/wav"
        "aac", "m4a" -> "audio/mp4"
        "mp4" -> "video/mp4"
        else -> if (mediaType == "image") "image/png" else "application/octet-stream"
    }
}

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
