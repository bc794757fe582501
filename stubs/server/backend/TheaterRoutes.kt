/* Stand-in for the backend's novel and theater paths (heart-beat moments, the theater players, AI theaters): the
   seed's novels (`novels`: novel info, chapters, plots and their conversations) and the user's stones (`stonesOf`); each user's place, unlocks and inputs are kept on the user object. */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

fun BackendStandIn.theaterRoutes() {
    aiTheaterRoutes()
    aiTheaterCreateRoutes()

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
        val words = call.str("content").orEmpty().trim()
        aiConversationPlot(user, call.str("conversationId"))?.let { plot ->
            if (words.isEmpty()) throw BackendStandIn.Refused(1, "请输入内容")
            plot.addProperty("words", words)
            return@route words
        }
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
        if (!unlocked(user, id)) takeStones(user, content?.get("amount")?.asInt ?: 0, 10024)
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
        if (!unlocked(user, id)) takeStones(user, option.get("amount")?.asInt ?: 0, 10024)
        unlock(user, id)
        JsonObject().apply { addProperty("optionId", id) }
    }
    val unlockChapter = { call: BackendStandIn.Call ->
        val user = user(call)
        aiChapterOrNull(call.str("chapterId"))?.let { (_, chapter) ->
            val id = chapter.get("id").asString
            if (!unlocked(user, id)) takeStones(user, chapter.get("amount")?.asInt ?: 0, 10024)
            unlock(user, id)
            return@let id
        } ?: run {
        val chapter = chapter(call.str("chapterId")).second
        val id = chapter.get("chapterId").asString
        if (!unlocked(user, id)) takeStones(user, chapter.get("amount")?.asInt ?: 0, 10024)
        unlock(user, id)
        id
        }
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

/** AI theaters: their detail, chapters, plots made from the user's words and pushed over the socket, missions. */
private fun BackendStandIn.aiTheaterRoutes() {
    // Each role that plays in a published AI theater links to it (its card and the role info in its chat).
    state.getAsJsonArray("aiNovels")?.map { it.asJsonObject }?.filter { it.get("published")?.asBoolean == true }?.forEach { showOnRoleCards(it) }

    route("/novel/v2/detail") { call ->
        val user = user(call)
        val novel = aiNovel(call.str("id"))
        val memberId = user.get("memberId").asString
        val chapters = aiChapters(novel)
        JsonObject().apply {
            add("novel", aiNovelInfo(novel).apply { addProperty("commentCount", commentCount(user, 3, novel.get("id").asString).toString()) })
            add("characters", aiRoles(novel))
            add("giftRanks", giftRanks(novel))
            addProperty("isAuthor", novel.get("authorId")?.asString == memberId)
            chapters.firstOrNull()?.let { add("firstChapterId", it.get("id")) }
            aiPlayed(user).get(novel.get("id").asString)?.let { add("lastPlayChapterId", it) }
            addProperty("isPlayFinish", false)
            addProperty("isLike", novel.getAsJsonArray("likes")?.any { it.asString == memberId } == true)
        }
    }
    route("/novel/chapter/v1/list") { call ->
        val user = user(call)
        val novel = aiNovel(call.str("novelId"))
        JsonObject().apply {
            add("characters", aiRoles(novel))
            add("list", JsonArray().apply { aiChapters(novel).forEach { add(aiChapterInfo(user, novel, it)) } })
        }
    }
    route("/novel/v1/increasePlayCount") { call ->
        val novel = aiNovel(call.str("novelId") ?: call.str("id"))
        novel.addProperty("playCount", (novel.get("playCount")?.asInt ?: 0) + 1)
        true
    }
    route("/novel/plot/v1/create") { call ->
        val user = user(call)
        val (novel, chapter) = aiChapterOrNull(call.str("chapterId")) ?: throw BackendStandIn.Refused(1, "章节不存在")
        if (!aiChapterOpen(user, novel, chapter)) throw BackendStandIn.Refused(17004, "章节未解锁")
        val plot = newPlot(user, novel, chapter, call.str("playId").orEmpty(), aiPlot(user, call.str("lastPlotId")))
        aiPlayed(user).add(novel.get("id").asString, chapter.get("id"))
        pushPlot(user, novel, plot)
        JsonObject().apply {
            add("chapterId", chapter.get("id"))
            add("plotId", plot.get("plotId"))
            addProperty("taskStatus", 1)
        }
    }
    route("/novel/v1/memberPlotDetail") { call ->
        val user = user(call)
        val plot = aiPlot(user, call.str("plotId")) ?: throw BackendStandIn.Refused(1, "情节不存在")
        val (novel, chapter) = aiChapterOrNull(plot.get("chapterId").asString)!!
        nextChapterOf(user, novel, chapter, plot.get("taskStatus").asInt).apply {
            add("chapter", aiChapterInfo(user, novel, chapter))
            add("characters", aiRoles(novel))
            add("conversations", plot.get("conversations"))
            add("plotId", plot.get("plotId"))
            add("taskStatus", plot.get("taskStatus"))
        }
    }
    route("/novel/v1/memberConversation") { call ->
        val user = user(call)
        val plot = aiPlot(user, call.str("plotId")) ?: aiConversationPlot(user, call.str("conversationId"))
            ?: throw BackendStandIn.Refused(1, "情节不存在")
        val orderNum = call.str("orderNum")?.toIntOrNull()
        val conversation = plot.getAsJsonArray("conversations").map { it.asJsonObject }.firstOrNull {
            it.get("orderNum").asInt == orderNum || it.get("id").asString == call.str("conversationId")
        } ?: throw BackendStandIn.Refused(1, "对话不存在")
        // A role's line comes with its voice: a short silent audio.
        if (conversation.get("type").asInt == 2 && !conversation.has("audioUrl")) {
            conversation.addProperty("audioUrl", serve("${conversation.get("id").asString}.mp3", "audio/mpeg", silentMp3()))
            conversation.addProperty("audioLength", 1)
        }
        conversation
    }
    route("/novel/v1/nextChapter") { call ->
        val user = user(call)
        val (novel, chapter) = aiChapterOrNull(call.str("chapterId")) ?: throw BackendStandIn.Refused(1, "章节不存在")
        val plot = aiPlots(user).map { it.asJsonObject }.lastOrNull { it.get("chapterId").asString == chapter.get("id").asString }
        nextChapterOf(user, novel, chapter, plot?.get("taskStatus")?.asInt ?: 1).apply {
            plot?.let {
                add("plotId", it.get("plotId"))
                add("taskStatus", it.get("taskStatus"))
                addProperty("lastConversationOrderNum", it.getAsJsonArray("conversations").size())
            }
        }
    }
}

/**
 * AI theaters that users write: the draft saved with its chapters and roles (RequestCreateAiTheaterBean), read back
 * for editing, a role saved on its own, the publishing; and tips to a theater's author, paid with stones.
 */
private fun BackendStandIn.aiTheaterCreateRoutes() {
    route("/novel/v1/save") { call ->
        val user = user(call)
        val body = call.params
        val title = body.get("title")?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        if (title.isEmpty()) throw BackendStandIn.Refused(1, "请填写剧场名称")
        val chapters = body.getAsJsonArray("chapters")?.map { it.asJsonObject }.orEmpty()
        if (chapters.isEmpty()) throw BackendStandIn.Refused(1, "最少需要添加一个章节")
        val editing = body.get("id")?.takeIf { it.isJsonPrimitive }?.asString
        val novel = editing?.let { ownNovel(user, it) } ?: JsonObject().apply {
            addProperty("id", "ai_${user.get("memberId").asString}_${aiNovels().size + 1}")
            add("authorId", user.get("memberId"))
            add("author", user.get("nickname"))
            add("authorAvatarUrl", user.get("avatarUrl"))
            addProperty("visible", 1)
            addProperty("published", false)
            state.getAsJsonArray("aiNovels").add(this)
        }
        val id = novel.get("id").asString
        for (key in listOf("title", "brief", "cover")) body.get(key)?.let { novel.add(key, it) }
        novel.addProperty("title", title)
        // A new role is known by its code until it has an id; each chapter names its roles by one or the other.
        val roleIds = JsonObject()
        val characters = JsonArray()
        body.getAsJsonArray("characters")?.forEachIndexed { i, element ->
            val role = element.asJsonObject.deepCopy()
            if (role.get("id")?.takeIf { it.isJsonPrimitive }?.asString.isNullOrEmpty()) role.addProperty("id", "${id}_r${i + 1}")
            role.addProperty("novelId", id)
            role.get("role")?.takeIf { it.isJsonPrimitive }?.let { role.add("sourceRoleId", it) }
            role.get("code")?.takeIf { it.isJsonPrimitive }?.let { roleIds.add(it.asString, role.get("id")) }
            characters.add(role)
        }
        novel.add("characters", characters)
        novel.add("chapters", JsonArray().apply {
            chapters.forEachIndexed { i, chapter ->
                add(chapter.deepCopy().apply {
                    if (get("id")?.takeIf { it.isJsonPrimitive }?.asString.isNullOrEmpty()) addProperty("id", "${id}_c${i + 1}")
                    addProperty("orderNum", i + 1)
                    val named = (getAsJsonArray("characterIds")?.map { it.asString }.orEmpty() +
                        getAsJsonArray("characterCodes")?.mapNotNull { roleIds.get(it.asString)?.asString }.orEmpty()).distinct()
                    add("characterIds", gson.toJsonTree(named))
                    remove("characterCodes")
                    remove("characterRoles")
                    remove("localToken")
                })
            }
        })
        JsonObject().apply { addProperty("id", id) }
    }
    route("/novel/v1/editInfo") { call ->
        val novel = ownNovel(user(call), call.str("id"))
        JsonObject().apply {
            for (key in listOf("id", "title", "brief", "cover", "characters", "chapters")) novel.get(key)?.let { add(key, it) }
            addProperty("anonymous", novel.get("anonymous")?.asInt ?: 0)
            addProperty("status", if (novel.get("published")?.asBoolean == true) 1 else 0)
        }
    }
    route("/novel/character/v1/save") { call ->
        val novel = ownNovel(user(call), call.str("novelId"))
        val role = call.params.deepCopy()
        val name = role.get("name")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        if (name.isEmpty()) throw BackendStandIn.Refused(1, "请填写角色名称")
        val characters = novel.getAsJsonArray("characters") ?: JsonArray().also { novel.add("characters", it) }
        val id = role.get("id")?.takeIf { it.isJsonPrimitive }?.asString
        val old = characters.map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }
        if (old != null) characters.remove(old) else role.addProperty("id", "${novel.get("id").asString}_r${characters.size() + 1}")
        characters.add(role)
        role
    }
    route("/novel/v1/publish") { call ->
        val novel = ownNovel(user(call), call.str("id"))
        if (novel.get("title")?.asString.isNullOrEmpty()) throw BackendStandIn.Refused(1, "请填写剧场名称")
        novel.addProperty("published", true)
        novel.addProperty("anonymous", call.str("anonymous")?.toIntOrNull() ?: 0)
        call.str("remark")?.let { novel.addProperty("remark", it) }
        showOnRoleCards(novel)
        JsonObject().apply {
            add("id", novel.get("id"))
            addProperty("status", 1)
        }
    }

    /** A tip to the author of a theater: the gift (the config's novel gifts) times the count, in stones; the theater's ranking counts them. */
    route("/reward/v1/reward") { call ->
        val user = user(call)
        val gift = seedOf("appConfig").getAsJsonObject("novel").getAsJsonArray("gifts")?.map { it.asJsonObject }
            ?.firstOrNull { it.get("id").asString == call.str("itemId") } ?: throw BackendStandIn.Refused(1, "礼物不存在")
        val num = call.str("num")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val stones = gift.get("amount").asInt * num
        val novel = aiNovel(call.str("sourceId"))
        takeStones(user, stones)
        val gifts = novel.getAsJsonObject("gifts") ?: JsonObject().also { novel.add("gifts", it) }
        val memberId = user.get("memberId").asString
        gifts.addProperty(memberId, (gifts.get(memberId)?.asInt ?: 0) + stones)
        JsonObject().apply {
            add("gifticon", gift.get("logo"))
            addProperty("num", num)
            addProperty("stone", stones)
        }
    }
}

