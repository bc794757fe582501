/* The backend stand-in's social paths: comments and replies on stories, theaters, capsules and role posts (keyed by
   the target type and id the app sends), image uploads for comments, memory capsules, role posts, audio tapes, and
   the user's stones. Comments, replies, likes, blocks, capsules, posts and unlocks live in `state` (seed keys
   "comments", "commentReplies", "capsules", "dynamics", "audioTapes", "stoneInfo") and on the user object
   ("stones", "blockedUsers"). */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun BackendStandIn.socialRoutes() {
    /** Comments: CommentResponse's pages ({page: {records, total, pages}}), create, like, delete and block. */
    route("/member/comment/v1/pageList") { call ->
        val user = user(call)
        val type = call.str("type")?.toIntOrNull() ?: 0
        val sourceId = call.str("sourceId").orEmpty()
        val shown = visibleComments(user, type, sourceId).let { list ->
            if (call.str("sortType") == "latest") list.sortedByDescending { it.get("createdAt").asLong }
            else list.sortedWith(compareByDescending<JsonObject> { likers(it).size() }.thenByDescending { it.get("createdAt").asLong })
        }
        val pageNo = call.str("pageNo")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.str("pageSize")?.toIntOrNull()?.coerceAtLeast(1) ?: BackendStandIn.PAGE
        JsonObject().apply {
            add("page", JsonObject().apply {
                add("records", JsonArray().apply { shown.drop((pageNo - 1) * pageSize).take(pageSize).forEach { add(commentOut(it, user)) } })
                addProperty("total", commentCount(user, type, sourceId).toString())
                addProperty("current", pageNo)
                addProperty("size", pageSize)
                addProperty("pages", (shown.size + pageSize - 1) / pageSize)
            })
        }
    }
    route("/member/comment/v1/create") { call ->
        val user = user(call)
        val content = call.str("content").orEmpty().trim()
        val imgUrl = call.str("imgUrl")
        if (content.isEmpty() && imgUrl.isNullOrEmpty()) throw BackendStandIn.Refused(1, "请输入评论内容")
        val comment = newComment(user, content, imgUrl).apply {
            addProperty("type", call.str("type")?.toIntOrNull() ?: 0)
            addProperty("sourceId", call.str("sourceId").orEmpty())
        }
        list("comments").add(comment)
        commentOut(comment, user)
    }
    route("/member/comment/v1/detail") { call ->
        val user = user(call)
        val comment = findComment(call.str("id"))
        commentOut(comment, user, firstReply = call.str("replyId"))
    }
    route("/member/comment/v1/like") { call -> like(user(call), findComment(call.str("id")), true) }
    route("/member/comment/v1/unlike") { call -> like(user(call), findComment(call.str("id")), false) }
    route("/member/comment/v1/delete") { call ->
        val user = user(call)
        val comment = findComment(call.str("id"))
        if (comment.get("userId").asString != user.get("memberId").asString) throw BackendStandIn.Refused(1, "只能删除自己的评论")
        val id = comment.get("id").asLong
        list("comments").remove(comment)
        list("commentReplies").removeAll { it.asJsonObject.get("commentId").asLong == id }
        true
    }
    route("/member/comment/v1/block") { call -> block(user(call), findComment(call.str("id"))) }

    /** Replies: pages of one comment's replies ({records, total, pages}), create, like, delete and block. */
    route("/member/commentReply/v1/pageList") { call ->
        val user = user(call)
        val comment = findComment(call.str("commentId"))
        val replies = visibleReplies(user, comment.get("id").asLong)
        val pageNo = call.str("pageNo")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.str("pageSize")?.toIntOrNull()?.coerceAtLeast(1) ?: BackendStandIn.PAGE
        JsonObject().apply {
            add("records", JsonArray().apply { replies.drop((pageNo - 1) * pageSize).take(pageSize).forEach { add(replyOut(it, user)) } })
            addProperty("total", replies.size)
            addProperty("pages", (replies.size + pageSize - 1) / pageSize)
        }
    }
    route("/member/commentReply/v1/create") { call ->
        val user = user(call)
        val comment = findComment(call.str("commentId"))
        val content = call.str("content").orEmpty().trim()
        val imgUrl = call.str("imgUrl")
        if (content.isEmpty() && imgUrl.isNullOrEmpty()) throw BackendStandIn.Refused(1, "请输入评论内容")
        // A reply to the comment itself comes without a replyId (the app sends "null"); a reply to a reply names it.
        val target = call.str("replyId")?.toLongOrNull()?.let { id -> replies().firstOrNull { it.get("id").asLong == id } }
        val reply = newComment(user, content, imgUrl).apply {
            addProperty("commentId", comment.get("id").asLong)
            target?.let {
                addProperty("replyId", it.get("id").asLong)
                addProperty("toUserName", it.get("userName").asString)
            }
        }
        list("commentReplies").add(reply)
        replyOut(reply, user)
    }
    route("/member/commentReply/v1/like") { call -> like(user(call), findReply(call.str("id")), true) }
    route("/member/commentReply/v1/unlike") { call -> like(user(call), findReply(call.str("id")), false) }
    route("/member/commentReply/v1/delete") { call ->
        val user = user(call)
        val reply = findReply(call.str("id"))
        if (reply.get("userId").asString != user.get("memberId").asString) throw BackendStandIn.Refused(1, "只能删除自己的回复")
        list("commentReplies").remove(reply)
        true
    }
    route("/member/commentReply/v1/block") { call -> block(user(call), findReply(call.str("id"))) }

    /** Likes of a story, theater or post ({module, type, sourceId}), kept per target. */
    route("/member/v1/like") { call -> likeTarget(user(call), call, true) }
    route("/member/v1/unlike") { call -> likeTarget(user(call), call, false) }

    /** Memory capsules: the detail ({capsuleDto}) as the viewer sees it, likes. */
    route("/chat/aiRole/v1/memoryCapsuleDetail") { call ->
        val user = user(call)
        JsonObject().apply { add("capsuleDto", capsuleOut(findCapsule(call.str("id")), user)) }
    }
    route("/chat/aiRole/v1/createMemoryCapsule") { call ->
        val user = user(call)
        val role = role(call.str("role"))
        val title = call.str("title").orEmpty().trim()
        if (title.isEmpty()) throw BackendStandIn.Refused(1, "标题不能为空")
        val messages = call.params.getAsJsonArray("allList")?.map { it.asJsonObject }.orEmpty()
        if (messages.isEmpty()) throw BackendStandIn.Refused(1, "请选择聊天记录")
        val ids = list("capsules").map { it.asJsonObject.get("id").asString.toLongOrNull() ?: 0L }
        val capsule = JsonObject().apply {
            addProperty("id", ((ids.maxOrNull() ?: 5000L) + 1).toString())
            add("role", role.get("role"))
            addProperty("title", title)
            addProperty("description", call.str("description").orEmpty())
            addProperty("userId", user.get("memberId").asString)
            addProperty("userName", user.get("nickname").asString)
            addProperty("userAvatarUrl", user.get("avatarUrl")?.asString.orEmpty())
            for (field in listOf("type", "anonymousStatus", "sourceType")) addProperty(field, call.str(field)?.toIntOrNull() ?: 0)
            addProperty("sourceId", call.str("sourceId").orEmpty())
            addProperty("createdAt", System.currentTimeMillis())
            add("chats", JsonArray().apply { messages.forEach { add(capsuleChat(it, user)) } })
            add("coverMsgIds", JsonArray().apply { call.params.getAsJsonArray("coverList")?.forEach { add(it.asJsonObject.get("chatMsgId")) } })
        }
        list("capsules").add(capsule)
        JsonObject().apply { add("id", capsule.get("id")) }
    }
    route("/chat/aiRole/v1/unlockMemoryCapsule") { call ->
        val user = user(call)
        val capsule = findCapsule(call.str("id"))
        if (!mayLoad(capsule, user)) {
            takeStones(user, stonesOf(user).get("unlockRoleMemoryCapsule")?.asInt ?: 0, NOT_ENOUGH_STONES)
            members(capsule, "loadedBy").add(user.get("memberId"))
        }
        true
    }
    /** Going on in a chat from a capsule: its messages, and the capsule kept as the chat's memory of the role. */
    route("/chat/v1/loadCapsule") { call ->
        val user = user(call)
        val capsule = findCapsule(call.str("capsuleId"))
        if (!mayLoad(capsule, user)) throw BackendStandIn.Refused(1, "请先解锁记忆胶囊")
        val memories = user.getAsJsonObject("capsuleMemories") ?: JsonObject().also { user.add("capsuleMemories", it) }
        memories.add(call.str("role") ?: capsule.get("role").asString, capsule.get("id"))
        JsonObject().apply { add("chats", capsule.getAsJsonArray("chats")) }
    }
    /** Going on in the user's own AI group chat from a capsule: its messages as the group's lines. */
    route("/chat/aiGroup/v1/loadCapsule") { call ->
        val user = user(call)
        val group = aiGroup(call)
        val capsule = findCapsule(call.str("capsuleId"))
        if (!mayLoad(capsule, user)) throw BackendStandIn.Refused(1, "请先解锁记忆胶囊")
        JsonObject().apply { add("chats", groupLines(capsule, group.get("aiGroupId").asString)) }
    }
    route("/member/v1/roleMemoryCapsuleLike") { call -> like(user(call), findCapsule(call.str("id")), true) }
    route("/member/v1/roleMemoryCapsuleUnLike") { call -> like(user(call), findCapsule(call.str("id")), false) }

    /** Role posts: the detail (DynamicInfo) as the viewer sees it. */
    route("/role/dynamic/v1/getDetail") { call -> dynamicOut(findDynamic(call.str("dynamicId")), user(call)) }
    /** Unlocking a post takes its price in stones and starts drawing its pictures for the user (status 1). */
    route("/role/dynamic/v1/unlock") { call ->
        val user = user(call)
        val dynamic = findDynamic(call.str("dynamicId"))
        val drawn = dynamic.getAsJsonObject("drawnFor") ?: JsonObject().also { dynamic.add("drawnFor", it) }
        val memberId = user.get("memberId").asString
        if (!drawn.has(memberId)) {
            takeStones(user, dynamic.get("price")?.asInt ?: 0, NOT_ENOUGH_STONES)
            drawn.add(memberId, JsonArray().apply {
                repeat(dynamic.get("imageCount")?.asInt ?: 0) { i ->
                    val color = java.awt.Color.HSBtoRGB(i * 0.3f % 1f, 0.5f, 0.9f)
                    val url = serve("dynamic-${dynamic.get("dynamicId").asString}-$i.png", "image/png", solidPng(color))
                    add(JsonObject().apply { addProperty("url", url); addProperty("thumbUrl", url) })
                }
            })
        }
        JsonObject().apply { add("imgs", JsonArray()); addProperty("status", 1) }
    }
    /** The drawing's progress: the pictures are ready (status 3) once the user has unlocked the post. */
    route("/role/dynamic/v1/drawStatus") { call ->
        val user = user(call)
        val images = findDynamic(call.str("dynamicId")).getAsJsonObject("drawnFor")?.getAsJsonArray(user.get("memberId").asString)
        // While drawSlowly's polls last, the drawing is still in progress: status 1, no pictures yet.
        val drawing = images != null && synchronized(state) { (state.get("drawingPolls")?.asInt ?: 0).also { state.addProperty("drawingPolls", it - 1) } > 0 }
        JsonObject().apply { add("images", if (drawing) JsonArray() else images ?: JsonArray()); addProperty("status", if (images == null) 0 else if (drawing) 1 else 3) }
    }

    /**
     * A role's audio tape (AudioTapeDetail): a silent recording as long as its lyric lines take to say, and those
     * lines as WEBVTT captions, made once per tape and kept on it.
     */
    route("/chat/aiRole/v1/audioTapeDetail") { call ->
        user(call)
        val tape = list("audioTapes").map { it.asJsonObject }.firstOrNull { it.get("id").asString == call.str("id") }
            ?: throw BackendStandIn.Refused(1, "录音带不存在")
        val id = tape.get("id").asString
        val lines = tape.getAsJsonArray("lyrics")?.map { it.asString }.orEmpty()
        if (!tape.has("playUrl")) {
            val frames = lines.size * LYRIC_LINE_MS / MP3_FRAME_MS
            tape.addProperty("duration", frames * MP3_FRAME_MS)
            tape.addProperty("playUrl", serve("tape-$id.mp3", "audio/mpeg", silentMp3(frames)))
            tape.addProperty("captionsUrl", serve("tape-$id.vtt", "text/vtt", captions(lines).toByteArray()))
        }
        JsonObject().apply { for (field in listOf("id", "title", "duration", "playUrl", "captionsUrl")) add(field, tape.get(field)) }
    }


    /** An image for a comment: kept and served by the stand-in; its URL comes back as fileUrl. */
    route("/member/v1/uploadImage") { call ->
        user(call)
        val upload = call.files.values.firstOrNull() ?: throw BackendStandIn.Refused(1, "请选择图片")
        JsonObject().apply { addProperty("fileUrl", serve(upload.fileName, upload.contentType, upload.bytes)) }
    }
}

