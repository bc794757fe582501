/* The backend stand-in's calls with roles: voice calls (the start check against the user's free minutes and stones, the
   call's room, its context, the role's voice agent in the room (started and stopped in the RTC stand-in's RTCService),
   heartbeat pongs while it lasts, its end with the record written into the role's chat) and video calls from a card (the
   seed's "roleVideos": the card's role, a short clip and the role's lines as captions; the record of a call answered or
   not, written into the role's chat). Calls are kept in `state` ("voiceCalls", "videoCalls"). */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ss.bytertc.engine.RTCService
import java.util.UUID

/** The paths of voice and video calls with roles; called from BackendStandIn's init. */
fun BackendStandIn.callRoutes() {
    /** Voice calls: free minutes a day (the seed's stoneInfo.freeMinutesInDay), then voiceCallMinute stones a minute. */
    route("/chat/aiRole/v1/voiceCallStartInfo") { call ->
        val user = user(call)
        val stones = stonesOf(user)
        val freeMinutes = freeMinutesLeft(user)
        val price = stones.get("voiceCallMinute")?.asInt ?: 0
        JsonObject().apply {
            addProperty("freeMinutes", freeMinutes)
            addProperty("status", if (freeMinutes > 0 || (stones.get("total")?.asInt ?: 0) >= price) 1 else 2)
        }
    }
    route("/chat/voiceCall/v1/createVoiceCall") { call ->
        val user = user(call)
        val role = role(call.str("role"))
        val roomId = UUID.randomUUID().toString().replace("-", "")
        state.array("voiceCalls").add(JsonObject().apply {
            addProperty("roomId", roomId)
            add("role", role.get("role"))
            addProperty("memberId", memberIdOf(user))
            addProperty("status", CALLING)
            addProperty("createdAt", System.currentTimeMillis())
            addProperty("pings", 0)
        })
        JsonObject().apply {
            add("avatarUrl", role.get("avatarUrl"))
            addProperty("background", role.get("background")?.asString ?: role.get("avatarUrl").asString)
            add("nickname", role.get("nickname"))
            add("role", role.get("role"))
            add("roleId", role.get("role"))
            addProperty("roomId", roomId)
            addProperty("appId", "coslove-rtc")
            addProperty("token", UUID.randomUUID().toString().replace("-", ""))
        }
    }
    route("/chat/voiceCall/v1/startVoiceChat") { call ->
        // The role hears the last turns of the chat, as the app sends them.
        val voiceCall = voiceCall(user(call), call.str("roomId"))
        voiceCall.addProperty("status", TALKING)
        voiceCall.add("chatContexts", call.params.getAsJsonArray("chatContexts") ?: JsonArray())
        // The RTC service starts the role's voice agent, which joins the call's room.
        RTCService.startVoiceChat(voiceCall.get("roomId").asString, "agent_" + voiceCall.get("role").asString)
        ""
    }
    route("/chat/aiRole/v1/updateVoiceCallTimeStatus") { call ->
        val user = user(call)
        val voiceCall = voiceCall(user, call.str("id"))
        val status = call.str("status")?.toIntOrNull() ?: throw BackendStandIn.Refused(1, "状态不对")
        if (status == ENDED && voiceCall.get("status").asInt != ENDED) {
            // The minutes begun are paid from the day's free minutes, then in stones.
            val seconds = ((System.currentTimeMillis() - voiceCall.get("createdAt").asLong) / 1000).coerceAtLeast(1)
            val minutes = ((seconds + 59) / 60).toInt()
            val paid = (minutes - freeMinutesLeft(user)).coerceAtLeast(0)
            voiceCall.addProperty("seconds", seconds)
            voiceCall.addProperty("minutes", minutes)
            voiceCall.addProperty("endedAt", System.currentTimeMillis())
            val stones = stonesOf(user)
            stones.addProperty("total", ((stones.get("total")?.asInt ?: 0) - paid * (stones.get("voiceCallMinute")?.asInt ?: 0)).coerceAtLeast(0))
        }
        voiceCall.addProperty("status", status)
        ""
    }
    route("/chat/voiceCall/v1/stopVoiceChat") { call ->
        // The call's record goes into the role's chat (VoiceCallRecordMsgFactory reads data.content.content).
        val user = user(call)
        val voiceCall = voiceCall(user, call.str("roomId"))
        RTCService.stopVoiceChat(voiceCall.get("roomId").asString)
        if (voiceCall.get("recordId") == null) {
            val seconds = voiceCall.get("seconds")?.asLong ?: ((System.currentTimeMillis() - voiceCall.get("createdAt").asLong) / 1000)
            val msg = addMessage(user, voiceCall.get("role").asString, "通话时长 %02d:%02d".format(seconds / 60, seconds % 60), fromUser = false)
            msg.addProperty("contentType", "voiceCallRecord")
            voiceCall.add("recordId", msg.get("msgId"))
            socket.push(user, msg)
        }
        ""
    }
    /** The call's heartbeat: a pong while the call lasts; an ended or dropped call gets none. */
    socket.path("/cosplay/v1/voiceCall/ping") { received ->
        val voiceCall = state.array("voiceCalls").map { it.asJsonObject }
            .firstOrNull { it.get("roomId").asString == received.field("id") && it.get("memberId").asString == memberIdOf(received.user) }
            ?: return@path
        voiceCall.addProperty("pings", voiceCall.get("pings").asInt + 1)
        if (voiceCall.get("status").asInt in listOf(CALLING, TALKING)) {
            received.send(socket.frame(0, "成功", null, received.field("msgId"), JsonObject().apply { addProperty("contentType", "pong") }))
        }
    }

    /** Video calls from a card: whether the role has one, its clip and lines, and the calls made. */
    route("/fetter/v1/checkRoleVideoCall") { call ->
        user(call)
        val role = call.str("role")
        JsonObject().apply { addProperty("voice", roleVideos().any { it.get("role").asString == role }) }
    }
    route("/fetter/v1/getVideo") { call ->
        user(call)
        val video = roleVideo(call.str("cardId"))
        val role = role(video.get("role").asString)
        val cardId = video.get("cardId").asString
        val lines = video.getAsJsonArray("lines").map { it.asString }
        // The captions: one cue of the role's lines every two seconds (WebVTT).
        val captions = buildString {
            append("WEBVTT\n\n")
            lines.forEachIndexed { i, line -> append("00:00:0${i * 2}.000 --> 00:00:0${i * 2 + 2}.000\n${role.get("nickname").asString}：$line\n\n") }
        }
        JsonObject().apply {
            addProperty("videoId", "video-$cardId")
            addProperty("videoUrl", serve("call-$cardId.mp4", "video/mp4", BackendStandIn::class.java.getResource("/backend/share-video.mp4")!!.readBytes()))
            add("nickname", role.get("nickname"))
            add("avatarUrl", role.get("avatarUrl"))
            addProperty("background", serve("call-$cardId.png", "image/png", solidPng(video.get("color")?.asString ?: "#5A6E9C")))
            add("role", role.get("role"))
            addProperty("captions", serve("call-$cardId.vtt", "text/vtt", captions.toByteArray()))
            addProperty("playType", "url")
            addProperty("roleVideoId", "role-video-$cardId")
            add("stopPoint", JsonArray())
            add("stopLine", JsonArray())
            add("captionDuration", JsonArray().apply { lines.forEach { _ -> add(2000) } })
        }
    }
    route("/fetter/v1/trackVideoCall") { call ->
        val user = user(call)
        val video = roleVideo(call.str("cardId"))
        state.array("videoCalls").add(JsonObject().apply {
            add("cardId", video.get("cardId"))
            add("role", video.get("role"))
            addProperty("memberId", memberIdOf(user))
            addProperty("createdAt", System.currentTimeMillis())
        })
        ""
    }
    /** The record of a video call (answered or not) in the role's chat, as VideoMsgFactory reads it. */
    socket.path("/cosplay/v1/createVoiceChatMsg") { received ->
        val user = received.user
        val roleId = role(received.field("role")).get("role").asString
        val isAnswer = received.field("isAnswer")?.toIntOrNull() ?: 0
        val msg = addMessage(user, roleId, if (isAnswer == 1) "已接听" else "未接听", fromUser = false, msgId = received.field("msgId"))
        msg.addProperty("contentType", "video_chat")
        msg.addProperty("relatedId", received.field("relatedId").orEmpty())
        msg.addProperty("background", received.field("background").orEmpty())
        msg.addProperty("isAnswer", isAnswer)
        socket.push(user, msg)
    }
}