/** A theater that [user] wrote. */
private fun BackendStandIn.ownNovel(user: JsonObject, id: String?): JsonObject {
    val novel = aiNovel(id)
    if (novel.get("authorId")?.asString != user.get("memberId").asString) throw BackendStandIn.Refused(1, "只能编辑自己的剧场")
    return novel
}

/** The AI theaters, seeded and made by users; the seed's art is served on first use. */
private fun BackendStandIn.aiNovels(): List<JsonObject> {
    if (!state.has("aiNovels")) state.add("aiNovels", JsonArray())
    if (!state.has("aiNovelArtServed")) {
        serveArt(state.getAsJsonArray("aiNovels"))
        state.addProperty("aiNovelArtServed", true)
    }
    return state.getAsJsonArray("aiNovels").map { it.asJsonObject }
}

private fun BackendStandIn.aiNovel(id: String?): JsonObject =
    aiNovels().firstOrNull { it.get("id").asString == id } ?: throw BackendStandIn.Refused(1, "剧场不存在")

private fun aiChapters(novel: JsonObject) =
    novel.getAsJsonArray("chapters")?.map { it.asJsonObject }.orEmpty().sortedBy { it.get("orderNum")?.asInt ?: 0 }

private fun aiCharacters(novel: JsonObject) = novel.getAsJsonArray("characters")?.map { it.asJsonObject }.orEmpty()

