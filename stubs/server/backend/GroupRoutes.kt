/* The backend stand-in's AI group chats and stories: groups that the user creates from chosen roles (kept in
   state "aiGroups", by id), their messages, and the socket path /cosplay/v1/aiGroupChat, where each of the group's
   roles answers plainly from its name and the user's words; stories (state "stories", by id), each played in a
   group of its own, with chapters written from the story's setting. */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The groups by aiGroupId, each shaped as the app's group info (AIGroupDetailInfo / CreateGroupInfoBean). */
internal fun BackendStandIn.aiGroups(): JsonObject =
    state.getAsJsonObject("aiGroups") ?: JsonObject().also { state.add("aiGroups", it) }

internal fun BackendStandIn.aiGroup(call: BackendStandIn.Call, id: String? = call.str("aiGroupId")): JsonObject {
    val group = aiGroups().getAsJsonObject(id.orEmpty()) ?: throw BackendStandIn.Refused(1, "群聊不存在")
    if (group.get("memberId").asString != user(call).get("memberId").asString) throw BackendStandIn.Refused(1, "群聊不存在")
    return group
}

/** The groups that [user] made, for the chat list (getUserChatList's aiGroupList). */
internal fun BackendStandIn.aiGroupsOf(user: JsonObject): List<JsonObject> =
    aiGroups().entrySet().map { it.value.asJsonObject }.filter { it.get("memberId").asString == user.get("memberId").asString }

private fun newId() = UUID.randomUUID().toString().replace("-", "")

/** Roles answer one after another, as a writer takes a moment for each: the app shows each answer in the typing row of the one before,
 * which it adds only after it has shown that answer (a queue 200 ms a step), so the gap leaves room for a slow phone. */
private val pacer = Executors.newSingleThreadScheduledExecutor { Thread(it, "group-replies").apply { isDaemon = true } }
private const val ANSWER_GAP_MS = 1500L

/** Sends [frames] in turn, [ANSWER_GAP_MS] apart, through [send]. */
private fun BackendStandIn.inTurn(frames: List<JsonObject>, send: (JsonObject) -> Unit) {
    frames.forEachIndexed { i, frame ->
        pacer.schedule({ synchronized(this) { send(frame) } }, ANSWER_GAP_MS * (i + 1), TimeUnit.MILLISECONDS)
    }
}

/** The messages of each group (AIGroupHistoryInfo), in the order they were made. */
internal fun BackendStandIn.aiGroupMessages(group: JsonObject): JsonArray {
    val all = state.getAsJsonObject("aiGroupMessages") ?: JsonObject().also { state.add("aiGroupMessages", it) }
    val id = group.get("aiGroupId").asString
    return all.getAsJsonArray(id) ?: JsonArray().also { all.add(id, it) }
}

/** Stores a message of [group]: the user's when [role] is null, else the role's. */
private fun BackendStandIn.addGroupMessage(group: JsonObject, role: String?, content: String, msgId: String = newId()): JsonObject {
    val msg = JsonObject().apply {
        addProperty("msgId", msgId)
        add("aiGroupId", group.get("aiGroupId"))
        add("userId", group.get("memberId"))
        addProperty("role", role ?: group.get("memberId").asString)
        addProperty("contentType", "text")
        addProperty("content", content)
        addProperty("createdTime", System.currentTimeMillis())
        addProperty("isUserSend", if (role == null) 1 else 0)
    }
    aiGroupMessages(group).add(msg)
    return msg
}

/** A role's message of a group as AIGroupChatManager reads it (dataType aiGroupMsg; status 1 on the last of a round). */
private fun groupFrame(msg: JsonObject, status: Int) = JsonObject().apply {
    addProperty("code", 0)
    addProperty("msg", "成功")
    addProperty("serverTime", msg.get("createdTime").asLong)
    addProperty("dataType", "aiGroupMsg")
    add("data", JsonObject().apply {
        for (field in listOf("msgId", "aiGroupId", "role", "contentType", "content")) add(field, msg.get(field))
        addProperty("status", status)
    })
}

/** The ack of a user's group message: its reply is on the way. */
private fun groupAck(aiGroupId: String?, msgId: String?) = JsonObject().apply {
    addProperty("code", 0)
    addProperty("msg", "成功")
    addProperty("serverTime", System.currentTimeMillis())
    addProperty("dataType", "ack")
    add("data", JsonObject().apply {
        addProperty("contentType", "ack")
        addProperty("ackType", "aiGroup")
        addProperty("msgId", msgId)
        addProperty("aiGroupId", aiGroupId)
    })
}


