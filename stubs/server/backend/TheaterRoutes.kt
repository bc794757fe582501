/* Stand-in for the backend's novel and theater paths (heart-beat moments, the theater players, AI theaters): the
   seed's novels (`novels`: novel info, chapters, plots and their conversations) and the user's stones (`stones` on the
   user, starting from the seed's `stones`); each user's place, unlocks and inputs are kept on the user object. */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

fun BackendStandIn.theaterRoutes() {
    route("/member/v1/getStoneInfo") { call -> stonesOf(user(call)) }

    /** Heart-beat moments and the theater players: a novel's chapters, plots and conversations, the user's place. */
    route("/novel/v1/startupInfo") { call ->
        val novel = novel(call.str("novelId"))
        JsonObject().apply {
            add("novelInfo", novel.get("novelInfo"))
            add("episodes", JsonArray().apply {
                chapters(novel).forEach { chapter ->
                    add(JsonObject().apply {
                        add("chapterId", chapter.get("chapterId"))
                        add("title", chapter.get("title"))
                        addProperty("publishStatus", "已发布")
                    })
                }
            })
        }
    }
    route("/novel/v1/novelDetail") { call ->
        val user = user(call)
        val novel = novel(call.str("novelId"))
        val novelId = novel.getAsJsonObject("novelInfo").get("novelId").asString
        JsonObject().apply {
            add("novelInfo", novel.get("novelInfo"))
            add("roleList", novel.get("roleList") ?: JsonArray())
            add("chapterList", JsonArray().apply {
                chapters(novel).forEach { chapter ->
                    add(strip(chapter).apply {
                        addProperty("isLock", chapter.get("isLock")?.asBoolean == true && !unlocked(user, chapter.get("chapterId").asString))
                    })
                }
            })
            progress(user).getAsJsonObject(novelId)?.let { add("progressInfo", it) }
        }
    }
    route("/novel/v1/plotList") { call ->
        val chapter = chapter(call.str("chapterId")).second
        JsonObject().apply { add("list", JsonArray().apply { plots(chapter).forEach { add(strip(it)) } }) }
    }
    route("/novel/v1/conversationList") { call ->
        val user = user(call)
        val plot = plot(call.str("plotId"))
        JsonObject().apply {
            add("list", JsonArray().apply { conversations(plot).forEach { add(conversationFor(user, it)) } })
        }
    }
    route("/novel/v1/resourceList") { call ->
        val chapter = chapter(call.str("chapterId")).second
        val urls = plots(chapter).flatMap { plot ->
            listOf(plot.get("backgroundUrl")) + conversations(plot).flatMap { c ->
                listOf(c.get("backgroundUrl"), c.get("audioUrl"), c.get("characterImageUrl"))
            }
        }.filterNotNull().map { it.asString }.filter { it.isNotEmpty() }.distinct()
        JsonObject().apply { add("list", gson.toJsonTree(urls)) }
    }
    route("/novel/v1/saveProcess") { call ->
        val user = user(call)
        val (novel, chapter) = chapter(call.str("chapterId"))
        val place = JsonObject().apply {
            add("chapterId", chapter.get("chapterId"))
            addProperty("plotId", call.str("plotId"))
            addProperty("conversationId", call.str("conversationId"))
        }
        progress(user).add(novel.getAsJsonObject("novelInfo").get("novelId").asString, place)
        chapter.get("chapterId").asString
    }
    route("/novel/v1/saveInput") { call ->
        val user = user(call)
        val conversation = conversation(call.str("conversationId"))
        val name = call.str("content").orEmpty().trim()
        if (name.isEmpty()) throw BackendStandIn.Refused(1, "请输入内容")
        val novelId = call.str("novelId") ?: novelOf(conversation.get("conversationId").asString)
        inputs(user).addProperty(novelId, name)
        name
    }
    route("/novel/v1/matchOption") { call ->
        val conversation = conversation(call.str("conversationId"))
        val words = call.str("content").orEmpty()
        val options = conversation.getAsJsonArray("optionList")?.map { it.asJsonObject }.orEmpty()
        // The option that shares the most characters with the user's words.
        val match = options.maxByOrNull { o -> o.get("content").asString.toSet().count { it in words } }
            ?.takeIf { o -> o.get("content").asString.any { it in words } }
            ?: throw BackendStandIn.Refused(1, "没有听懂，换个说法试试")
        JsonObject().apply {
            add("matchOptionId", match.get("optionId"))
            addProperty("content", words)
        }
    }
    route("/novel/v1/unlockConversation") { call ->
        val user = user(call)
        val id = call.str("conversationId").orEmpty()
        val conversation = conversation(id)
        val content = conversation.getAsJsonObject("contentObj")
        if (!unlocked(user, id)) spend(user, content?.get("amount")?.asInt ?: 0)
        unlock(user, id)
        JsonObject().apply {
            addProperty("imgUrl", picture(user, id, content?.get("color")?.asString, clear = true))
            addProperty("status", 1)
        }
    }
    route("/novel/v1/unlockOption") { call ->
        val user = user(call)
        val id = call.str("optionId").orEmpty()
        val option = allConversations().flatMap { it.getAsJsonArray("optionList")?.map { o -> o.asJsonObject }.orEmpty() }
            .firstOrNull { it.get("optionId")?.asString == id } ?: throw BackendStandIn.Refused(1, "选项不存在")
        if (!unlocked(user, id)) spend(user, option.get("amount")?.asInt ?: 0)
        unlock(user, id)
        JsonObject().apply { addProperty("optionId", id) }
    }
    val unlockChapter = { call: BackendStandIn.Call ->
        val user = user(call)
        val chapter = chapter(call.str("chapterId")).second
        val id = chapter.get("chapterId").asString
        if (!unlocked(user, id)) spend(user, chapter.get("amount")?.asInt ?: 0)
        unlock(user, id)
        id
    }
    route("/novel/v1/unlockChapter", unlockChapter)
    route("/novel/chapter/v1/unlock", unlockChapter)
    route("/novel/v1/urgeInfo") { call ->
        val novel = novel(call.str("novelId"))
        val info = novel.getAsJsonObject("novelInfo")
        JsonObject().apply {
            addProperty("isUpdate", false)
            addProperty("desc", "《${info.get("title").asString}》已读到最新一章，作者正在更新")
            addProperty("onlineRate", chapters(novel).size)
            addProperty("searchDesc", info.get("brief")?.asString.orEmpty())
            addProperty("stone", stonesOf(user(call)).get("total").asInt)
            addProperty("urgeStone", 0)
            addProperty("wish", 0)
            add("roleList", JsonArray().apply {
                novel.getAsJsonArray("roleList")?.forEach { add(it) }
            })
        }
    }
}