/** The AI theater and the chapter of [id], if it is an AI theater's chapter. */
private fun BackendStandIn.aiChapterOrNull(id: String?): Pair<JsonObject, JsonObject>? {
    for (novel in aiNovels()) aiChapters(novel).firstOrNull { it.get("id").asString == id }?.let { return novel to it }
    return null
}

/** AINovelInfo of a theater. */
private fun BackendStandIn.aiNovelInfo(novel: JsonObject) = JsonObject().apply {
    add("id", novel.get("id"))
    add("privateId", novel.get("id"))
    for (key in listOf("title", "brief", "cover", "tags", "author", "authorId", "authorAvatarUrl")) novel.get(key)?.let { add(key, it) }
    addProperty("visible", novel.get("visible")?.asInt ?: 1)
    addProperty("status", if (novel.get("published")?.asBoolean == true) 1 else 0)
    addProperty("hot", novel.get("playCount")?.asInt ?: 0)
    addProperty("totalLikes", novel.getAsJsonArray("likes")?.size() ?: 0)
    addProperty("commentCount", (novel.get("commentCount")?.asInt ?: 0).toString())
}

/** The theater's characters as AIRole. */
private fun aiRoles(novel: JsonObject) = JsonArray().apply {
    aiCharacters(novel).forEach { c ->
        add(JsonObject().apply {
            add("id", c.get("id"))
            add("name", c.get("name"))
            add("avatarUrl", c.get("avatarUrl"))
            addProperty("player", c.get("player")?.asInt ?: 0)
            c.get("sourceRoleId")?.let { add("sourceRoleId", it); add("role", it) }
        })
    }
}

