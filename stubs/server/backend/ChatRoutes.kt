/* The backend stand-in's paths for the one-to-one chat's own parts: reports on replies, intimacy and long memory, chat
   modes and the scores of the user's messages, inspired replies, personas (the role's reply calls the user by the chosen
   one), media uploads, the role's inner thoughts, stones, gifts and their ranking, the role's photos unlocked with stones, share videos.
   What the user does with a role is kept on the user object under "roleStates" (by role: intimacy mode, chat mode,
   persona, intimacy from gifts, the last level shown), which /chat/aiRole/v1/getRoleInfo adds to the role; the rest
   lives on the user ("identities", "stones") and in `state` (seed keys "intimacy", "longMemory", "chatModes", "stoneInfo",
   "gifts", "roleAlbums", "shareVideo"; "chatFeedback", "giftSenders" and "shareVideos" for what the users did). */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun BackendStandIn.chatRoutes() {
    /** A report on a reply (ChatReportApi: comment is the reason's type, other the user's words for type 8). */
    route("/chat/v1/feedback") { call ->
        val user = user(call)
        val msg = findMessage(user, call.str("msgId"))
        val reports = state.getAsJsonArray("chatFeedback") ?: JsonArray().also { state.add("chatFeedback", it) }
        reports.add(JsonObject().apply {
            addProperty("memberId", user.get("memberId").asString)
            addProperty("role", msg.get("role").asString)
            addProperty("msgId", msg.get("msgId").asString)
            addProperty("comment", call.str("comment")?.toIntOrNull() ?: 0)
            call.str("other")?.let { addProperty("other", it) }
        })
        true
    }

    /** Intimacy with a role (IntimacyInfo), raised by each message the user sends and by gifts; a level step since the last answer comes with its popup. */
    route("/chat/v1/getIntimacy") { call ->
        val user = user(call)
        val roleId = role(call.str("role")).get("role").asString
        intimacyInfo(user, roleId)
    }
    route("/chat/v1/setIntimacyMode") { call ->
        roleState(user(call), role(call.str("role")).get("role").asString)
            .addProperty("intimacyMode", call.str("intimacyMode")?.toIntOrNull() ?: 0)
        JsonObject()
    }

    /** Chat modes: the user's mode with a role, stored with each message after it; a non-member gets only the seed's free modes. */
    route("/chat/v1/switchChatMode") { call ->
        val user = user(call)
        val roleId = role(call.str("role")).get("role").asString
        val mode = call.str("chatMode").orEmpty().ifEmpty { "normal" }
        val free = seedOf("chatModes").getAsJsonArray("free").map { it.asString }
        if (mode !in free && user.get("isMember")?.asBoolean != true) throw BackendStandIn.Refused(MEMBER_ONLY, "开通会员即可使用该模式")
        roleState(user, roleId).apply {
            addProperty("chatMode", mode)
            addProperty("modeParam", call.str("modeParam").orEmpty())
        }
        JsonObject()
    }
    /** The score of the user's message (as capture mode counts it): a point for every few characters, up to the seed's most. */
    route("/chat/v1/calculateScore") { call ->
        val user = user(call)
        val msg = findMessage(user, call.str("msgId"), fromUser = true)
        val seed = seedOf("chatModes")
        val score = minOf(seed.get("maxScore").asInt, (msg.get("content").asString.length + 3) / 4)
        msg.addProperty("calculateScore", score)
        JsonObject().apply { addProperty("score", score) }
    }
    /** What the role would have answered in the mode before: a reply to the last user words of the recent chats. */
    route("/chat/v1/diffChatMode") { call ->
        val role = role(call.str("role"))
        val words = call.params.getAsJsonArray("recentChats")?.map { it.asJsonObject }
            ?.lastOrNull { it.get("type")?.asString == "user" }?.get("content")?.asString.orEmpty()
        JsonObject().apply { addProperty("content", reply(role, words, 2)) }
    }

    /** Inspired replies: what the user might answer to the role's last line (contents: type 1 the role, 2 the user). */
    route("/chat/v1/inspiredReplay") { call ->
        role(call.str("role"))
        val last = call.params.getAsJsonArray("contents")?.map { it.asJsonObject }
            ?.lastOrNull { it.get("type")?.asInt == 1 }?.get("content")?.asString
            ?: throw BackendStandIn.Refused(1, "还没有可以回复的消息")
        val words = last.split('。', '！', '？', '!', '?').first { it.isNotBlank() }
        JsonObject().apply {
            add("replays", JsonArray().apply {
                add("你说「$words」，我想听你多讲一点。")
                add("「$words」？那我们今天就聊这个吧。")
                add("听到「$words」，我有点开心。")
            })
        }
    }

    /** Personas (RoleIdentity) the user plays in chats, kept on the user under "identities"; each role's chosen one under its roleStates. */
    route("/chat/memberIdentity/v1/chooseIdentity") { call ->
        JsonObject().apply { add("identityList", identities(user(call)).deepCopy()) }
    }
    route("/chat/memberIdentity/v1/editIdentity") { call ->
        val user = user(call)
        val nickname = call.str("nickname").orEmpty().trim()
        if (nickname.isEmpty()) throw BackendStandIn.Refused(1, "请填写名称")
        val list = identities(user)
        val id = call.str("identityId")?.toLongOrNull() ?: 0L
        val identity = if (id == 0L) {
            JsonObject().apply {
                addProperty("id", (list.maxOfOrNull { it.asJsonObject.get("id").asLong } ?: 0L) + 1)
                addProperty("memberId", user.get("memberId").asString)
            }.also { list.add(it) }
        } else {
            list.map { it.asJsonObject }.firstOrNull { it.get("id").asLong == id } ?: throw BackendStandIn.Refused(1, "身份不存在")
        }
        identity.addProperty("nickname", nickname)
        identity.addProperty("brief", call.str("brief").orEmpty())
        identity.addProperty("avatarUrl", call.str("avatarUrl").orEmpty())
        identity.addProperty("gender", call.str("gender")?.toIntOrNull() ?: 0)
        identity.addProperty("type", call.str("type")?.toIntOrNull() ?: 0)
        val isDefault = call.str("isDefault")?.toIntOrNull() ?: 0
        if (isDefault == 1) list.forEach { it.asJsonObject.addProperty("isDefault", 0) }
        identity.addProperty("isDefault", isDefault)
        JsonObject().apply { addProperty("identityId", identity.get("id").asLong) }
    }
    route("/chat/memberIdentity/v1/useIdentity") { call ->
        val user = user(call)
        val id = call.str("identityId")?.toLongOrNull() ?: 0L
        if (id != 0L && identities(user).none { it.asJsonObject.get("id").asLong == id }) throw BackendStandIn.Refused(1, "身份不存在")
        roleState(user, role(call.str("role")).get("role").asString).addProperty("identityId", id)
        JsonObject()
    }
    route("/chat/memberIdentity/v1/deleteIdentity") { call ->
        val user = user(call)
        val id = call.str("identityId")?.toLongOrNull() ?: 0L
        val list = identities(user)
        if (!list.removeAll { it.asJsonObject.get("id").asLong == id }) throw BackendStandIn.Refused(1, "身份不存在")
        user.getAsJsonObject("roleStates")?.entrySet()?.forEach { (_, st) ->
            if (st.asJsonObject.get("identityId")?.asLong == id) st.asJsonObject.addProperty("identityId", 0L)
        }
        JsonObject()
    }

    /** Stones (StoneInfo): the user's balance, kept on the user under "stones", made from the seed's "stoneInfo" for a new user. */
    route("/member/v1/getStoneInfo") { call -> stonesOf(user(call)) }

    /** Gifts: the seed's items; a gift takes its stones, adds its intimacy with the role and puts the sender on the role's ranking. */
    route("/gift/v1/getGiftItem") { JsonObject().apply { add("items", state.getAsJsonArray("gifts").deepCopy()) } }
    route("/gift/v1/giveAway") { call ->
        val user = user(call)
        val roleId = role(call.str("role")).get("role").asString
        val gift = state.getAsJsonArray("gifts").map { it.asJsonObject }.firstOrNull { it.get("id").asString == call.str("itemId") }
            ?: throw BackendStandIn.Refused(1, "礼物不存在")
        val num = call.str("num")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        takeStones(user, gift.get("stone").asInt * num)
        val roleState = roleState(user, roleId)
        roleState.addProperty("giftIntimacy", (roleState.get("giftIntimacy")?.asInt ?: 0) + gift.get("intimacy").asInt * num)
        val senders = giftSenders(roleId)
        val memberId = user.get("memberId").asString
        senders.addProperty(memberId, (senders.get(memberId)?.asInt ?: 0) + gift.get("stone").asInt * num)
        JsonObject()
    }
    route("/gift/v1/simpleRanking") { call ->
        val roleId = role(call.str("role")).get("role").asString
        val ranked = giftSenders(roleId).entrySet().sortedByDescending { it.value.asInt }
        JsonObject().apply {
            add("rankingList", JsonArray().apply {
                ranked.forEach { (memberId, _) ->
                    val sender = users.values.firstOrNull { it.get("memberId").asString == memberId } ?: return@forEach
                    add(JsonObject().apply {
                        addProperty("avatarUrl", sender.get("avatarUrl")?.asString.orEmpty())
                        addProperty("memberId", memberId)
                        addProperty("nickname", sender.get("nickname")?.asString.orEmpty())
                    })
                }
            })
        }
    }

    /** A role's photo sent in the chat (an image message, masked until unlocked) is unlocked with its stones; the clear image then shows. */
    route("/chat/aiRole/v1/unlockAlbum") { call ->
        val user = user(call)
        val albumId = call.str("albumId").orEmpty()
        val msg = chats(user).lastOrNull { it.get("relatedId")?.asString == albumId } ?: throw BackendStandIn.Refused(1, "相册不存在")
        if (msg.get("unlockStatus").asInt != 2) {
            takeStones(user, msg.get("unlockStone").asInt)
            msg.addProperty("unlockStatus", 2)
        }
        JsonObject().apply {
            addProperty("role", msg.get("role").asString)
            addProperty("albumId", albumId)
            addProperty("nickname", role(msg.get("role").asString).get("nickname").asString)
            add("imgUrl", msg.get("imgUrl"))
            add("maskImgUrl", msg.get("maskImgUrl"))
            add("needStoneNum", msg.get("unlockStone"))
            addProperty("status", 2)
        }
    }
    /** After the reply that reaches a photo's count of the user's messages, the role sends that photo of the seed's "roleAlbums". */
    socket.followUps += { user, roleId ->
        val sent = chats(user).count { it.get("role").asString == roleId && it.get("isUserSend").asInt == 1 }
        seedOf("roleAlbums").getAsJsonArray(roleId)?.map { it.asJsonObject }
            ?.filter { it.get("afterMessages").asInt == sent && chats(user).none { m -> m.get("relatedId")?.asString == it.get("albumId").asString } }
            ?.map { album ->
                val id = album.get("albumId").asString
                addMessage(user, roleId, "", fromUser = false).apply {
                    addProperty("contentType", "image")
                    addProperty("relatedId", id)
                    addProperty("imgUrl", serve("$id.png", "image/png", solidPng(album.get("color").asString)))
                    addProperty("maskImgUrl", serve("$id-mask.png", "image/png", solidPng("#8A8A8A")))
                    addProperty("unlockStatus", 1)
                    addProperty("unlockStone", album.get("unlockStone").asInt)
                }
            }.orEmpty()
    }

    /**
     * A share video of chosen messages (contents: type 1 the user, 2 the role): accepted at once, then made in the seed's
     * seconds, with a progress frame and the finished clip (a short clip of one colour) pushed on the socket (contentType
     * "share"); a cancel before then stops it.
     */
    route("/chat/v1/createVideo") { call ->
        val user = user(call)
        val roleId = role(call.str("role")).get("role").asString
        val msgId = call.str("msgId") ?: throw BackendStandIn.Refused(1, "参数错误")
        val lines = call.params.getAsJsonArray("contents")?.map { it.asJsonObject.get("content")?.asString.orEmpty() }.orEmpty()
        if (lines.isEmpty()) throw BackendStandIn.Refused(1, "视频分享只支持文字/语音消息")
        val video = JsonObject().apply {
            addProperty("msgId", msgId)
            addProperty("role", roleId)
            addProperty("memberId", user.get("memberId").asString)
            add("contents", gson.toJsonTree(lines))
            addProperty("status", "generating")
        }
        shareVideos().add(video)
        val seconds = seedOf("shareVideo").get("seconds")?.asLong ?: 3L
        fun pushLater(delayMs: Long, content: JsonObject, finish: Boolean) = java.util.Timer(true).schedule(object : java.util.TimerTask() {
            override fun run() = synchronized(this@chatRoutes) {
                if (video.get("status").asString != "generating") return
                if (finish) {
                    video.addProperty("status", "done")
                    content.addProperty("videoUrl", serve("share-$msgId.mp4", "video/mp4", BackendStandIn::class.java.getResource("/backend/share-video.mp4")!!.readBytes()))
                    video.add("videoUrl", content.get("videoUrl"))
                }
                socket.sendTo(user.get("memberId").asString, socket.frame(0, "成功", roleId, msgId, JsonObject().apply {
                    addProperty("contentType", "share")
                    add("content", content)
                }))
            }
        }, delayMs)
        pushLater(seconds * 500, JsonObject().apply {
            addProperty("type", "generate")
            addProperty("tipsTitle", "视频正在生成中")
            addProperty("tips", "已写好${lines.size}句台词，马上就好")
        }, finish = false)
        pushLater(seconds * 1000, JsonObject().apply {
            addProperty("type", "video")
            addProperty("content", "我和${role(roleId).get("nickname").asString}的聊天：${lines.first().take(20)}")
            addProperty("tips", "#${role(roleId).get("nickname").asString} #coslove")
        }, finish = true)
        JsonObject().apply { addProperty("msgId", msgId) }
    }
    route("/chat/v1/createVideoCancel") { call ->
        val user = user(call)
        val video = shareVideos().map { it.asJsonObject }.lastOrNull {
            it.get("msgId").asString == call.str("msgId") && it.get("memberId").asString == user.get("memberId").asString
        } ?: throw BackendStandIn.Refused(1, "视频不存在")
        if (video.get("status").asString == "generating") video.addProperty("status", "cancelled")
        video.get("status").asString
    }

    /** The role's inner thoughts about its last line (chats: type 1 the role, 2 the user): the first is free, each after takes the seed's stones. */
    route("/chat/v1/spyChatMind") { call ->
        val user = user(call)
        val role = role(call.str("role"))
        val chats = call.params.getAsJsonArray("chats")?.map { it.asJsonObject }.orEmpty()
        val line = chats.firstOrNull { it.get("type")?.asInt == 1 }?.get("content")?.asString ?: throw BackendStandIn.Refused(1, "没有可以窥探的心语")
        val words = chats.firstOrNull { it.get("type")?.asInt == 2 }?.get("content")?.asString
        val state = roleState(user, role.get("role").asString)
        val used = state.get("mindsRead")?.asInt ?: 0
        if (used > 0) takeStones(user, stonesOf(user).get("xinyu")?.asInt ?: 0)
        state.addProperty("mindsRead", used + 1)
        val name = role.get("nickname").asString
        JsonObject().apply {
            addProperty("xinyu", if (words == null) "（$name 心想：说出「${line.take(16)}」的时候，我在等你回应。）"
            else "（$name 心想：你说「${words.take(12)}」，我回答「${line.take(12)}」，其实心里还有好多话。）")
        }
    }

    /** Long memory for a role: the user's guard status (userInfo.guideStatus), the seed's unless the user has one. */
    route("/long/memory/v1/getInfoForChat") { call ->
        val state = roleState(user(call), role(call.str("role")).get("role").asString)
        JsonObject().apply {
            add("userInfo", JsonObject().apply {
                addProperty("guideStatus", state.get("guideStatus")?.asInt ?: seedOf("longMemory").get("guideStatus")?.asInt ?: 0)
            })
        }
    }
}