/** The state's array under [key], made when the seed has none. */
internal fun BackendStandIn.list(key: String): JsonArray = state.getAsJsonArray(key) ?: JsonArray().also { state.add(key, it) }

private fun BackendStandIn.comments(): List<JsonObject> = list("comments").map { it.asJsonObject }

private fun BackendStandIn.replies(): List<JsonObject> = list("commentReplies").map { it.asJsonObject }

private fun BackendStandIn.findComment(id: String?): JsonObject =
    comments().firstOrNull { it.get("id").asString == id } ?: throw BackendStandIn.Refused(1, "评论不存在")

private fun BackendStandIn.findReply(id: String?): JsonObject =
    replies().firstOrNull { it.get("id").asString == id } ?: throw BackendStandIn.Refused(1, "回复不存在")

/** The members whose comments [user] has blocked. */
private fun blocked(user: JsonObject): JsonArray = user.getAsJsonArray("blockedUsers") ?: JsonArray().also { user.add("blockedUsers", it) }

private fun isBlocked(user: JsonObject, item: JsonObject) = blocked(user).any { it.asString == item.get("userId").asString }

private fun BackendStandIn.visibleComments(user: JsonObject, type: Int, sourceId: String) =
    comments().filter { it.get("type").asInt == type && it.get("sourceId").asString == sourceId && !isBlocked(user, it) }

