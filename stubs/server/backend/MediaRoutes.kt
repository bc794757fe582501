/* The backend stand-in's media area: search (the seed's `roleCategories`, `aiGroupCategories` and public
   `searchAiGroups`), role card draws (the seed's `cardDraw`: free draws and the card pool, paid with
   the user's stones (`stonesOf`)), and the files the app fetches from its CDN host for the draw
   (see BackendStandIn); a role's chat backgrounds (the seed's `chatBackgrounds`, the photos the role sent in the chat as its album
   backgrounds, the user's uploads and choice kept in the user's state for the role, roleState). What the user draws and owns is kept on the user object ("freeDraws", "cards", "unlockedRoles", "draws"). */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.io.File
import java.util.UUID

fun BackendStandIn.mediaRoutes() {
    /** The card-draw files that OnlineResourceManager fetches from the CDN (…/upload/<name>): the draw's background and its videos. */
    val cardVideo = File("src/test/resources/backend/card-draw.mp4").readBytes()
    route("/upload/img_draw_bg.webp") { cdnFile("image/png", mediaPng(360, 640, 0x2E2A4F)) }
    route("/upload/mp4_card_ten.mp4") { cdnFile("video/mp4", cardVideo) }
    route("/upload/mp4_card_ten_small.mp4") { cdnFile("video/mp4", cardVideo) }

    /** Search: the banner's art on the CDN; role categories; the seed's public groups found by name, category and sort. */
    route("/upload/search_banner.png") { cdnFile("image/png", mediaPng(690, 200, 0x5250F7)) }
    route("/chat/aiRole/v1/categoryList") { seedOf("roleCategories") }
    route("/chat/aiGroup/v1/getCategoryList") { seedOf("aiGroupCategories") }
    route("/chat/aiGroup/v1/searchAiGroup") { call ->
        val keyword = call.str("keyword").orEmpty()
        val categories = call.str("categoryIds").orEmpty().split(',').filter { it.isNotEmpty() }
        val groups = state.getAsJsonArray("searchAiGroups").map { it.asJsonObject }.filter { group ->
            group.get("name").asString.contains(keyword) && (categories.isEmpty() || group.get("categoryId").asString in categories)
        }
        page(call, searchOrder(groups, call.str("sortType"), "hot").map { group ->
            JsonObject().apply {
                for (field in listOf("aiGroupId", "name", "description")) add(field, group.get(field))
                add("roleList", JsonArray().apply {
                    group.getAsJsonArray("roles").forEach { id ->
                        val role = role(id.asString)
                        add(JsonObject().apply { for (field in listOf("role", "nickname", "avatarUrl", "sex", "type")) add(field, role.get(field)) })
                    }
                })
            }
        })
    }

    /** One draw: a free draw while the user has one, else the single-draw price in stones; a card from the pool, its role unlocked. */
    route("/fetter/v2/draw") { call ->
        val user = user(call)
        payDraws(user, 1, stonesOf(user).get("fetter")?.asInt ?: 100)
        drawCard(user)
    }

    /** Ten draws at once: free draws first, the rest at their share of the ten-draw price; the cards are kept under the draw's id. */
    route("/fetter/v1/drawTen") { call ->
        val user = user(call)
        payDraws(user, 10, stonesOf(user).get("drawTen")?.asInt ?: 1000)
        val drawId = UUID.randomUUID().toString().replace("-", "").take(16)
        val cards = JsonArray().apply { repeat(10) { add(drawCard(user)) } }
        draws(user).add(drawId, cards)
        JsonObject().apply { addProperty("drawId", drawId) }
    }

    /** A role's chat backgrounds (ChooseBgBean): the seed's, and the user's own uploads; the one in use is marked as selected. */
    route("/chat/aiRole/v1/chatBackgroundList") { call ->
        val user = user(call)
        val role = call.str("role") ?: throw BackendStandIn.Refused(1, "人物不存在")
        val current = roleState(user, role).get("background")?.asString
        fun listed(all: List<JsonObject>) = JsonArray().apply {
            all.forEach { add(it.deepCopy().apply { addProperty("isSelected", get("imgUrl").asString == current) }) }
        }
        JsonObject().apply {
            add("roleBackgroundList", listed(chatBackgrounds() + albumBackgrounds(user, role)))
            add("myUploadBgList", listed(uploadedBackgrounds(user, role).map { it.asJsonObject }.reversed()))
            add("upLoadBackgroundList", JsonArray())
        }
    }
    /** The user's own background for a role: the image is kept and served, and listed among the role's uploads (newest first). */
    route("/chat/aiRole/v1/uploadBackground") { call ->
        val user = user(call)
        val role = call.str("role") ?: throw BackendStandIn.Refused(1, "人物不存在")
        val upload = call.files.values.firstOrNull() ?: throw BackendStandIn.Refused(1, "请选择图片")
        val background = JsonObject().apply {
            addProperty("backgroundId", "upload_" + UUID.randomUUID().toString().replace("-", "").take(8))
            addProperty("imgUrl", serve(upload.fileName, upload.contentType, upload.bytes))
            addProperty("bgTagId", -1)
            addProperty("isPublic", call.str("isPublic"))
        }
        uploadedBackgrounds(user, role).add(background)
        background
    }
    /** Sets the background of the roles named (roleIds) to a listed or uploaded one; getRoleInfo then answers it as the role's background. */
    route("/chat/aiRole/v1/setChatBackground") { call ->
        val user = user(call)
        val roles = call.str("roleIds").orEmpty().split(',').filter { it.isNotEmpty() }
        if (roles.isEmpty()) throw BackendStandIn.Refused(1, "人物不存在")
        val id = call.str("backgroundId")
        for (role in roles) {
            val background = (chatBackgrounds() + uploadedBackgrounds(user, role).map { it.asJsonObject } + albumBackgrounds(user, role).filter { it.get("status").asInt == 2 })
                .firstOrNull { it.get("backgroundId").asString == id } ?: throw BackendStandIn.Refused(1, "背景不存在")
            roleState(user, role).add("background", background.get("imgUrl"))
        }
        true
    }

    /** Voice clone: the prompt sentences and limits (seed "voiceClone"); a clone made from the uploaded materials, trained over two polls, failing when no material holds a sound. */
    route("/voiceClone/v1/constant") { seedOf("voiceClone") }
    route("/voiceClone/v1/create") { call ->
        val user = user(call)
        val materials = call.params.getAsJsonArray("materials") ?: JsonArray()
        if (materials.size() == 0) throw BackendStandIn.Refused(1, "请上传音频")
        val seconds = materials.sumOf { it.asJsonObject.get("seconds")?.asInt ?: 0 }
        val min = seedOf("voiceClone").get("minAudioDuration").asString.toInt()
        if (seconds < min) throw BackendStandIn.Refused(1, "音频时长必须大于 $min 秒")
        val voice = JsonObject().apply {
            addProperty("voiceId", "voice_" + UUID.randomUUID().toString().replace("-", "").take(8))
            addProperty("name", call.str("name"))
            add("materials", materials)
            addProperty("status", 1)
            addProperty("polls", 0)
        }
        voices(user).add(voice)
        voiceAnswer(voice)
    }
    route("/voiceClone/v1/detail") { call ->
        val voice = voices(user(call)).map { it.asJsonObject }.firstOrNull { it.get("voiceId").asString == call.str("voiceId") }
            ?: throw BackendStandIn.Refused(1, "声音不存在")
        val polls = voice.get("polls").asInt + 1
        voice.addProperty("polls", polls)
        if (polls >= 2 && voice.get("status").asInt == 1) {
            val heard = voice.getAsJsonArray("materials").any { m ->
                val wav = files[m.asJsonObject.get("url").asString.substringAfterLast("/")]?.second ?: ByteArray(0)
                (44 until wav.size).any { wav[it] != 0.toByte() }
            }
            voice.addProperty("status", if (heard) 2 else 3)
            if (heard) {
                val seconds = voice.getAsJsonArray("materials").sumOf { it.asJsonObject.get("seconds")?.asInt ?: 0 }
                voice.addProperty("audioUrl", serve(voice.get("voiceId").asString + ".wav", "audio/wav", silentWav(minOf(seconds, 3))))
            }
        }
        voiceAnswer(voice)
    }
    route("/voiceClone/v1/delete") { call ->
        val voices = voices(user(call))
        val voice = voices.firstOrNull { it.asJsonObject.get("voiceId").asString == call.str("voiceId") } ?: throw BackendStandIn.Refused(1, "声音不存在")
        voices.remove(voice)
        JsonObject().apply { addProperty("voiceId", voice.asJsonObject.get("voiceId").asString) }
    }
}