/** Share videos asked for (msgId, role, memberId, contents, status: generating, done or cancelled). */
internal fun BackendStandIn.shareVideos(): JsonArray =
    state.getAsJsonArray("shareVideos") ?: JsonArray().also { state.add("shareVideos", it) }

/** Stones given to [roleId] in gifts, by sender's memberId. */
internal fun BackendStandIn.giftSenders(roleId: String): JsonObject {
    val all = state.getAsJsonObject("giftSenders") ?: JsonObject().also { state.add("giftSenders", it) }
    return all.getAsJsonObject(roleId) ?: JsonObject().also { all.add(roleId, it) }
}


/** The user's personas (RoleIdentity), in the order they were made. */
internal fun BackendStandIn.identities(user: JsonObject): JsonArray =
    user.getAsJsonArray("identities") ?: JsonArray().also { user.add("identities", it) }

/** The nickname of the persona the user plays with [roleId], if one is chosen. */
internal fun BackendStandIn.persona(user: JsonObject, roleId: String): String? {
    val id = user.getAsJsonObject("roleStates")?.getAsJsonObject(roleId)?.get("identityId")?.asLong ?: return null
    return identities(user).map { it.asJsonObject }.firstOrNull { it.get("id").asLong == id }?.get("nickname")?.asString
}