private fun BackendStandIn.visibleReplies(user: JsonObject, commentId: Long) =
    replies().filter { it.get("commentId").asLong == commentId && !isBlocked(user, it) }.sortedBy { it.get("createdAt").asLong }

/** Comments and their replies on a target, as [user] sees them (the count the detail screens show). */
internal fun BackendStandIn.commentCount(user: JsonObject, type: Int, sourceId: String) =
    visibleComments(user, type, sourceId).sumOf { 1 + visibleReplies(user, it.get("id").asLong).size }

private fun likers(item: JsonObject): JsonArray = item.getAsJsonArray("likedBy") ?: JsonArray().also { item.add("likedBy", it) }

private fun like(user: JsonObject, item: JsonObject, on: Boolean): Boolean {
    val memberId = user.get("memberId")
    val likers = likers(item)
    if (on && memberId !in likers) likers.add(memberId)
    if (!on) likers.remove(memberId)
    return true
}

private fun block(user: JsonObject, item: JsonObject): Boolean {
    if (item.get("userId").asString == user.get("memberId").asString) throw BackendStandIn.Refused(1, "不能屏蔽自己")
    if (item.get("userId") !in blocked(user)) blocked(user).add(item.get("userId"))
    return true
}

private fun BackendStandIn.newComment(user: JsonObject, content: String, imgUrl: String?) = JsonObject().apply {
    val ids = comments().map { it.get("id").asLong } + replies().map { it.get("id").asLong }
    addProperty("id", (ids.maxOrNull() ?: 0L) + 1)
    addProperty("userId", user.get("memberId").asString)
    addProperty("userName", user.get("nickname").asString)
    addProperty("userAvatarUrl", user.get("avatarUrl")?.asString.orEmpty())
    addProperty("content", content)
    imgUrl?.takeIf { it.isNotEmpty() }?.let { addProperty("imgUrl", it) }
    addProperty("ipAddress", "本机")
    addProperty("createdAt", System.currentTimeMillis())
    add("likedBy", JsonArray())
}