/** The user's cloned voices ("voices"). */
internal fun voices(user: JsonObject): JsonArray = user.getAsJsonArray("voices") ?: JsonArray().also { user.add("voices", it) }

private fun voiceAnswer(voice: JsonObject) = JsonObject().apply {
    for (field in listOf("voiceId", "name", "status", "audioUrl")) voice.get(field)?.let { add(field, it) }
}

/** A silent 8 kHz mono 16-bit WAV of [seconds]. */
internal fun silentWav(seconds: Int): ByteArray {
    val data = 8000 * 2 * seconds
    val out = java.io.ByteArrayOutputStream()
    fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
    fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
    out.write("RIFF".toByteArray()); int(36 + data); out.write("WAVEfmt ".toByteArray())
    int(16); short(1); short(1); int(8000); int(16000); short(2); short(16)
    out.write("data".toByteArray()); int(data); out.write(ByteArray(data))
    return out.toByteArray()
}

/** The seed's chat backgrounds (ImageBg), each with its image served the first time it is listed. */
private fun BackendStandIn.chatBackgrounds(): List<JsonObject> = seedOf("chatBackgrounds").getAsJsonArray("list")?.map { b ->
    b.asJsonObject.also {
        if (it.get("imgUrl") == null) it.addProperty("imgUrl", serve(it.get("backgroundId").asString + ".png", "image/png", solidPng(it.get("color").asString)))
    }
}.orEmpty()