/** The seed's group backgrounds (ImageBg), each with its image served the first time it is listed. */
private fun BackendStandIn.groupBackgrounds(): List<JsonObject> = seedOf("aiGroupBackgrounds").getAsJsonArray("list")?.map { b ->
    b.asJsonObject.also {
        if (it.get("imgUrl") == null) it.addProperty("imgUrl", serve(it.get("backgroundId").asString + ".png", "image/png", solidPng(it.get("color").asString)))
    }
}.orEmpty()

/** The roles of a group, by id. */
private fun JsonObject.roleIds(): List<String> = getAsJsonArray("roleList")?.map { it.asJsonObject.get("role").asString }.orEmpty()

/**
 * A message on /cosplay/v1/aiGroupChat: the user's words are stored and acked, then each role that is asked (the
 * expected role, the roles @-ed, else every role of the group) answers in turn. A resend with an expected role
 * writes that role's answer to the user's message again, under the answer's own msgId.
 */
private fun BackendStandIn.groupChat(received: ChatSocket.Received) {
    val user = received.user
    val aiGroupId = received.field("aiGroupId")
    val msgId = received.field("msgId") ?: newId()
    val group = aiGroups().getAsJsonObject(aiGroupId.orEmpty())?.takeIf { it.get("memberId").asString == user.get("memberId").asString }
        ?: return received.send(JsonObject().apply {
            addProperty("code", BackendStandIn.NOT_FOUND)
            addProperty("msg", "群聊不存在")
            addProperty("dataType", "aiGroupMsg")
            add("data", JsonObject().apply { addProperty("msgId", msgId) })
        })
    val messages = aiGroupMessages(group).map { it.asJsonObject }
    val stored = messages.firstOrNull { it.get("msgId").asString == msgId }
    val isResend = received.sent.get("isResend")?.asBoolean == true
    val content = received.field("content").orEmpty()
    if (stored == null && content.isNotEmpty()) addGroupMessage(group, null, content, msgId)
    received.send(groupAck(aiGroupId, msgId))
    val expected = received.field("expectRole")?.takeIf { it.isNotEmpty() }
    val words = stored?.get("content")?.asString ?: content
        .ifEmpty { messages.lastOrNull { it.get("isUserSend").asInt == 1 }?.get("content")?.asString.orEmpty() }
    if (isResend && expected != null && stored != null) {
        val after = messages.subList(messages.indexOf(stored) + 1, messages.size)
        val answer = after.firstOrNull { it.get("role").asString == expected }
        if (answer != null) {
            val round = (answer.get("round")?.asInt ?: 1) + 1
            answer.addProperty("round", round)
            answer.addProperty("content", reply(role(expected), words, round % 3 + 1))
            answer.addProperty("createdTime", System.currentTimeMillis())
            return received.send(groupFrame(answer, 1))
        }
    }
    val atRoles = received.sent.getAsJsonArray("atRoles")?.mapNotNull { it.asJsonObject.get("role")?.asString }.orEmpty()
    val asked = when {
        expected != null -> listOf(expected)
        atRoles.isNotEmpty() -> atRoles.filter { it in group.roleIds() }
        else -> group.roleIds()
    }
    inTurn(asked.mapIndexed { i, id -> groupFrame(addGroupMessage(group, id, reply(role(id), words)), if (i == asked.lastIndex) 1 else 0) }) {
        received.send(it)
    }
}

/** A role of the seed as the group screens read it (CreateGroupRole / GroupRole). */
private fun BackendStandIn.groupRole(id: String): JsonObject {
    val role = role(id)
    return JsonObject().apply {
        addProperty("role", id)
        add("nickname", role.get("nickname"))
        add("avatarUrl", role.get("avatarUrl"))
        addProperty("isExclusive", false)
        addProperty("isPrivate", false)
        add("type", role.get("type"))
    }
}

/** Copies the fields of a create or edit request (RequestCreateGroupInfo) onto [group]. */
private fun BackendStandIn.applyGroupInfo(group: JsonObject, params: JsonObject) {
    for (field in listOf("name", "description", "avatarUrl", "visible", "anonymousStatus")) {
        params.get(field)?.takeIf { !it.isJsonNull }?.let { group.add(field, it) }
    }
    params.getAsJsonArray("roleList")?.takeIf { it.size() > 0 }?.let { roles ->
        group.add("roleList", JsonArray().apply { roles.forEach { add(groupRole(it.asString)) } })
    }
    for (list in listOf("relationshipList", "startWordList", "supplementList")) {
        params.get(list)?.takeIf { it.isJsonArray }?.let { group.add(list, it.deepCopy()) }
    }
}