private fun timeDesc(createdAt: Long): String {
    val minutes = (System.currentTimeMillis() - createdAt) / 60_000
    return when {
        minutes < 1 -> "刚刚"
        minutes < 60 -> "${minutes}分钟前"
        minutes < 24 * 60 -> "${minutes / 60}小时前"
        else -> "${minutes / (24 * 60)}天前"
    }
}

/** The fields a comment and a reply share, as CapsuleComment reads them for [user]. */
private fun shared(item: JsonObject, user: JsonObject) = JsonObject().apply {
    for (field in listOf("id", "userId", "userName", "userAvatarUrl", "content", "imgUrl", "ipAddress")) item.get(field)?.let { add(field, it) }
    addProperty("createdAtDesc", timeDesc(item.get("createdAt").asLong))
    addProperty("isLike", if (user.get("memberId") in likers(item)) 1 else 2)
    addProperty("likeCount", likers(item).size())
    addProperty("isSelf", if (item.get("userId").asString == user.get("memberId").asString) 1 else 0)
    addProperty("isVip", 0)
}

private fun BackendStandIn.commentOut(comment: JsonObject, user: JsonObject, firstReply: String? = null): JsonObject {
    val replies = visibleReplies(user, comment.get("id").asLong).sortedBy { if (it.get("id").asString == firstReply) 0 else 1 }
    return shared(comment, user).apply {
        addProperty("commentId", comment.get("id").asString)
        addProperty("replyCount", replies.size)
        add("replies", JsonArray().apply { replies.forEach { add(replyOut(it, user)) } })
    }
}