/** The album backgrounds of [role]: the photos it has sent the user in the chat, locked (status 1, masked) until unlocked with stones. */
private fun BackendStandIn.albumBackgrounds(user: JsonObject, role: String): List<JsonObject> =
    chats(user).filter { it.get("role").asString == role && it.get("relatedId") != null }.map { photo ->
        JsonObject().apply {
            add("backgroundId", photo.get("relatedId"))
            add("albumId", photo.get("relatedId"))
            add("imgUrl", photo.get("imgUrl"))
            add("maskImgUrl", photo.get("maskImgUrl"))
            addProperty("status", if (photo.get("unlockStatus").asInt == 2) 2 else 1)
            add("stone", photo.get("unlockStone"))
            addProperty("bgTagId", 2)
        }
    }

/** The backgrounds the user uploaded for [role], kept in the user's state for the role ("uploadedBackgrounds"). */
internal fun BackendStandIn.uploadedBackgrounds(user: JsonObject, role: String): JsonArray =
    roleState(user, role).getAsJsonArray("uploadedBackgrounds") ?: JsonArray().also { roleState(user, role).add("uploadedBackgrounds", it) }

/** The roles of any of the role categories [ids] (seed "roleCategories": groups of categories, each naming its roles). */
internal fun BackendStandIn.rolesOfCategories(ids: List<String>): Set<String> =
    seedOf("roleCategories").getAsJsonArray("groupList").flatMap { it.asJsonObject.getAsJsonArray("categoryList") }
        .map { it.asJsonObject }.filter { it.get("categoryId").asString in ids }
        .flatMap { it.getAsJsonArray("roles").map { r -> r.asString } }.toSet()

/** [all] in the search's order: by heat ("hot"), newest first ("latest": the seed lists the oldest first), else as listed. */
internal fun searchOrder(all: List<JsonObject>, sortType: String?, heat: String): List<JsonObject> = when (sortType) {
    "hot" -> all.sortedByDescending { it.get(heat)?.asInt ?: 0 }
    "latest" -> all.reversed()
    else -> all
}

/** A file answered as the CDN serves it: the bytes themselves, not the app's envelope. */
private fun cdnFile(type: String, bytes: ByteArray): MockResponse =
    MockResponse().setHeader("Content-Type", type).setBody(okio.Buffer().write(bytes))

/** Takes [count] draws: free draws first, then the rest's share of [price] (the price of [count] draws) in stones. */
private fun BackendStandIn.payDraws(user: JsonObject, count: Int, price: Int) {
    val free = user.get("freeDraws")?.asInt ?: (seedOf("cardDraw").get("freeDraws")?.asInt ?: 0)
    val used = minOf(free, count)
    val cost = price * (count - used) / count
    takeStones(user, cost, 1)
    user.addProperty("freeDraws", free - used)
}