/** The stories by storyId, each shaped as StoryChatDetailInfo (less the reader's own fields). */
internal fun BackendStandIn.stories(): JsonObject =
    state.getAsJsonObject("stories") ?: JsonObject().also { state.add("stories", it) }

internal fun BackendStandIn.story(id: String?): JsonObject = stories().getAsJsonObject(id.orEmpty()) ?: throw BackendStandIn.Refused(1, "故事不存在")

/** A story's own, changeable by its author only. */
private fun BackendStandIn.ownStory(call: BackendStandIn.Call): JsonObject {
    val story = story(call.str("storyId"))
    if (story.get("creatorId").asString != user(call).get("memberId").asString) throw BackendStandIn.Refused(1, "只能修改自己的故事")
    return story
}

/** Stories are liked and commented on as target type 4 (StoryBottomShatter's like, StoryCommentViewModel's comments). */
internal const val STORY = 4

/** The story as [reader] sees it (StoryChatDetailInfo): the likes and comments on it, their own like, authorship and the group they play it in. */
private fun BackendStandIn.storyFor(story: JsonObject, reader: JsonObject): JsonObject = story.deepCopy().apply {
    val me = reader.get("memberId").asString
    val id = get("storyId").asString
    val likedBy = likedBy(STORY, id).map { it.asString }
    addProperty("likes", likedBy.size)
    addProperty("isLike", me in likedBy)
    addProperty("comments", commentCount(reader, STORY, id))
    addProperty("isAuthor", get("creatorId").asString == me)
    addProperty("editable", get("creatorId").asString == me)
    addProperty("userId", me)
    if (get("creatorId").asString != me) add("aiGroupId", readerGroup(story, reader).get("aiGroupId"))
}

/** The group in which [reader] plays someone else's [story]: theirs if they have one, else a new one made from the story. */
internal fun BackendStandIn.readerGroup(story: JsonObject, reader: JsonObject): JsonObject =
    aiGroupsOf(reader).firstOrNull { it.get("storyId")?.asString == story.get("storyId").asString } ?: JsonObject().also { group ->
        val id = newId()
        group.addProperty("aiGroupId", id)
        group.add("memberId", reader.get("memberId"))
        group.addProperty("background", "")
        group.addProperty("isStory", true)
        group.add("storyId", story.get("storyId"))
        group.addProperty("isExclusive", false)
        group.addProperty("canRepublish", false)
        group.addProperty("canSwitchChat", false)
        group.addProperty("createdAt", System.currentTimeMillis())
        group.add("name", story.get("name"))
        group.add("description", story.get("brief"))
        group.add("avatarUrl", story.get("cover"))
        group.add("roleList", JsonArray().apply { story.getAsJsonArray("roleInfos").forEach { add(groupRole(it.asJsonObject.get("role").asString)) } })
        aiGroups().add(id, group)
    }

/** Copies a create or edit request (RequestCreateStoryBean) onto [story] and its group. */
private fun BackendStandIn.applyStory(story: JsonObject, params: JsonObject) {
    if (params.get("name")?.takeIf { !it.isJsonNull }?.asString.isNullOrEmpty()) throw BackendStandIn.Refused(1, "请填写故事标题")
    val roleIds = params.getAsJsonArray("roleList")?.map { it.asString }.orEmpty()
    if (roleIds.isEmpty()) throw BackendStandIn.Refused(1, "故事至少需要添加一个人物")
    for (field in listOf("name", "brief", "cover", "callName")) params.get(field)?.takeIf { !it.isJsonNull }?.let { story.add(field, it) }
    story.add("roleInfos", JsonArray().apply { roleIds.forEach { add(groupRole(it).apply { addProperty("id", it) }) } })
    story.add("chapters", JsonArray().apply {
        params.getAsJsonArray("chapters")?.forEachIndexed { i, c ->
            val chapter = c.asJsonObject
            add(JsonObject().apply {
                addProperty("chapterId", chapter.get("chapterId")?.takeIf { !it.isJsonNull }?.asString ?: newId())
                addProperty("serialNum", (i + 1).toString())
                add("content", chapter.get("content"))
                addProperty("nextRound", (chapter.get("nextRound")?.asInt ?: 5).toString())
                for (field in listOf("bgImg", "bgMusicId", "bgMusicName")) chapter.get(field)?.let { add(field, it) }
                add("prologues", chapter.getAsJsonArray("prologues")?.deepCopy() ?: JsonArray())
            })
        }
    })
    val group = aiGroups().getAsJsonObject(story.get("aiGroupId").asString)
    group.add("name", story.get("name"))
    group.add("description", story.get("brief"))
    group.add("avatarUrl", story.get("cover"))
    group.add("roleList", JsonArray().apply { roleIds.forEach { add(groupRole(it)) } })
}