private fun replyOut(reply: JsonObject, user: JsonObject) = shared(reply, user).apply {
    addProperty("commentId", reply.get("commentId").asString)
    val target: JsonElement? = reply.get("replyId")
    addProperty("replyId", target?.asString ?: reply.get("commentId").asString)
    addProperty("isSubReply", target != null)
    reply.get("toUserName")?.let { name -> add("toReplyInfo", JsonObject().apply { add("userName", name) }) }
}

/** A story, theater, capsule or post liked through /member/v1/like: the members who like it, by its type and id. */
internal fun BackendStandIn.likedBy(type: Int, sourceId: String): JsonArray {
    val likes = state.getAsJsonObject("likes") ?: JsonObject().also { state.add("likes", it) }
    return likes.getAsJsonArray("$type:$sourceId") ?: JsonArray().also { likes.add("$type:$sourceId", it) }
}

private fun BackendStandIn.likeTarget(user: JsonObject, call: BackendStandIn.Call, on: Boolean): Boolean {
    val likers = likedBy(call.str("type")?.toIntOrNull() ?: 0, call.str("sourceId").orEmpty())
    val memberId = user.get("memberId")
    if (on && memberId !in likers) likers.add(memberId)
    if (!on) likers.remove(memberId)
    return true
}

private fun BackendStandIn.findCapsule(id: String?): JsonObject =
    list("capsules").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id } ?: throw BackendStandIn.Refused(1, "记忆胶囊不存在")

private fun BackendStandIn.findDynamic(id: String?): JsonObject =
    list("dynamics").map { it.asJsonObject }.firstOrNull { it.get("dynamicId").asString == id } ?: throw BackendStandIn.Refused(1, "动态不存在")

private fun members(item: JsonObject, key: String): JsonArray = item.getAsJsonArray(key) ?: JsonArray().also { item.add(key, it) }