private const val CALLING = 1
private const val TALKING = 2
private const val ENDED = 4

private fun BackendStandIn.voiceCall(user: JsonObject, roomId: String?): JsonObject =
    state.array("voiceCalls").map { it.asJsonObject }
        .firstOrNull { it.get("roomId").asString == roomId && it.get("memberId").asString == memberIdOf(user) }
        ?: throw BackendStandIn.Refused(1, "通话不存在")

/** The day's free minutes less the minutes of the user's calls that ended today. */
private fun BackendStandIn.freeMinutesLeft(user: JsonObject): Int {
    val dayStart = System.currentTimeMillis() - System.currentTimeMillis() % 86_400_000L
    val used = state.array("voiceCalls").map { it.asJsonObject }
        .filter { it.get("memberId").asString == memberIdOf(user) && (it.get("endedAt")?.asLong ?: 0L) >= dayStart }
        .sumOf { it.get("minutes").asInt }
    return ((stonesOf(user).get("freeMinutesInDay")?.asInt ?: 0) - used).coerceAtLeast(0)
}

private fun BackendStandIn.roleVideos(): List<JsonObject> = state.array("roleVideos").map { it.asJsonObject }

private fun BackendStandIn.roleVideo(cardId: String?): JsonObject =
    roleVideos().firstOrNull { it.get("cardId").asString == cardId } ?: throw BackendStandIn.Refused(1, "卡片不存在")