/** A chapter written from the story's setting and the chapters before it. */
private fun chapterText(name: String, brief: String, roles: List<String>, before: List<String>, number: Int): String {
    val after = before.lastOrNull()?.let { "接着上一章「${it.take(12)}」，" }.orEmpty()
    return "第${number}章 $name：${after}$brief。${roles.joinToString("、")}在这里相遇。"
}

fun BackendStandIn.groupRoutes() {
    /** The roles a group can be made of, by keyword (RoleListResult). */
    route("/chat/aiGroup/v1/chooseRoleList") { call ->
        user(call)
        val keyword = call.str("keyword").orEmpty()
        JsonObject().apply {
            add("roleList", JsonArray().apply {
                roles().filter { keyword.isEmpty() || it.get("nickname").asString.contains(keyword) }
                    .forEach { add(groupRole(it.get("role").asString)) }
            })
        }
    }

    route("/chat/aiGroup/v1/createAiGroup") { call ->
        val user = user(call)
        if ((call.params.getAsJsonArray("roleList")?.size() ?: 0) < 1) throw BackendStandIn.Refused(1, "群聊至少需要添加一个人物")
        if (call.str("name").isNullOrEmpty()) throw BackendStandIn.Refused(1, "请填写群聊名称")
        val id = newId()
        val group = JsonObject().apply {
            addProperty("aiGroupId", id)
            add("memberId", user.get("memberId"))
            addProperty("background", "")
            addProperty("isStory", false)
            addProperty("isExclusive", true)
            addProperty("canRepublish", false)
            addProperty("canSwitchChat", false)
            addProperty("createdAt", System.currentTimeMillis())
        }
        applyGroupInfo(group, call.params)
        aiGroups().add(id, group)
        JsonObject().apply { addProperty("aiGroupId", id) }
    }

    route("/chat/aiGroup/v1/aiGroupInfo") { call -> aiGroup(call) }

    /** Group chat: the socket path, the prologue on the first chat, and what the user does to the messages. */
    socket.path("/cosplay/v1/aiGroupChat") { groupChat(it) }
    route("/chat/aiGroup/v1/startGroupChat") { call ->
        val group = aiGroup(call)
        val messages = aiGroupMessages(group)
        if (messages.size() == 0) {
            val words = group.getAsJsonArray("startWordList")?.map { it.asJsonObject }.orEmpty()
            inTurn(words.mapIndexed { i, word ->
                val role = word.get("role").asString
                groupFrame(addGroupMessage(group, role.takeIf { it != "0" }, word.get("msg").asString), if (i == words.lastIndex) 1 else 0)
            }) { socket.sendTo(group.get("memberId").asString, it) }
        }
        true
    }
    route("/chat/aiGroup/v1/fetchAiGroupMsg") { call ->
        val from = (call.str("fromTime")?.toLongOrNull() ?: 0L) * 1000
        val list = aiGroupsOf(user(call)).flatMap { aiGroupMessages(it).map { m -> m.asJsonObject } }
            .filter { it.get("createdTime").asLong >= from }
        JsonObject().apply { add("msgList", gson.toJsonTree(list)) }
    }
    route("/chat/aiGroup/v1/recoverAiGroupMsg") { call ->
        val all = aiGroupsOf(user(call)).flatMap { aiGroupMessages(it).map { m -> m.asJsonObject } }
        val from = call.str("nextToken")?.toIntOrNull() ?: 0
        val next = from + BackendStandIn.PAGE
        JsonObject().apply {
            add("msgList", gson.toJsonTree(all.drop(from).take(BackendStandIn.PAGE)))
            addProperty("nextToken", if (next < all.size) next.toString() else "")
        }
    }
    route("/chat/aiGroup/v1/deleteAiGroupMsg") { call ->
        val messages = aiGroupMessages(aiGroup(call))
        val ids = call.params.getAsJsonArray("msgIds")?.map { it.asString }.orEmpty()
        val gone = messages.filter { it.asJsonObject.get("msgId").asString in ids }
        gone.forEach { messages.remove(it) }
        gone.size
    }
    route("/chat/aiGroup/v1/resetAiGroup") { call ->
        val messages = aiGroupMessages(aiGroup(call))
        while (messages.size() > 0) messages.remove(0)
        true
    }
    /** Backgrounds (ImBgBean): the seed's, the group's own marked as selected; setting one keeps its image as the group's. */
    route("/chat/aiGroup/v1/aiGroupBackgroundList") { call ->
        val group = aiGroup(call)
        JsonObject().apply {
            add("backgroundList", JsonArray().apply {
                groupBackgrounds().forEach { add(it.deepCopy().apply { addProperty("isSelected", get("imgUrl").asString == group.get("background").asString) }) }
            })
            add("myUploadBackgroundList", JsonArray())
            add("upLoadBackgroundList", JsonArray())
        }
    }
    route("/chat/aiGroup/v1/setAiGroupBackground") { call ->
        val group = aiGroup(call)
        val background = groupBackgrounds().firstOrNull { it.get("backgroundId").asString == call.str("backgroundId") }
            ?: throw BackendStandIn.Refused(1, "背景不存在")
        group.add("background", background.get("imgUrl"))
        JsonObject().apply { add("background", background.get("imgUrl")) }
    }
    /** Stories: made and changed by their author, each with a group to play it in; chapters written from the setting. */
    route("/chat/story/v1/create") { call ->
        val user = user(call)
        val storyId = newId()
        val aiGroupId = newId()
        aiGroups().add(aiGroupId, JsonObject().apply {
            addProperty("aiGroupId", aiGroupId)
            add("memberId", user.get("memberId"))
            addProperty("background", "")
            addProperty("isStory", true)
            addProperty("storyId", storyId)
            addProperty("isExclusive", true)
            addProperty("canRepublish", false)
            addProperty("canSwitchChat", false)
            addProperty("createdAt", System.currentTimeMillis())
        })
        val story = JsonObject().apply {
            addProperty("storyId", storyId)
            addProperty("aiGroupId", aiGroupId)
            add("creatorId", user.get("memberId"))
            add("creatorNick", user.get("nickname"))
            add("creatorAvatar", user.get("avatarUrl"))
            addProperty("visible", 0)
            addProperty("anonymous", 0)
            addProperty("comments", 0)
            addProperty("hot", 0)
            addProperty("isOfficial", false)
            add("rewardRanks", JsonArray())
        }
        applyStory(story, call.params)
        stories().add(storyId, story)
        JsonObject().apply { addProperty("aiGroupId", aiGroupId); addProperty("storyId", storyId) }
    }
    route("/chat/story/v1/edit") { call ->
        val story = ownStory(call)
        applyStory(story, call.params)
        JsonObject().apply { add("aiGroupId", story.get("aiGroupId")); add("storyId", story.get("storyId")) }
    }
    route("/chat/story/v1/generateChapter") { call ->
        user(call)
        val name = call.str("name").orEmpty()
        val brief = call.str("brief").orEmpty()
        if (name.isEmpty() || brief.isEmpty()) throw BackendStandIn.Refused(1, "请先填写故事标题和简介")
        val before = call.params.getAsJsonArray("chapters")?.map { it.asJsonObject.get("content")?.takeIf { c -> !c.isJsonNull }?.asString.orEmpty() }.orEmpty()
        val roles = call.params.getAsJsonArray("roleList")?.map { role(it.asString).get("nickname").asString }.orEmpty()
        JsonObject().apply {
            add("first_chapter", JsonObject().apply { addProperty("chapter_contents", chapterText(name, brief, roles, before, before.size + 1)) })
            add("story_image", JsonArray())
        }
    }
    route("/chat/story/v1/getSimpleDetail") { call -> storyFor(ownStory(call), user(call)) }
    route("/chat/story/v1/getDetail") { call ->
        val story = story(call.str("storyId"))
        val user = user(call)
        if (story.get("visible").asInt != 1 && story.get("creatorId").asString != user.get("memberId").asString) throw BackendStandIn.Refused(1, "故事不存在")
        storyFor(story, user)
    }
    route("/chat/story/v1/publish") { call ->
        val story = ownStory(call)
        story.addProperty("visible", 1)
        story.addProperty("anonymous", call.str("anonymous")?.toIntOrNull() ?: 0)
        call.str("remark")?.let { story.addProperty("remark", it) }
        // The story's roles show it on their cards (AppearBean.hasStory, stories) wherever roles are listed.
        val featured = story.getAsJsonArray("roleInfos").map { it.asJsonObject.get("role").asString }
        roles().filter { it.get("role").asString in featured }.forEach { role ->
            role.addProperty("hasStory", true)
            role.addProperty("stories", stories().entrySet().map { it.value.asJsonObject }.count { s ->
                s.get("visible").asInt == 1 && s.getAsJsonArray("roleInfos").any { it.asJsonObject.get("role").asString == role.get("role").asString }
            })
        }
        JsonObject().apply { add("storyId", story.get("storyId")) }
    }
    /** A role's newest public story (StoryPopupInfo), with the group the reader plays it in: the author's own, else one made for the reader. */
    route("/chat/story/v1/getChatPopupInfo") { call ->
        val user = user(call)
        val story = stories().entrySet().map { it.value.asJsonObject }.lastOrNull { s ->
            s.get("visible").asInt == 1 && s.getAsJsonArray("roleInfos").any { it.asJsonObject.get("role").asString == call.str("role") }
        } ?: throw BackendStandIn.Refused(1, "故事不存在")
        val group = readerGroup(story, user)
        JsonObject().apply {
            add("aiGroupId", group.get("aiGroupId"))
            for (field in listOf("storyId", "name", "brief", "cover", "roleInfos")) add(field, story.get(field))
            add("creatorNick", if (story.get("anonymous").asInt == 1) null else story.get("creatorNick"))
            addProperty("hot", story.get("hot").asInt.toString())
            addProperty("status", 1)
        }
    }

    /** Playing a story: the chapter the user's group is on, and the user's settings for it. */
    route("/chat/aiGroup/v1/currentChapter") { call -> chapterInfo(aiGroup(call)) }
    route("/chat/story/v1/getSettingInfo") { call ->
        val user = user(call)
        // The story chat asks once as it opens, before the group's info has named its story: no story, no settings.
        if (call.str("storyId").isNullOrEmpty()) return@route null
        val story = story(call.str("storyId"))
        val group = aiGroupsOf(user).firstOrNull { it.get("storyId")?.asString == story.get("storyId").asString }
            ?: aiGroups().getAsJsonObject(story.get("aiGroupId").asString)
        JsonObject().apply {
            addProperty("autoVoice", group.get("autoVoice")?.asInt ?: 0)
            addProperty("autoBgMusic", group.get("autoBgMusic")?.asInt ?: 0)
            for (field in listOf("name", "brief", "cover")) add(field, story.get(field))
            addProperty("editable", story.get("creatorId").asString == user.get("memberId").asString)
        }
    }

    route("/chat/aiGroup/v1/rewriteGroup") { call ->
        val msg = aiGroupMessages(aiGroup(call)).map { it.asJsonObject }.firstOrNull { it.get("msgId").asString == call.str("msgId") }
            ?: throw BackendStandIn.Refused(1, "消息不存在")
        msg.addProperty("content", call.str("content").orEmpty())
        msg.get("msgId").asString
    }
    route("/chat/aiGroup/v1/resendGroup") { call ->
        val messages = aiGroupMessages(aiGroup(call)).map { it.asJsonObject }
        val msg = messages.firstOrNull { it.get("msgId").asString == call.str("msgId") } ?: throw BackendStandIn.Refused(1, "消息不存在")
        val asked = messages.subList(0, messages.indexOf(msg)).lastOrNull { it.get("isUserSend").asInt == 1 }?.get("content")?.asString.orEmpty()
        val role = role(msg.get("role").asString)
        JsonObject().apply {
            addProperty("msgId", msg.get("msgId").asString)
            add("contentList", gson.toJsonTree((1..3).map { reply(role, asked, it) }))
        }
    }

    route("/chat/aiGroup/v1/editAiGroup") { call ->
        val group = aiGroup(call)
        if (call.str("name").isNullOrEmpty()) throw BackendStandIn.Refused(1, "请填写群聊名称")
        applyGroupInfo(group, call.params)
        JsonObject().apply { add("aiGroupId", group.get("aiGroupId")) }
    }
}