/** Who tipped the theater's author, most stones first (AIRankMember). */
private fun BackendStandIn.giftRanks(novel: JsonObject) = JsonArray().apply {
    val gifts = novel.getAsJsonObject("gifts") ?: JsonObject()
    gifts.entrySet().sortedByDescending { it.value.asInt }.forEachIndexed { i, (memberId, stones) ->
        val member = users.values.firstOrNull { it.get("memberId").asString == memberId }
        add(JsonObject().apply {
            addProperty("memberId", memberId)
            addProperty("nickname", member?.get("nickname")?.asString.orEmpty())
            addProperty("avatarUrl", member?.get("avatarUrl")?.asString.orEmpty())
            addProperty("rank", i + 1)
            addProperty("stone", stones.asInt)
        })
    }
}

/** The first chapter is open to everyone; a later one once the mission before it is cleared or it is unlocked. */
private fun aiChapterOpen(user: JsonObject, novel: JsonObject, chapter: JsonObject) =
    aiChapters(novel).firstOrNull()?.get("id") == chapter.get("id") || unlocked(user, chapter.get("id").asString)

/** AIChapter of a theater's chapter, for [user]. */
private fun aiChapterInfo(user: JsonObject, novel: JsonObject, chapter: JsonObject) = JsonObject().apply {
    for (key in listOf("id", "title", "orderNum", "plotSummary", "taskSuccessFactor", "maxPlotCount", "bgUrl")) chapter.get(key)?.let { add(key, it) }
    addProperty("isDisplayTask", (chapter.get("displayTask")?.asInt ?: 1) == 1)
    addProperty("isUnlock", aiChapterOpen(user, novel, chapter))
}