/** What the user has done with [roleId] (the per-user part of RoleInfo, and the chat's own counters). */
internal fun BackendStandIn.roleState(user: JsonObject, roleId: String): JsonObject {
    val states = user.getAsJsonObject("roleStates") ?: JsonObject().also { user.add("roleStates", it) }
    return states.getAsJsonObject(roleId) ?: JsonObject().also { states.add(roleId, it) }
}

/** The user's intimacy with [roleId]: the seed's points per message sent to the role, plus what gifts added. */
internal fun BackendStandIn.intimacy(user: JsonObject, roleId: String): Int {
    val perMessage = seedOf("intimacy").get("perMessage")?.asInt ?: 0
    val sent = chats(user).count { it.get("role").asString == roleId && it.get("isUserSend").asInt == 1 }
    return sent * perMessage + (roleState(user, roleId).get("giftIntimacy")?.asInt ?: 0)
}

/** IntimacyInfo for [roleId]: level and relation from the seed's steps; the popup once per level reached. */
internal fun BackendStandIn.intimacyInfo(user: JsonObject, roleId: String): JsonObject {
    val seed = seedOf("intimacy")
    val value = intimacy(user, roleId)
    val levels = seed.getAsJsonArray("levels").map { it.asJsonObject }
    val level = levels.last { it.get("intimacy").asInt <= value }
    val next = levels.firstOrNull { it.get("intimacy").asInt > value }
    val relations = seed.getAsJsonArray("relations").map { it.asJsonObject }
    val relationIndex = relations.indexOfLast { it.get("intimacy").asInt <= value }
    val state = roleState(user, roleId)
    val shown = state.get("shownLevel")?.asInt ?: levels.first().get("level").asInt
    val levelNo = level.get("level").asInt
    state.addProperty("shownLevel", maxOf(shown, levelNo))
    return JsonObject().apply {
        addProperty("intimacy", value)
        addProperty("intimacyLevel", levelNo)
        addProperty("nextLevelIntimacy", next?.get("intimacy")?.asInt ?: value)
        val from = level.get("intimacy").asInt
        addProperty("percent", if (next == null) 100 else (value - from) * 100 / (next.get("intimacy").asInt - from))
        addProperty("intimacyLogo", "")
        addProperty("relation", relations[relationIndex].get("relation").asString)
        addProperty("nickname", role(roleId).get("nickname").asString)
        addProperty("avatarUrl", role(roleId).get("avatarUrl").asString)
        addProperty("userAvatarUrl", user.get("avatarUrl")?.asString.orEmpty())
        addProperty("canSetBackground", levelNo >= (seed.get("backgroundLevel")?.asInt ?: Int.MAX_VALUE))
        add("relationList", JsonArray().apply {
            relations.forEachIndexed { i, r ->
                add(JsonObject().apply {
                    addProperty("relation", r.get("relation").asString)
                    addProperty("name", r.get("name").asString)
                    addProperty("isValid", i <= relationIndex)
                    addProperty("locking", false)
                    addProperty("nextRelationIntimacy", relations.getOrNull(i + 1)?.get("intimacy")?.asInt ?: r.get("intimacy").asInt)
                })
            }
        })
        add("levelList", JsonArray().apply {
            levels.forEach { l ->
                add(JsonObject().apply {
                    addProperty("nextLevelIntimacy", l.get("intimacy").asInt)
                    addProperty("percent", if (value >= l.get("intimacy").asInt) 100 else 0)
                    addProperty("nickname", "Lv ${l.get("level").asInt}")
                })
            }
        })
        if (levelNo > shown) {
            add("popup", JsonObject().apply {
                addProperty("levelUp", levelNo)
                add("unlockPermissions", level.getAsJsonArray("unlocks") ?: JsonArray())
            })
        }
    }
}

/** The app's code for a balance too small for what the user buys. */
internal const val STONES_SHORT = 4010

/** The app's code for what only members may do (the mode switch answers it; the app then opens the member page). */
internal const val MEMBER_ONLY = 4020