/** The user's stones (StoneInfo), starting from the seed's `stones`. */
internal fun BackendStandIn.stonesOf(user: JsonObject): JsonObject {
    if (!user.has("stones")) user.add("stones", seedOf("stones").deepCopy())
    val stones = user.getAsJsonObject("stones")
    if (!stones.has("total")) stones.addProperty("total", 0)
    return stones
}

/** Takes [amount] stones from the user, or refuses with the app's "too few stones" code. */
internal fun BackendStandIn.spend(user: JsonObject, amount: Int) {
    val stones = stonesOf(user)
    val total = stones.get("total").asInt
    if (amount > total) throw BackendStandIn.Refused(10024, "月之石不足")
    stones.addProperty("total", total - amount)
}

private fun BackendStandIn.novels(): List<JsonObject> {
    val novels = state.getAsJsonArray("novels") ?: return emptyList()
    if (!state.has("novelArtServed")) {
        serveArt(novels)
        state.addProperty("novelArtServed", true)
    }
    return novels.map { it.asJsonObject }
}

/** The seed names its art as "art:png:#RRGGBB" (a solid picture), "art:mp3" (a short silent audio) or "art:mp4" (a
    one-second clip of one colour, clip.mp4 beside the seed); each becomes the URL of a file that the stand-in serves. */
private fun BackendStandIn.serveArt(element: JsonElement) {
    fun served(value: String): String {
        val kind = value.removePrefix("art:")
        return when {
            kind.startsWith("png:") -> serve("art.png", "image/png", solidPng(Color.decode(kind.removePrefix("png:"))))
            kind == "mp3" -> serve("art.mp3", "audio/mpeg", silentMp3())
            kind == "mp4" -> serve("art.mp4", "video/mp4", BackendStandIn::class.java.getResource("/backend/clip.mp4")!!.readBytes())
            else -> value
        }
    }
    when {
        element.isJsonObject -> element.asJsonObject.entrySet().forEach { entry ->
            val value = entry.value
            if (value.isJsonPrimitive && value.asString.startsWith("art:")) entry.setValue(JsonPrimitive(served(value.asString)))
            else serveArt(value)
        }
        element.isJsonArray -> element.asJsonArray.forEach { serveArt(it) }
    }
}

/** The novel that a conversation belongs to. */
private fun BackendStandIn.novelOf(conversationId: String): String = novels().first { novel ->
    chapters(novel).flatMap { plots(it) }.flatMap { conversations(it) }.any { it.get("conversationId").asString == conversationId }
}.getAsJsonObject("novelInfo").get("novelId").asString

private fun BackendStandIn.novel(id: String?): JsonObject =
    novels().firstOrNull { it.getAsJsonObject("novelInfo").get("novelId").asString == id } ?: throw BackendStandIn.Refused(1, "小说不存在")

private fun chapters(novel: JsonObject) = novel.getAsJsonArray("chapters")?.map { it.asJsonObject }.orEmpty()