/** Whether a chapter follows, and whether the user may play it (AITHeaterHasNextChapter); a cleared mission opens it. */
private fun BackendStandIn.nextChapterOf(user: JsonObject, novel: JsonObject, chapter: JsonObject, taskStatus: Int): JsonObject {
    val chapters = aiChapters(novel)
    val next = chapters.getOrNull(chapters.indexOfFirst { it.get("id") == chapter.get("id") } + 1)
    if (next != null && taskStatus == 2) unlock(user, next.get("id").asString)
    return JsonObject().apply {
        addProperty("hasNextChapter", next != null)
        next?.let { add("nextChapterId", it.get("id")) }
        val open = next != null && aiChapterOpen(user, novel, next)
        addProperty("hasUnlockNextChapter", open)
        if (open) add("nextUnlockChapterId", next!!.get("id"))
    }
}

/** The plots that the user played, each with its conversations (AIConversation), its task status and the words the user gave. */
private fun aiPlots(user: JsonObject): JsonArray {
    if (!user.has("aiPlots")) user.add("aiPlots", JsonArray())
    return user.getAsJsonArray("aiPlots")
}

private fun aiPlot(user: JsonObject, plotId: String?) = aiPlots(user).map { it.asJsonObject }.firstOrNull { it.get("plotId").asString == plotId }

private fun aiConversationPlot(user: JsonObject, conversationId: String?) = aiPlots(user).map { it.asJsonObject }.firstOrNull { plot ->
    plot.getAsJsonArray("conversations").any { it.asJsonObject.get("id").asString == conversationId }
}

/** The chapter that the user last played in each theater. */
private fun aiPlayed(user: JsonObject): JsonObject {
    if (!user.has("aiPlayed")) user.add("aiPlayed", JsonObject())
    return user.getAsJsonObject("aiPlayed")
}

/** What the mission asks for: the words in 「」 of the chapter's success factor, else the whole factor. */
private fun missionWords(factor: String) = Regex("「([^」]+)」").find(factor)?.groupValues?.get(1) ?: factor

/**
 * A new plot of [chapter], made plainly from the user's words on the plot before: the opening plot sets the scene and the
 * mission; a later one answers the words, then the mission is cleared (the words hold what it asks for), failed (no
 * plots left) or goes on with another choice.
 */