/** A chat message the app sends (ChatMsgInfo) as a capsule keeps it: the shape of the chat's own messages. */
private fun capsuleChat(msg: JsonObject, user: JsonObject) = JsonObject().apply {
    add("msgId", msg.get("chatMsgId"))
    add("role", msg.get("role"))
    addProperty("isUserSend", if (msg.get("fromUserId")?.asString == user.get("memberId").asString) 1 else 0)
    addProperty("contentType", if (msg.get("chatMsgType")?.asInt == VOICE) "voice" else "text")
    msg.get("content")?.let { add("content", it) }
    msg.get("voiceUrl")?.let { add("voiceUrl", it) }
    msg.get("seconds")?.let { add("seconds", it) }
    addProperty("createdAt", msg.get("timestamp")?.asLong ?: System.currentTimeMillis())
}

/** A capsule's messages as lines of the AI group [aiGroupId], as AIGroupHistoryInfo reads them. */
private fun groupLines(capsule: JsonObject, aiGroupId: String) = JsonArray().apply {
    capsule.getAsJsonArray("chats")?.forEach { chat ->
        add(chat.asJsonObject.deepCopy().apply {
            addProperty("aiGroupId", aiGroupId)
            add("createdTime", get("createdAt"))
            get("voiceUrl")?.let { add("mediaUrl", it) }
        })
    }
}

/** Whether [user] may load [capsule] into a chat: its maker, or one who unlocked it. */
private fun mayLoad(capsule: JsonObject, user: JsonObject) =
    capsule.get("userId").asString == user.get("memberId").asString || user.get("memberId") in members(capsule, "loadedBy")

/** What a role's reply adds once a capsule is loaded into the chat with [role]: the role remembers it. */
internal fun BackendStandIn.capsuleMemory(user: JsonObject, role: String): String {
    val id = user.getAsJsonObject("capsuleMemories")?.get(role)?.asString ?: return ""
    val capsule = list("capsules").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id } ?: return ""
    return "还记得「${capsule.get("title").asString}」吗？"
}

/**
 * A role asked about its posts ("动态") shares its latest one in the chat: a "dynamic" message (DynamicMsgFactory's
 * frame, and the history's relatedId), locked until the user unlocks the post.
 */
internal fun BackendStandIn.sharePost(user: JsonObject, role: String, words: String) {
    if (!words.contains("动态")) return
    val post = list("dynamics").map { it.asJsonObject }.lastOrNull { it.get("role").asString == role } ?: return
    val shown = dynamicOut(post, user)
    val tips = "${shown.get("roleName").asString}发布了新动态"
    val msg = addMessage(user, role, post.get("content").asString, fromUser = false).apply {
        addProperty("contentType", "dynamic")
        add("relatedId", post.get("dynamicId"))
        addProperty("tips", tips)
    }
    socket.sendTo(user.get("memberId").asString, socket.frame(0, "成功", role, msg.get("msgId").asString, JsonObject().apply {
        addProperty("contentType", "dynamic")
        add("content", JsonObject().apply {
            add("content", post.get("content"))
            addProperty("tips", tips)
            add("relatedId", post.get("dynamicId"))
            addProperty("imgUrl", shown.getAsJsonArray("imgs").firstOrNull()?.asJsonObject?.get("thumbUrl")?.asString.orEmpty())
            add("status", shown.get("status"))
            add("type", post.get("type"))
        })
    }))
}

