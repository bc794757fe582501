/* The backend stand-in's paths for the one-to-one chat's own parts: reports on replies, intimacy and long memory, chat
   modes and the scores of the user's messages, inspired replies.
   What the user does with a role is kept on the user object under "roleStates" (by role: intimacy mode, chat mode,
   persona, intimacy from gifts, the last level shown), which /chat/aiRole/v1/getRoleInfo adds to the role; the rest
   lives in `state` (seed keys "intimacy", "longMemory", "chatModes"; "chatFeedback" for the reports kept). */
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
        val msg = findMessage(user, call.str("msgId"))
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

/** The app's code for what only members may do (the mode switch answers it; the app then opens the member page). */
internal const val MEMBER_ONLY = 4020