private fun BackendStandIn.newPlot(user: JsonObject, novel: JsonObject, chapter: JsonObject, playId: String, last: JsonObject?): JsonObject {
    val chapterId = chapter.get("id").asString
    val plotNum = aiPlots(user).count { p -> p.asJsonObject.let { it.get("playId").asString == playId && it.get("chapterId").asString == chapterId } } + 1
    val plotId = "${chapterId}_p${aiPlots(user).size() + 1}"
    val role = aiCharacters(novel).firstOrNull { (it.get("player")?.asInt ?: 0) == 0 }
    val player = aiCharacters(novel).firstOrNull { (it.get("player")?.asInt ?: 0) == 1 }
    val roleName = role?.get("name")?.asString ?: "旁白"
    val factor = chapter.get("taskSuccessFactor")?.asString.orEmpty()
    val conversations = JsonArray()
    fun line(type: Int, content: String, speaker: JsonObject? = null, options: List<String> = emptyList(), check: Boolean = false) {
        val orderNum = conversations.size() + 1
        conversations.add(JsonObject().apply {
            addProperty("id", "${plotId}_$orderNum")
            addProperty("plotId", plotId)
            addProperty("orderNum", orderNum)
            addProperty("type", type)
            addProperty("contentType", "text")
            addProperty("content", content)
            speaker?.let { add("characterId", it.get("id")); add("characterName", it.get("name")); add("characterImageUrl", it.get("avatarUrl")) }
            if (options.isNotEmpty()) add("options", JsonArray().apply {
                options.forEachIndexed { i, text -> add(JsonObject().apply { addProperty("id", "${plotId}_o${i + 1}"); addProperty("content", text) }) }
            })
            if (check) addProperty("isCheckTaskStatus", true)
        })
    }
    val words = last?.get("words")?.asString.orEmpty()
    var taskStatus = 1
    if (last == null || last.get("chapterId").asString != chapterId) {
        line(1, chapter.get("plotSummary")?.asString.orEmpty())
        line(2, "你来了。想通过「${chapter.get("title").asString}」，就要$factor。", role)
        line(3, "你要怎么做？", options = listOf("四处看看", "问问$roleName"))
    } else {
        if (words.isNotEmpty()) line(2, words, player)
        line(2, if (words.isEmpty()) "$roleName 静静地看着你。" else "「$words」……$roleName 想了想你的话。", role)
        when {
            factor.isNotEmpty() && words.contains(missionWords(factor)) -> {
                taskStatus = 2
                line(1, "你做到了：$factor。", check = true)
            }
            plotNum >= (chapter.get("maxPlotCount")?.asInt ?: 10) -> {
                taskStatus = 3
                line(1, "时间到了，你没能$factor。", check = true)
            }
            else -> line(3, "接下来你要怎么做？", options = listOf("再找找线索", "继续和${roleName}说话"))
        }
    }
    val plot = JsonObject().apply {
        addProperty("plotId", plotId)
        add("novelId", novel.get("id"))
        addProperty("chapterId", chapterId)
        addProperty("playId", playId)
        addProperty("taskStatus", taskStatus)
        add("conversations", conversations)
    }
    aiPlots(user).add(plot)
    return plot
}

/** Sends the plot's lines (novelConversationNotify) and then its task result (novelChapterTaskResult) over the socket, as the AI writes them after the plot is created. */
private fun BackendStandIn.pushPlot(user: JsonObject, novel: JsonObject, plot: JsonObject) {
    val memberId = user.get("memberId").asString
    val (_, chapter) = aiChapterOrNull(plot.get("chapterId").asString)!!
    fun event(contentType: String, data: JsonObject) =
        socket.frame(0, "成功", null, null, data.deepCopy().apply { addProperty("contentType", contentType) }).apply { addProperty("dataType", "event") }
    val frames = plot.getAsJsonArray("conversations").map { event("novelConversationNotify", it.asJsonObject) } +
        event("novelChapterTaskResult", nextChapterOf(user, novel, chapter, plot.get("taskStatus").asInt).apply {
            add("plotId", plot.get("plotId"))
            add("taskStatus", plot.get("taskStatus"))
            addProperty("lastConversationOrderNum", plot.getAsJsonArray("conversations").size())
        })
    AI_WRITER.schedule({ synchronized(this) { frames.forEach { socket.sendTo(memberId, it) } } }, AI_DELAY_MS, TimeUnit.MILLISECONDS)
}

/** Links the roles that play in [novel] to it: AppearNovel on their discover cards (appearNovel) and role info (relateNovel). */
private fun BackendStandIn.showOnRoleCards(novel: JsonObject) {
    val roleIds = aiCharacters(novel).mapNotNull { it.get("sourceRoleId")?.asString }
    val appearNovel = JsonObject().apply {
        add("novelId", novel.get("id"))
        add("title", novel.get("title"))
        add("author", novel.get("author"))
        addProperty("fromUser", true)
    }
    roles().filter { it.get("role").asString in roleIds }.forEach { role ->
        role.addProperty("hasNovel", true)
        role.add("appearNovel", appearNovel)
        role.add("relateNovel", appearNovel)
    }
}

/** The AI's lines reach the socket a moment after the plot is created, as the real service writes them. */
private val AI_WRITER = Executors.newSingleThreadScheduledExecutor { Thread(it, "ai-theater-writer").apply { isDaemon = true } }
private const val AI_DELAY_MS = 300L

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
