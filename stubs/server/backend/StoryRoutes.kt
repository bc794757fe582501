/* The backend stand-in's story play: the chapter a user's story group is on (group field "currentChapter", with
   "chapterStartedAt", the time its messages start from), entering the next chapter, the role conquered at the end
   ("conquered"), the user's auto voice and background music settings on the group, restarting a chapter or the whole
   story, and a role's line spoken as a short silent WAV. */
package backend

import com.google.gson.JsonObject

/** The group in which the caller plays the story of the request's storyId: the one the request names, else their own for that story. */
private fun BackendStandIn.storyGroup(call: BackendStandIn.Call): JsonObject {
    call.str("aiGroupId")?.takeIf { it.isNotEmpty() }?.let { return aiGroup(call, it) }
    val storyId = story(call.str("storyId")).get("storyId").asString
    return aiGroupsOf(user(call)).firstOrNull { it.get("storyId")?.asString == storyId } ?: throw BackendStandIn.Refused(1, "群聊不存在")
}

/** The chapter that [group] is on, as currentChapter answers it (the chapter info StoryChapterDetailShatter reads). */
internal fun BackendStandIn.chapterInfo(group: JsonObject): JsonObject {
    val story = story(group.get("storyId")?.asString)
    val chapters = story.getAsJsonArray("chapters").map { it.asJsonObject }
    val index = (group.get("currentChapter")?.asInt ?: 1).coerceIn(1, chapters.size)
    val chapter = chapters[index - 1]
    return JsonObject().apply {
        addProperty("currentChapter", index)
        add("chapterId", chapter.get("chapterId"))
        add("content", chapter.get("content"))
        addProperty("nextRound", chapter.get("nextRound").asString.toInt())
        addProperty("isLastChapter", index == chapters.size)
        add("background", chapter.get("bgImg") ?: story.get("cover"))
        addProperty("bgMusic", "")
    }
}

/** Takes the group's messages made since its chapter started ([from] ms; all of them for 0). */
private fun BackendStandIn.clearMessages(group: JsonObject, from: Long) {
    val messages = aiGroupMessages(group)
    messages.filter { it.asJsonObject.get("createdTime").asLong >= from }.forEach { messages.remove(it) }
}

fun BackendStandIn.storyRoutes() {
    /** The next chapter of the story: the group moves on to it, its messages from then on belong to it. */
    route("/chat/aiGroup/v1/entryNextChapter") { call ->
        val group = storyGroup(call)
        val info = chapterInfo(group)
        if (info.get("isLastChapter").asBoolean) throw BackendStandIn.Refused(1, "已经是最后一章了")
        group.addProperty("currentChapter", info.get("currentChapter").asInt + 1)
        group.addProperty("chapterStartedAt", System.currentTimeMillis())
        chapterInfo(group)
    }
    /** The last chapter played through: the role who answered the user most in it is conquered (Conquered). */
    route("/chat/aiGroup/v1/getConquered") { call ->
        val group = storyGroup(call)
        if (!chapterInfo(group).get("isLastChapter").asBoolean) throw BackendStandIn.Refused(1, "还没有到最后一章")
        val story = story(group.get("storyId").asString)
        val from = group.get("chapterStartedAt")?.asLong ?: 0L
        val answers = aiGroupMessages(group).map { it.asJsonObject }
            .filter { it.get("isUserSend").asInt == 0 && it.get("createdTime").asLong >= from }
            .groupingBy { it.get("role").asString }.eachCount()
        val roleId = story.getAsJsonArray("roleInfos").map { it.asJsonObject.get("role").asString }
            .maxByOrNull { answers[it] ?: 0 } ?: throw BackendStandIn.Refused(1, "故事没有人物")
        val role = role(roleId)
        val color = "#" + Integer.toHexString(roleId.hashCode() and 0x7F7F7F or 0x404040).padStart(6, '0')
        group.addProperty("conquered", roleId)
        JsonObject().apply {
            addProperty("role", roleId)
            add("nickname", role.get("nickname"))
            addProperty("img", role.get("avatarUrl")?.asString?.takeIf { it.isNotEmpty() }
                ?: serve("conquered-$roleId.png", "image/png", solidPng(color)))
        }
    }
    /** A role's line as a voice: a silent WAV about as long as the line takes to say, kept on the message. */
    route("/chat/story/v1/convertVoice") { call ->
        user(call)
        val msgId = call.str("msgId").orEmpty()
        val content = call.str("content").orEmpty()
        if (content.isEmpty()) throw BackendStandIn.Refused(1, "内容为空")
        val url = serve("voice-$msgId.wav", "audio/wav", silentWav((content.length / 8 + 1).coerceAtMost(3)))
        val group = storyGroup(call)
        aiGroupMessages(group).map { it.asJsonObject }.firstOrNull { it.get("msgId").asString == msgId }?.addProperty("voiceUrl", url)
        JsonObject().apply {
            addProperty("msgId", msgId)
            addProperty("url", url)
        }
    }
    route("/chat/story/v1/setAutoVoice") { call ->
        val group = storyGroup(call)
        group.addProperty("autoVoice", call.str("autoVoice")?.toIntOrNull() ?: 0)
        JsonObject().apply { add("autoVoice", group.get("autoVoice")) }
    }
    route("/chat/story/v1/setAutoBgMusic") { call ->
        val group = storyGroup(call)
        group.addProperty("autoBgMusic", call.str("autoBgMusic")?.toIntOrNull() ?: 0)
        JsonObject().apply { add("autoBgMusic", group.get("autoBgMusic")) }
    }
    /** The chapter played again: its messages are gone, and a conquest made in it too. */
    route("/chat/story/v1/resetChapter") { call ->
        val group = storyGroup(call)
        clearMessages(group, group.get("chapterStartedAt")?.asLong ?: 0L)
        group.remove("conquered")
        chapterInfo(group)
    }
    /** The story played again from its first chapter, with none of its messages; answers that chapter. */
    route("/chat/story/v1/reset") { call ->
        val group = storyGroup(call)
        clearMessages(group, 0L)
        group.addProperty("currentChapter", 1)
        group.remove("chapterStartedAt")
        group.remove("conquered")
        chapterInfo(group)
    }
}
