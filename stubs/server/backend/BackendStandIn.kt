/* Stand-in for the app's own backend (HttpConstant's HOST, HOST_USER, HOST_SWITCH and HOST_ADVERTISE, the chat
   WebSocket at HOST + "/websocket/chat", and through HostsProxy every other host that the app names), which can't be had
   here: a small server on loopback that keeps its state in memory, starts from a seed file (JSON shaped as the app's beans) and answers each path the app calls in the app's
   envelope (code, msg, data, serverTime). Role replies are plain text built from the role and the user's words. */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class BackendStandIn(seed: File) : Dispatcher() {
    private val server = MockWebServer()
    internal val gson = Gson()
    internal val random = SecureRandom()

    /** The server's state: the seed's content, changed by what the app sends. */
    val state: JsonObject = JsonParser.parseString(seed.readText()).asJsonObject

    /** Users by phone (UserBean), and the phone of each token handed out. */
    val users = mutableMapOf<String, JsonObject>()
    internal val tokens = mutableMapOf<String, String>()
    private val smsCodes = mutableMapOf<String, String>()
    private val imgCaptchas = mutableMapOf<String, String>()

    /** Chat messages per memberId, shaped as MsgHistoryInfo / RecoverMsg, in the order they were made. */
    val messages = mutableMapOf<String, MutableList<JsonObject>>()
    private var sequence = 0L

    /** The key handed out by /ct/v1/vitasoy as cardId; the app encrypts with cardId reversed. */
    private val cardId = (1..16).map { ALPHABET[random.nextInt(ALPHABET.length)] }.joinToString("")
    private val aesKey = cardId.reversed()

    /** A request: its path, its parameters from the query and the JSON, form or multipart body, and its uploaded files by part name. */
    class Call(val path: String, val params: JsonObject, val headers: okhttp3.Headers, val files: Map<String, Upload> = emptyMap()) {
        fun str(name: String): String? = params.get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    }

    /** A file part of a multipart request. */
    class Upload(val fileName: String, val contentType: String, val bytes: ByteArray)

    /** Files that the stand-in serves under /files/ (uploads, made images and audio), by name: content type and bytes. */
    val files = mutableMapOf<String, Pair<String, ByteArray>>()

    /** The stand-in's own URL, once started. */
    lateinit var baseUrl: String

    private val routes = mutableMapOf<String, (Call) -> Any?>()
    internal val socket = ChatSocket(this)
    private val hosts = HostsProxy(this)

    /** The answers given, in order: each path with its code and message ("/path 0 成功"). */
    val answered: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** The requests to the app's other hosts, as host and path: they come through [HostsProxy]. */
    val proxied: List<String> get() = hosts.received

    init {
        state.getAsJsonArray("users")?.forEach { u ->
            val user = u.asJsonObject
            val phone = user.get("sensitivePhone").asString
            users[phone] = user
            tokens[user.get("authToken").asString] = phone
        }

        /** Start: configuration that the app reads as it starts, as the seed holds it. */
        route("/app/v1/tabs") { seedOf("tabs") }
        route("/channel/v1/get") { seedOf("channel") }
        route("/app/v1/startup") { seedOf("startup") }
        route("/service/mobile/v1_0/saveMobileEquipData") { call ->
            state.array("devices").add(call.params)
            null
        }
        route("/reward/v1/getItems") { call ->
            val source = call.str("source").orEmpty()
            JsonObject().apply {
                addProperty("source", source)
                add("list", seedOf("rewardItems").getAsJsonArray(source) ?: JsonArray())
            }
        }
        route("/app/v1/emojiList") { seedOf("emojis") }
        route("/chat/v1/chatConfig") { seedOf("chatConfig") }
        route("/member/v1/getShare") { call ->
            val share = seedOf("share").deepCopy()
            share.addProperty("inviteCode", user(call).get("memberId").asString)
            share
        }
        route("/advertise/v1/get") { call ->
            val positions = JsonObject()
            val ads = seedOf("advertise")
            call.str("positions").orEmpty().split(',').filter { it.isNotBlank() }
                .forEach { positions.add(it, ads.get(it) ?: JsonArray()) }
            JsonObject().apply { add("positions", positions) }
        }
        route(SWITCH_BY_VERSION) { state.getAsJsonArray("switches") }
        route(SWITCH_BY_CODE) { call ->
            val switches = state.getAsJsonArray("switches").map { it.asJsonObject }
            // Of switches with the same code and id, the one set last is in force.
            fun find(code: String?, id: String?) = switches.lastOrNull {
                it.get("switchCode")?.asString == code && (id.isNullOrEmpty() || it.get("switchId")?.asString == id)
            }
            val configs = call.str("configs")
            if (configs.isNullOrEmpty()) {
                find(call.str("switchCode"), call.str("switchId")) ?: throw Refused(NOT_FOUND, "no such switch")
            } else {
                JsonArray().apply {
                    JsonParser.parseString(configs).asJsonArray.forEach { c ->
                        val config = c.asJsonObject.getAsJsonObject("config") ?: c.asJsonObject
                        find(config.get("switchCode")?.asString, config.get("switchId")?.asString)?.let { add(it) }
                    }
                }
            }
        }

        /** Sign-in: key, captchas, the SMS code and login (encrypted with the handed-out key), the profile. */
        route("/ct/v1/vitasoy") { JsonObject().apply { addProperty("cardId", cardId) } }
        route("/gt/v1/register") { newImageCaptcha(UUID.randomUUID().toString()).apply { addProperty("success", 0) } }
        route("/gt/v1/imgCaptcha") { call -> newImageCaptcha(call.str("requestId") ?: UUID.randomUUID().toString()) }
        route("/sms/v1/sendCaptcha") { call ->
            val phone = call.str("phone").orEmpty()
            if (!phone.matches(Regex("1\\d{10}"))) throw Refused(1, "请输入正确的手机号")
            val requestId = call.str("requestId").orEmpty()
            val expected = imgCaptchas.remove(requestId)
            if (expected == null || !expected.equals(call.str("captchaCode").orEmpty(), ignoreCase = true)) {
                throw Refused(1, "图形验证码错误")
            }
            val code = (100000 + random.nextInt(900000)).toString()
            smsCodes[phone] = code
            // The code is printed to the test output and handed out by smsCode(); it is never sent
            // to the phone by text message, as a real SMS service would do.
            println("SMS code for $phone: $code")
            true
        }
        route("/login/v1/smsLogin") { call ->
            val login = try {
                JsonParser.parseString(decrypt(call.str("param").orEmpty())).asJsonObject
            } catch (e: Exception) {
                throw Refused(201, "加密错误，请更新密钥")
            }
            val phone = login.get("phone")?.asString.orEmpty()
            val code = login.get("smsCaptcha")?.asString
            if (code == null || smsCodes[phone] != code) {
                encryptedEnvelope(1, "验证码错误", null)
            } else {
                smsCodes.remove(phone)
                val existing = users[phone]
                val user = existing ?: newUser(phone).also { users[phone] = it }
                user.addProperty("isNewRegister", existing == null)
                val token = UUID.randomUUID().toString().replace("-", "")
                user.addProperty("authToken", token)
                tokens[token] = phone
                encryptedEnvelope(0, "成功", user)
            }
        }
        route("/login/v1/flashLogin") { throw Refused(1, "一键登录不可用：无法取得本机号码，请用验证码登录") }
        route("/user/v1/getMemberInfo") { call -> encryptedEnvelope(0, "成功", user(call)) }
        route("/member/v1/setInfo") { call ->
            val user = user(call)
            for (field in listOf("gender", "liveChat", "worldChannel", "nickname", "avatarUrl")) {
                call.params.get(field)?.let { user.add(field, it) }
            }
            true
        }
        route("/member/v1/info") { call ->
            val user = user(call)
            JsonObject().apply {
                for (field in listOf("memberId", "nickname", "avatarUrl", "gender", "payLevelInfo")) add(field, user.get(field))
                addProperty("isMember", user.get("isMember")?.asBoolean ?: false)
            }
        }

        /** Home: category tabs, role lists by tab, a random match, and one role's info. */
        route("/page/tab/v1/options") { call ->
            val list = seedOf("foundTabs").getAsJsonArray("list").filter {
                call.str("positionId") == null || it.asJsonObject.get("positionId")?.asString == call.str("positionId")
            }
            JsonObject().apply { add("list", gson.toJsonTree(list)) }
        }
        route("/chat/aiRole/v1/pageList") { call ->
            val tabRoles = call.str("tabId")?.let { seedOf("tabRoles").getAsJsonArray(it)?.map { r -> r.asString } }
            val keyword = call.str("keyword")
            // A search may also name categories (any of them) and a sort.
            val categoryRoles = call.str("categoryIds")?.split(',')?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }?.let { rolesOfCategories(it) }
            page(call, searchOrder(roles().filter { role ->
                (tabRoles == null || role.get("role").asString in tabRoles) &&
                    (keyword.isNullOrEmpty() || role.get("nickname").asString.contains(keyword)) &&
                    (categoryRoles == null || role.get("role").asString in categoryRoles)
            }, call.str("sortType"), "chattedUsers"))
        }
        route("/chat/aiRole/v1/getRoleList") { call ->
            val type = call.str("roleType")
            page(call, roles().filter { type.isNullOrEmpty() || it.get("type")?.asString == type })
        }
        route("/chat/aiRole/v3/match") { call ->
            val chatted = chats(user(call)).map { it.get("role").asString }.toSet()
            val pool = roles().filter { it.get("role").asString !in chatted }.ifEmpty { roles() }
            JsonObject().apply { add("list", JsonArray().apply { add(pool[random.nextInt(pool.size)]) }) }
        }
        route("/chat/aiRole/v1/getRoleInfo") { call ->
            // With the user's own part of the role (chat mode, intimacy mode, persona) when signed in.
            val role = role(call.str("role")).deepCopy()
            // The theater's role form reads the role as AiTheaterRole: its name and setting.
            role.add("name", role.get("nickname"))
            role.get("description")?.let { role.add("setting", it) }
            userOfToken(call.headers["auth-token"])?.getAsJsonObject("roleStates")?.getAsJsonObject(role.get("role").asString)
                ?.entrySet()?.forEach { (k, v) -> role.add(k, v) }
            role
        }

        /** One-to-one chat and the chat list: messages stored per user and role. */
        route("/chat/v1/startTopic") { call ->
            val user = user(call)
            val role = role(call.str("role"))
            val start = role.get("startMsg")?.takeIf { !it.isJsonNull }?.asString
            if (start != null && chats(user).none { it.get("role").asString == role.get("role").asString }) {
                socket.push(user, addMessage(user, role.get("role").asString, start, fromUser = false))
            }
            true
        }
        route("/chat/v1/fetchMsg") { call ->
            val from = (call.str("fromTime")?.toLongOrNull() ?: 0L) * 1000
            val list = chats(user(call)).filter { it.get("createdAt").asLong >= from }
            JsonObject().apply { add("msgList", gson.toJsonTree(list)) }
        }
        route("/chat/v1/recoverMsg") { call ->
            val after = call.str("lastSequenceId")?.toLongOrNull() ?: 0L
            val list = chats(user(call)).filter { it.get("sequenceId").asLong > after }.take(PAGE)
            JsonObject().apply { add("msgList", gson.toJsonTree(list)) }
        }
        route("/chat/aiRole/v1/getUserChatList") { call ->
            val roleIds = chats(user(call)).reversed().map { it.get("role").asString }.distinct()
            JsonObject().apply {
                add("roleList", JsonArray().apply {
                    roleIds.mapNotNull { id -> roles().firstOrNull { it.get("role").asString == id } }.forEach {
                        add(it.deepCopy().apply { addProperty("isExclusive", false) })
                    }
                })
                add("aiGroupList", JsonArray().apply { aiGroupsOf(user(call)).forEach { add(it) } })
                add("novelList", JsonArray())
            }
        }
        route("/chat/v1/deleteMsg") { call ->
            // A reply shares its msgId with the user's message it answers: isUserSend tells them apart.
            val ids = call.params.getAsJsonArray("msgIds")?.map { it.asJsonObject.let { m -> m.get("msgId").asString to m.get("isUserSend").asInt } }.orEmpty()
            val list = chats(user(call))
            val before = list.size
            list.removeAll { it.get("role").asString == call.str("role") && it.get("msgId").asString to it.get("isUserSend").asInt in ids }
            (before - list.size).toString()
        }
        route("/chat/v1/deleteRoleMsg") { call -> clearRole(user(call), call.str("role")).toString() }
        route("/chat/v1/resetRole") { call -> clearRole(user(call), call.str("role")); true }
        route("/chat/v1/rewrite") { call ->
            val msg = findMessage(user(call), call.str("msgId"), fromUser = false)
            msg.addProperty("content", call.str("content").orEmpty())
            msg.get("msgId").asString
        }
        route("/chat/v1/resend") { call ->
            val user = user(call)
            val msg = findMessage(user, call.str("msgId"))
            val list = chats(user)
            // The words to answer: the user's hint, else the user message itself or the one before the reply.
            val asked = call.str("userContent")?.takeIf { it.isNotEmpty() }
                ?: list.subList(0, list.indexOf(msg) + 1).lastOrNull { it.get("isUserSend").asInt == 1 }?.get("content")?.asString
                ?: ""
            val role = role(msg.get("role").asString)
            JsonObject().apply {
                addProperty("msgId", msg.get("msgId").asString)
                add("contentList", gson.toJsonTree((1..3).map { reply(role, asked, it) }))
            }
        }
        route("/chat/v1/energyBar") { call -> energy(user(call)) }

        /* Each area's own paths, one file each (fun BackendStandIn.xxxRoutes()), are added here. */
        accountRoutes()
        chatRoutes()
        groupRoutes()
        storyRoutes()
        theaterRoutes()
        socialRoutes()
        liveRoutes()
        callRoutes()
        mediaRoutes()
        imageRoutes()
        servicesRoutes()
        webRoutes()
    }

    fun route(path: String, handler: (Call) -> Any?) {
        routes[path] = handler
    }

    /**
     * Starts on loopback; returns the base URL for HttpConstant's hosts (the socket is at that URL + /websocket/chat).
     * Every other host reaches it through [HostsProxy], which the JVM's proxy setting names.
     */
    fun start(): String {
        hosts.start()
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
        baseUrl = "http://${server.hostName}:${server.port}"
        return baseUrl
    }

    /** Keeps [bytes] to serve under /files/; returns their URL on the CDN host, as the app's files come (over https, through [HostsProxy]). */
    fun serve(name: String, contentType: String, bytes: ByteArray): String = synchronized(this) {
        val file = UUID.randomUUID().toString().replace("-", "").take(12) + "-" + name
        files[file] = contentType to bytes
        "$CDN$FILES$file"
    }

    /** The code in the latest captcha image, as the user reads it. */
    fun imageCaptchaCode(): String? = synchronized(this) { imgCaptchas.values.lastOrNull() }

    /** The SMS code sent to [phone], as the user reads it on the phone. */
    fun smsCode(phone: String): String? = synchronized(this) { smsCodes[phone] }

    /** Stops the server (not Dispatcher.shutdown, which MockWebServer calls as it stops). */
    fun stop() {
        socket.closeAll()
        server.shutdown()
        hosts.stop()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        // A plain http request through the proxy names its whole URL.
        val url = request.requestLine.split(' ').getOrNull(1)?.takeIf { it.startsWith("http://") }?.toHttpUrlOrNull() ?: request.requestUrl!!
        if (url.encodedPath == ChatSocket.PATH) return socket.upgrade(request.headers["token"])
        if (url.encodedPath.startsWith(FILES)) {
            val file = synchronized(this) { files[url.encodedPath.removePrefix(FILES)] }
                ?: return MockResponse().setResponseCode(404)
            return MockResponse().setHeader("Content-Type", file.first).setBody(okio.Buffer().write(file.second))
        }
        val params = JsonObject()
        val uploads = mutableMapOf<String, Upload>()
        for (name in url.queryParameterNames) params.addProperty(name, url.queryParameter(name))
        val contentType = request.getHeader("Content-Type").orEmpty()
        if (contentType.startsWith("multipart/")) {
            MultipartReader(request.body, contentType.substringAfter("boundary=").substringBefore(';').trim('"')).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"].orEmpty()
                    val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                    val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                    val bytes = part.body.readByteArray()
                    if (fileName == null) params.addProperty(name, String(bytes, Charsets.UTF_8))
                    else uploads[name] = Upload(fileName, part.headers["Content-Type"] ?: "application/octet-stream", bytes)
                }
            }
        } else {
            val body = request.body.readUtf8()
            if (body.isNotBlank()) {
                if (body.trimStart().startsWith("{")) {
                    JsonParser.parseString(body).asJsonObject.entrySet().forEach { (k, v) -> params.add(k, v) }
                } else {
                    // A body that is no form (an outside SDK's own binary request) gives no parameters.
                    body.split('&').map { it.split('=', limit = 2) }.filter { it.size == 2 }
                        .forEach { (k, v) -> runCatching { params.addProperty(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8")) } }
                }
            }
        }
        // The CDN's files (…/upload/<name>) that no area serves itself: a small placeholder of the file's kind.
        if (url.encodedPath.startsWith("/upload/") && url.encodedPath !in routes) {
            // Every name with one extension gets the same placeholder bytes, not the file that the
            // name refers to on a real CDN.
            cdnPlaceholder(url.encodedPath.substringAfterLast('.').lowercase())?.let {
                return MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(okio.Buffer().write(it))
            }
        }
        val handler = routes[url.encodedPath] ?: return reply(url.encodedPath, NOT_FOUND, "not found: ${url.encodedPath}", null)
        return try {
            val data = synchronized(this) { handler(Call(url.encodedPath, params, request.headers, uploads)) }
            // A file that a route makes (a CDN's), answered as it is.
            if (data is MockResponse) return data
            reply(url.encodedPath, 0, "成功", data)
        } catch (e: Refused) {
            reply(url.encodedPath, e.code, e.message ?: "", null)
        }
    }

    /** A placeholder for a CDN file of kind [ext]: an SVGA animation, a solid image, the app's own number font, a short silent sound. */
    private fun cdnPlaceholder(ext: String): ByteArray? = when (ext) {
        "svga" -> mediaSvga(100, 100, 0xF07090)
        "png", "jpg", "jpeg", "webp", "gif" -> solidPng("#C8B4E6")
        "ttf", "otf" -> java.io.File("src/main/assets/fonts/FinancialNumber.ttf").readBytes()
        "mp3" -> silentWav(1)
        else -> null
    }

    /** A request that the server refuses with the app's error code and message. */
    class Refused(val code: Int, message: String) : RuntimeException(message)

    private fun reply(path: String, code: Int, msg: String, data: Any?): MockResponse {
        val envelope = envelope(code, msg, data)
        answered += "$path $code $msg"
        // The dynamic-config service's reply is read as SwitchHttpData (status, config).
        if (path == SWITCH_BY_CODE || path == SWITCH_BY_VERSION) {
            envelope.addProperty("status", code)
            envelope.add("config", envelope.get("data"))
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(envelope.toString())
    }

    internal fun envelope(code: Int, msg: String, data: Any?) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", data as? JsonElement ?: gson.toJsonTree(data))
        addProperty("serverTime", System.currentTimeMillis())
    }

    internal fun encryptedEnvelope(code: Int, msg: String, data: Any?) = encrypt(envelope(code, msg, data).toString())

    private fun cipher(mode: Int) = Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
        init(mode, SecretKeySpec(aesKey.toByteArray(Charsets.UTF_8), "AES"))
    }

    private fun encrypt(text: String) = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray(Charsets.UTF_8)))

    private fun decrypt(text: String) = String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text)), Charsets.UTF_8)

    internal fun seedOf(key: String): JsonObject = state.getAsJsonObject(key) ?: JsonObject()

    private fun newImageCaptcha(requestId: String): JsonObject {
        val code = (1000 + random.nextInt(9000)).toString()
        imgCaptchas[requestId] = code
        // The code is printed and kept for imageCaptchaCode() as well as drawn, so a test can
        // answer the captcha without reading the image.
        println("Image captcha for request $requestId: $code")
        return JsonObject().apply {
            addProperty("requestId", requestId)
            addProperty("imgCaptcha", "data:image/png;base64," + Base64.getEncoder().encodeToString(CaptchaImage.png(code)))
        }
    }

    private fun newUser(phone: String): JsonObject {
        val memberId = (100000 + users.size + 1).toString()
        return JsonObject().apply {
            addProperty("memberId", memberId)
            addProperty("sensitivePhone", phone.take(3) + "****" + phone.takeLast(4))
            addProperty("nickname", "用户" + phone.takeLast(4))
            addProperty("avatarUrl", "")
            addProperty("authToken", "")
            addProperty("gender", 0)
            addProperty("level", 1)
            addProperty("userLevel", 1)
            addProperty("liveChat", 0)
            addProperty("worldChannel", 0)
        }
    }

    /** The user whose token the request carries; 110 (the app's "token expired") when there is none. */
    internal fun user(call: Call): JsonObject = userOfToken(call.headers["auth-token"]) ?: throw Refused(110, "登录已失效，请重新登录")

    internal fun userOfToken(token: String?): JsonObject? = tokens[token.orEmpty()]?.let { users[it] }

    internal fun roles(): List<JsonObject> = state.getAsJsonArray("roles").map { it.asJsonObject }

    /** Roles that speak for the app itself (seed "officialRoles", such as the message center's "notify"): found by id, never listed. */
    internal fun role(id: String?): JsonObject = (roles() + state.getAsJsonArray("officialRoles")?.map { it.asJsonObject }.orEmpty())
        .firstOrNull { it.get("role").asString == id } ?: throw Refused(1, "角色不存在")

    internal fun chats(user: JsonObject): MutableList<JsonObject> = messages.getOrPut(user.get("memberId").asString) { mutableListOf() }

    /** The message [msgId]; [fromUser] picks the user's message or the role's reply, which share the msgId. */
    internal fun findMessage(user: JsonObject, msgId: String?, fromUser: Boolean? = null) = chats(user).firstOrNull {
        it.get("msgId").asString == msgId && (fromUser == null || (it.get("isUserSend").asInt == 1) == fromUser)
    } ?: throw Refused(1, "消息不存在")

    internal fun clearRole(user: JsonObject, role: String?): Int {
        val list = chats(user)
        val before = list.size
        list.removeAll { it.get("role").asString == role }
        return before - list.size
    }

    /** Stores a message between the user and a role, shaped as MsgHistoryInfo / RecoverMsg. */
    internal fun addMessage(user: JsonObject, role: String, content: String, fromUser: Boolean, msgId: String? = null): JsonObject {
        val msg = JsonObject().apply {
            addProperty("msgId", msgId ?: UUID.randomUUID().toString().replace("-", ""))
            addProperty("userId", user.get("memberId").asString)
            addProperty("role", role)
            addProperty("sequenceId", (++sequence).toString())
            addProperty("contentType", "text")
            addProperty("content", content)
            addProperty("createdAt", System.currentTimeMillis())
            addProperty("isUserSend", if (fromUser) 1 else 0)
            // Under the chat mode the user has with the role, if one was chosen.
            user.getAsJsonObject("roleStates")?.getAsJsonObject(role)?.get("chatMode")?.let { add("chatMode", it) }
        }
        chats(user).add(msg)
        return msg
    }

    /** The energy bar (EnergyInfo): the seed's daily total less the messages the user sent today. */
    internal fun energy(user: JsonObject): JsonObject {
        val total = seedOf("energy").get("total")?.asInt ?: 0
        val dayStart = System.currentTimeMillis() - System.currentTimeMillis() % 86_400_000L
        val sent = chats(user).count { it.get("isUserSend").asInt == 1 && it.get("createdAt").asLong >= dayStart }
        val residue = (total - sent).coerceAtLeast(0)
        return JsonObject().apply {
            addProperty("total", total)
            addProperty("residue", residue)
            addProperty("percent", if (total == 0) 0 else residue * 100 / total)
            addProperty("isMember", user.get("isMember")?.asBoolean ?: false)
        }
    }

    /** A plain reply in the role's name to the user's words (the real service's AI is not rebuilt). */
    internal fun reply(role: JsonObject, words: String, variant: Int = 1): String {
        val name = role.get("nickname").asString
        return when (variant) {
            1 -> "我是$name。你说「$words」，我听到了。"
            2 -> "「$words」？$name 想多听你说一点。"
            else -> "$name 记下了：「$words」。"
        }
    }

    internal fun page(call: Call, all: List<JsonObject>): JsonObject {
        val pageNo = call.str("pageNo")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.str("pageSize")?.toIntOrNull()?.coerceAtLeast(1) ?: PAGE
        val pages = (all.size + pageSize - 1) / pageSize
        return JsonObject().apply {
            add("list", gson.toJsonTree(all.drop((pageNo - 1) * pageSize).take(pageSize)))
            addProperty("pageNo", pageNo)
            addProperty("pageSize", pageSize)
            addProperty("total", all.size)
            addProperty("pages", pages)
        }
    }

    companion object {
        /** The app's own "not found" code (Constants.HTTP_404). */
        const val NOT_FOUND = 404
        const val PAGE = 20
        const val FILES = "/files/"
        /** The CDN host that the stand-in's files are handed out on. */
        const val CDN = "https://cdn.example"
        const val SWITCH_BY_CODE = "/dynamic/config/getDynamicConfigByCodeAndId"
        const val SWITCH_BY_VERSION = "/dynamic/config/getDynamicConfigByTypeAndVersion"
        private const val ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789"
    }
}

/** The user's stones (StoneInfo), made from the seed's "stoneInfo" for a user who has none yet. */
internal fun BackendStandIn.stonesOf(user: JsonObject): JsonObject {
    val stones = user.get("stones")
    if (stones is JsonObject) return stones
    // A seed user names only the balance.
    return seedOf("stoneInfo").deepCopy().also { info -> stones?.let { info.add("total", it) }; user.add("stones", info) }
}

/** Takes [price] stones from the user; refuses with the screen's "not enough stones" [code] when the balance is short. */
internal fun BackendStandIn.takeStones(user: JsonObject, price: Int, code: Int = STONES_SHORT) {
    val stones = stonesOf(user)
    val total = stones.get("total")?.asInt ?: 0
    if (total < price) throw BackendStandIn.Refused(code, "月石不足")
    stones.addProperty("total", total - price)
}

/** A small PNG in one colour (#RRGGBB). */
internal fun solidPng(color: String): ByteArray {
    System.setProperty("java.awt.headless", "true")
    val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = java.awt.Color.decode(color)
    g.fillRect(0, 0, 64, 64)
    g.dispose()
    return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
}