private fun plots(chapter: JsonObject) = chapter.getAsJsonArray("plots")?.map { it.asJsonObject }.orEmpty()

private fun conversations(plot: JsonObject) = plot.getAsJsonArray("conversations")?.map { it.asJsonObject }.orEmpty()

/** The novel and the chapter of [id]. */
private fun BackendStandIn.chapter(id: String?): Pair<JsonObject, JsonObject> {
    for (novel in novels()) chapters(novel).firstOrNull { it.get("chapterId").asString == id }?.let { return novel to it }
    throw BackendStandIn.Refused(1, "章节不存在")
}

private fun BackendStandIn.plot(id: String?): JsonObject =
    novels().flatMap { chapters(it) }.flatMap { plots(it) }.firstOrNull { it.get("plotId").asString == id }
        ?: throw BackendStandIn.Refused(1, "情节不存在")

private fun BackendStandIn.allConversations() = novels().flatMap { chapters(it) }.flatMap { plots(it) }.flatMap { conversations(it) }

private fun BackendStandIn.conversation(id: String?): JsonObject =
    allConversations().firstOrNull { it.get("conversationId").asString == id } ?: throw BackendStandIn.Refused(1, "对话不存在")

/** A copy without the stand-in's own nesting (plots, conversations) and art keys. */
private fun strip(item: JsonObject) = item.deepCopy().apply { remove("plots"); remove("conversations") }

/** The user's place in each novel (NovelProgressInfo by novelId). */
private fun progress(user: JsonObject): JsonObject {
    if (!user.has("novelProgress")) user.add("novelProgress", JsonObject())
    return user.getAsJsonObject("novelProgress")
}

/** What the user typed in each novel (their name in its lines), by novelId. */
private fun inputs(user: JsonObject): JsonObject {
    if (!user.has("novelInputs")) user.add("novelInputs", JsonObject())
    return user.getAsJsonObject("novelInputs")
}

private fun unlocks(user: JsonObject): JsonArray {
    if (!user.has("novelUnlocks")) user.add("novelUnlocks", JsonArray())
    return user.getAsJsonArray("novelUnlocks")
}

private fun unlocked(user: JsonObject, id: String) = unlocks(user).any { it.asString == id }

private fun unlock(user: JsonObject, id: String) {
    if (!unlocked(user, id)) unlocks(user).add(id)
}

/** A conversation as the user gets it: options and images unlocked for them, pictures served. */
private fun BackendStandIn.conversationFor(user: JsonObject, conversation: JsonObject): JsonObject {
    val id = conversation.get("conversationId").asString
    val copy = conversation.deepCopy()
    val name = inputs(user).get(novelOf(id))?.asString ?: user.get("nickname").asString
    copy.getAsJsonObject("contentObj")?.let { content ->
        content.get("content")?.asString?.let { content.addProperty("content", it.replace("{name}", name)) }
    }
    copy.getAsJsonArray("optionList")?.forEach { o ->
        val option = o.asJsonObject
        if (unlocked(user, option.get("optionId").asString)) option.addProperty("isLock", false)
    }
    copy.getAsJsonObject("contentObj")?.let { content ->
        content.get("color")?.asString?.let { color ->
            content.addProperty("mediaUrl", picture(user, id, color, clear = false))
            if (unlocked(user, id)) content.addProperty("mediaStatus", 1)
        }
        content.remove("color")
    }
    return copy
}

/** The picture of an image line: a small solid PNG in its colour, served once per user and line; the locked one is greyed. */
private fun BackendStandIn.picture(user: JsonObject, id: String, color: String?, clear: Boolean): String {
    val key = "novelPictures"
    if (!user.has(key)) user.add(key, JsonObject())
    val pictures = user.getAsJsonObject(key)
    val name = id + if (clear) "-clear" else "-locked"
    pictures.get(name)?.let { return it.asString }
    val rgb = Color.decode(color ?: "#808080")
    val shown = if (clear) rgb else Color((rgb.red + 128) / 2, (rgb.green + 128) / 2, (rgb.blue + 128) / 2)
    val url = serve("$name.png", "image/png", solidPng(shown))
    pictures.addProperty(name, url)
    return url
}

/** Half a second of silence as MPEG-1 Layer III: 14 mono frames at 32 kHz and 32 kbit/s, each a header and empty data. */
internal fun silentMp3(): ByteArray {
    val frame = ByteArray(144).apply {
        this[0] = 0xFF.toByte(); this[1] = 0xFB.toByte(); this[2] = 0x18; this[3] = 0xC0.toByte()
    }
    return ByteArrayOutputStream().apply { repeat(14) { write(frame) } }.toByteArray()
}

internal fun solidPng(color: Color, width: Int = 64, height: Int = 64): ByteArray {
    System.setProperty("java.awt.headless", "true")
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = color
    g.fillRect(0, 0, width, height)
    g.dispose()
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