/** A card from the seed's pool (GetCardInfo), owned by the user from now on: newOwn when it is the user's first of it. */
private fun BackendStandIn.drawCard(user: JsonObject): JsonObject {
    val pool = seedOf("cardDraw").getAsJsonArray("cards").map { it.asJsonObject }
    val card = pool[random.nextInt(pool.size)]
    val owned = user.getAsJsonArray("cards") ?: JsonArray().also { user.add("cards", it) }
    val cardId = card.get("cardId").asString
    val newOwn = owned.none { it.asString == cardId }
    if (newOwn) owned.add(cardId)
    val unlocked = user.getAsJsonArray("unlockedRoles") ?: JsonArray().also { user.add("unlockedRoles", it) }
    if (unlocked.none { it.asString == card.get("role").asString }) unlocked.add(card.get("role").asString)
    return JsonObject().apply {
        addProperty("cardId", cardId)
        addProperty("newOwn", newOwn)
        addProperty("role", role(card.get("role").asString).get("nickname").asString)
        addProperty("roleId", card.get("role").asString)
        addProperty("type", card.get("type").asString)
    }
}

/** The user's ten-draws by id, each with its cards. */
private fun draws(user: JsonObject): JsonObject = user.getAsJsonObject("draws") ?: JsonObject().also { user.add("draws", it) }

/** A small PNG of one colour. */
internal fun mediaPng(width: Int, height: Int, rgb: Int): ByteArray {
    System.setProperty("java.awt.headless", "true")
    val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
    for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, rgb)
    return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
}

/**
 * A small SVGA 2 file (a zlib-deflated MovieEntity): one frame of one sprite, a solid rectangle of one colour filling
 * a [width] x [height] canvas.
 */
internal fun mediaSvga(width: Int, height: Int, rgb: Int): ByteArray {
    val w = width.toFloat()
    val h = height.toFloat()
    fun colour(shift: Int) = ((rgb shr shift) and 0xFF) / 255f
    val transform = Proto().float(1, 1f).float(4, 1f)
    val rect = Proto().float(1, 0f).float(2, 0f).float(3, w).float(4, h)
    val fill = Proto().float(1, colour(16)).float(2, colour(8)).float(3, colour(0)).float(4, 1f)
    val shape = Proto().varint(1, 1).message(3, rect).message(10, Proto().message(1, fill)).message(11, transform)
    val layout = Proto().float(1, 0f).float(2, 0f).float(3, w).float(4, h)
    val frame = Proto().float(1, 1f).message(2, layout).message(3, transform).message(5, shape)
    val sprite = Proto().string(1, "shape").message(2, frame)
    val params = Proto().float(1, w).float(2, h).varint(3, 20).varint(4, 1)
    val movie = Proto().string(1, "2.0.0").message(2, params).message(4, sprite)
    val out = java.io.ByteArrayOutputStream()
    java.util.zip.DeflaterOutputStream(out).use { it.write(movie.bytes()) }
    return out.toByteArray()
}

/** A protobuf message written field by field. */
private class Proto {
    private val out = java.io.ByteArrayOutputStream()

    private fun raw(value: Long) {
        var v = value
        while (v and 0x7FL.inv() != 0L) {
            out.write(((v and 0x7F) or 0x80).toInt())
            v = v ushr 7
        }
        out.write(v.toInt())
    }

    fun varint(field: Int, value: Int) = apply { raw((field shl 3).toLong()); raw(value.toLong()) }

    fun float(field: Int, value: Float) = apply {
        raw((field shl 3 or 5).toLong())
        val bits = java.lang.Float.floatToIntBits(value)
        for (i in 0 until 4) out.write((bits shr (8 * i)) and 0xFF)
    }

    fun bytes(field: Int, value: ByteArray) = apply { raw((field shl 3 or 2).toLong()); raw(value.size.toLong()); out.write(value) }

    fun string(field: Int, value: String) = bytes(field, value.toByteArray())

    fun message(field: Int, value: Proto) = bytes(field, value.bytes())

    fun bytes(): ByteArray = out.toByteArray()
}