/** A capsule as CapsuleDetail reads it for [user]: its chats, likes, comments, and whether the user may load it. */
private fun BackendStandIn.capsuleOut(capsule: JsonObject, user: JsonObject): JsonObject {
    val role = role(capsule.get("role").asString)
    val memberId = user.get("memberId")
    val id = capsule.get("id").asString
    return JsonObject().apply {
        for (field in listOf("id", "title", "description", "cover", "role", "userId", "userName", "userAvatarUrl", "type", "anonymousStatus", "sourceType", "sourceId", "chats")) {
            capsule.get(field)?.let { add(field, it) }
        }
        addProperty("roleName", role.get("nickname").asString)
        addProperty("roleAvatarUrl", role.get("avatarUrl")?.asString.orEmpty())
        addProperty("chatCount", capsule.getAsJsonArray("chats")?.size() ?: 0)
        addProperty("isLike", if (memberId in likers(capsule)) 1 else 0)
        addProperty("likes", likers(capsule).size())
        addProperty("isUnLock", if (role.get("isLock")?.asBoolean == true) 0 else 1)
        addProperty("isAllowLoad", if (mayLoad(capsule, user)) 1 else 0)
        addProperty("commentCount", commentCount(user, CAPSULE, id))
        // A capsule of an AI group chat (sourceType 3, the group as its source) shows its messages as the group's lines.
        if (capsule.get("sourceType")?.asInt == 3) add("aiGroupChats", groupLines(capsule, capsule.get("sourceId").asString))
    }
}

/** A post as DynamicInfo reads it for [user]: locked (status 0, one placeholder per image) until the user unlocks it. */
private fun BackendStandIn.dynamicOut(dynamic: JsonObject, user: JsonObject): JsonObject {
    val role = role(dynamic.get("role").asString)
    val id = dynamic.get("dynamicId").asString
    val images = dynamic.getAsJsonObject("drawnFor")?.getAsJsonArray(user.get("memberId").asString)
    return JsonObject().apply {
        for (field in listOf("dynamicId", "content", "issuedAt", "role", "type")) dynamic.get(field)?.let { add(field, it) }
        addProperty("roleId", role.get("role").asString)
        addProperty("roleName", role.get("nickname").asString)
        addProperty("roleAvatar", role.get("avatarUrl")?.asString.orEmpty())
        addProperty("isLike", user.get("memberId") in likedBy(DYNAMIC, id))
        addProperty("likes", likedBy(DYNAMIC, id).size())
        addProperty("comments", commentCount(user, DYNAMIC, id))
        addProperty("status", if (images == null) 0 else 3)
        add("imgs", images ?: JsonArray().apply { repeat(dynamic.get("imageCount")?.asInt ?: 0) { add(JsonObject()) } })
    }
}

/** A small PNG in one colour (ARGB). */
private fun solidPng(argb: Int, width: Int = 240, height: Int = 240): ByteArray {
    System.setProperty("java.awt.headless", "true")
    val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = java.awt.Color(argb)
    g.fillRect(0, 0, width, height)
    g.dispose()
    return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
}

/** [frames] frames of silence as MPEG-1 Layer III, each [MP3_FRAME_MS] long (silentMp3's 32 kHz mono frames). */
private fun silentMp3(frames: Int): ByteArray {
    val frame = silentMp3().copyOf(144)
    return java.io.ByteArrayOutputStream().apply { repeat(frames) { write(frame) } }.toByteArray()
}

/** Lyric [lines] as WEBVTT cues, one line each [LYRIC_LINE_MS] in turn. */
private fun captions(lines: List<String>): String = buildString {
    append("WEBVTT\n")
    fun time(ms: Int) = "%02d:%02d.%03d".format(ms / 60_000, ms / 1000 % 60, ms % 1000)
    lines.forEachIndexed { i, line -> append("\n${time(i * LYRIC_LINE_MS)} --> ${time((i + 1) * LYRIC_LINE_MS)}\n$line\n") }
}

/** How long a tape takes to say one lyric line, and one MP3 frame's length (1152 samples at 32 kHz). */
private const val LYRIC_LINE_MS = 2000
private const val MP3_FRAME_MS = 36

/** Comment target types, as the comment view models send them. */
internal const val CAPSULE = 1
internal const val DYNAMIC = 5

/** ChatMsgInfo's chatMsgType of a voice message (MsgType.CHAT_TYPE_VOICE). */
private const val VOICE = 2

/** The app's "pay first" code, on which it opens its purchase page. */
internal const val NOT_ENOUGH_STONES = 10004

/** Role posts' pictures take [polls] more drawStatus queries after the unlock before they are drawn. */
internal fun BackendStandIn.drawSlowly(polls: Int) = state.addProperty("drawingPolls", polls)
