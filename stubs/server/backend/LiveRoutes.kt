/* The backend stand-in's live part: user-to-user chat rooms (the world room and interest groups from the seed's
   "liveGroups"), private chats between users, red packets paid in the users' stones, and calls with roles. Rooms,
   members, messages, packets and calls are kept in `state` ("liveGroups", "liveChats", "redPackets", "voiceCalls");
   a message sent over the socket is stored and passed to the other users of the room or chat in the frames that
   LiveChatManager parses (dataType, data with contentType, msgId, senderId, groupId or chatId). */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

/** The paths of the live rooms, private chats, red packets and calls; called from BackendStandIn's init. */
fun BackendStandIn.liveRoutes() {
    /** Rooms: the chat list's rooms and chats, entry check, room info, pages of messages, members' names, leaving. */
    route("/liveChat/v1/getChatAndGroupList") { call ->
        val user = user(call)
        val memberId = memberIdOf(user)
        JsonObject().apply {
            add("chatList", JsonArray().apply {
                liveChats().filter { memberId in it.strings("members") }.forEach { chat ->
                    val other = liveUser(chat.strings("members").first { it != memberId })
                    add(JsonObject().apply {
                        addProperty("chatId", chat.get("chatId").asString)
                        addProperty("chatMemberId", memberIdOf(other))
                        add("nickname", other.get("nickname"))
                        add("avatarUrl", other.get("avatarUrl"))
                        addProperty("isOfficial", false)
                    })
                }
            })
            add("groupList", JsonArray().apply {
                liveGroups().filter { memberId in it.strings("members") || it.get("groupId").asString == WORLD_ID }.forEach {
                    add(JsonObject().apply {
                        add("groupId", it.get("groupId"))
                        add("nickname", it.get("name"))
                        add("avatarUrl", it.get("logo"))
                    })
                }
            })
            addProperty("isOpenGroup", true)
            // A user without an interest group (none in the seed) gets no "interestGroup" field.
            state.getAsJsonObject("interestGroup")?.let { add("interestGroup", it) }
        }
    }
    route("/liveChat/v1/checkGroupLimit") { call ->
        val user = user(call)
        val group = liveGroups().firstOrNull { it.get("groupId").asString == call.str("groupId") }
        val needLevel = group?.get("needMemberLevel")?.asInt ?: 0
        val profileDone = !user.get("nickname")?.asString.isNullOrEmpty() && !user.get("avatarUrl")?.asString.isNullOrEmpty()
        val levelDone = (user.get("level")?.asInt ?: 0) >= needLevel
        if (group != null) enter(group, user)
        JsonObject().apply {
            addProperty("isPass", profileDone && levelDone)
            addProperty("needMemberLevel", needLevel)
            addProperty("rejectType", if (!profileDone) 1 else 2)
        }
    }
    route("/liveChat/v1/groupInfo") { call ->
        // The room asks its info as the user enters it: a user who may join it becomes a member.
        val group = liveGroup(call.str("groupId"))
        enter(group, user(call))
        JsonObject().apply {
            for (field in listOf("groupId", "name", "logo", "description", "noticeList", "tagList", "openRank")) add(field, group.get(field))
        }
    }
    route("/liveChat/v1/getTopRanking") { call ->
        // Members ranked by the messages they sent to the room.
        val group = liveGroup(call.str("groupId"))
        val counts = group.array("messages").map { it.asJsonObject }.filter { it.get("isRevoke").asInt == 0 }
            .groupingBy { it.get("senderId").asString }.eachCount()
        JsonArray().apply {
            counts.entries.sortedByDescending { it.value }.take(3).forEach { (memberId, count) ->
                val member = liveUser(memberId)
                add(JsonObject().apply {
                    addProperty("memberId", memberId)
                    add("nickname", member.get("nickname"))
                    add("avatar", member.get("avatarUrl"))
                    addProperty("score", count)
                })
            }
        }
    }
    route("/liveChat/v1/groupPageMsg") { call ->
        val group = liveGroup(call.str("groupId"))
        val before = call.str("fetchToTime")?.toLongOrNull() ?: Long.MAX_VALUE
        val list = group.array("messages").map { it.asJsonObject }.filter { it.get("createdTime").asLong <= before }.takeLast(PAGE_SIZE)
        JsonObject().apply { add("groupMsgList", JsonArray().apply { list.forEach { add(it) } }) }
    }
    route("/liveChat/v1/batchChatInfo") { call ->
        val ids = call.params.getAsJsonArray("memberIds")?.map { it.asString }.orEmpty()
        JsonObject().apply {
            add("list", JsonArray().apply {
                ids.mapNotNull { liveUserOrNull(it) }.forEach { member ->
                    add(JsonObject().apply {
                        add("memberId", member.get("memberId"))
                        add("nickname", member.get("nickname"))
                        add("avatar", member.get("avatarUrl"))
                    })
                }
            })
        }
    }
    route("/liveChat/v1/fetchLiveChatMsg") { call ->
        // The messages of the user's rooms and chats since fetchFromTime, for the chat list's catch-up.
        val memberId = memberIdOf(user(call))
        val from = call.str("fetchFromTime")?.toLongOrNull() ?: 0L
        fun since(messages: JsonArray) = messages.map { it.asJsonObject }
            .filter { it.get("createdTime").asLong >= from && "$memberId/${it.get("msgId")?.asString}" !in acked }
        JsonObject().apply {
            add("privateMsgList", JsonArray().apply {
                liveChats().filter { memberId in it.strings("members") }.forEach { chat -> since(chat.array("messages")).forEach { add(it) } }
            })
            add("groupMsgList", JsonArray().apply {
                liveGroups().filter { memberId in it.strings("members") }.forEach { group -> since(group.array("messages")).forEach { add(it) } }
            })
        }
    }
    route("/liveChat/v1/getChatInfo") { call ->
        val member = liveUser(call.str("chatMemberId"))
        JsonObject().apply {
            add("memberId", member.get("memberId"))
            add("nickname", member.get("nickname"))
            add("avatar", member.get("avatarUrl"))
            addProperty("isOfficial", false)
            member.get("payLevelInfo")?.let { add("payLevelInfo", it) }
        }
    }
    route("/liveChat/v1/exitGroup") { call ->
        val group = liveGroup(call.str("groupId"))
        val removed = group.array("members").remove(com.google.gson.JsonPrimitive(memberIdOf(user(call))))
        JsonObject().apply { addProperty("success", removed) }
    }

    route("/liveChat/v1/getChatStatus") { call ->
        // Whether the user may speak: in a room only as a member (after leaving, the room says so), in a chat always.
        val memberId = memberIdOf(user(call))
        val groupId = call.str("groupId")?.takeIf { it != "0" }
        val member = if (groupId != null) memberId in liveGroup(groupId).strings("members")
        else memberId in liveChat(call.str("chatId")).strings("members")
        JsonObject().apply {
            addProperty("status", if (member) 0 else 1)
            addProperty("releaseSeconds", 0)
            addProperty("tips", if (member) "" else "你已不在这个圈子里")
        }
    }

    /** Private chats: opening one with a member, the member's online state, catching up, clearing, the love advisor. */
    route("/liveChat/v1/entryChat") { call ->
        val memberId = memberIdOf(user(call))
        val other = memberIdOf(liveUser(call.str("chatMemberId") ?: call.str("memberId")))
        if (other == memberId) throw BackendStandIn.Refused(1, "不能和自己聊天")
        val chat = liveChats().firstOrNull { it.strings("members").toSet() == setOf(memberId, other) }
            ?: JsonObject().apply {
                addProperty("chatId", "c" + (state.array("liveChats").size() + 1) + "_" + random.nextInt(100000))
                add("members", JsonArray().apply { add(memberId); add(other) })
                add("messages", JsonArray())
                add("cleared", JsonObject())
            }.also { state.array("liveChats").add(it) }
        JsonObject().apply { add("chatId", chat.get("chatId")) }
    }
    route("/liveChat/v1/getOnlineStatus") { call ->
        val member = liveUser(call.str("chatMemberId"))
        JsonObject().apply { addProperty("status", if (socket.isOpen(memberIdOf(member))) 1 else 0) }
    }
    route("/liveChat/v1/recoverPrivateMsg") { call ->
        // The user's private messages not cleared by the user, a page at a time (PrivateChatNote); nextToken is the next index, empty on the last page.
        val memberId = memberIdOf(user(call))
        val from = call.str("nextToken")?.toIntOrNull() ?: 0
        val notes = liveChats().filter { memberId in it.strings("members") }.flatMap { chat ->
            val clearedAt = chat.getAsJsonObject("cleared")?.get(memberId)?.asLong ?: 0L
            chat.array("messages").map { it.asJsonObject }.filter { it.get("createdTime").asLong > clearedAt }.map { msg ->
                val sender = liveUser(msg.get("senderId").asString)
                JsonObject().apply {
                    add("chatMsgId", msg.get("msgId"))
                    add("fromUserId", msg.get("senderId"))
                    add("toUserId", msg.get("receiverId"))
                    addProperty("belongUserId", memberId)
                    addProperty("chatMsgType", if (msg.get("contentType").asString == "text") 0 else -1)
                    add("content", msg.get("content"))
                    add("timestamp", msg.get("createdTime"))
                    add("chatId", chat.get("chatId"))
                    add("nickname", sender.get("nickname"))
                    add("avatarUrl", sender.get("avatarUrl"))
                    add("isRevoke", msg.get("isRevoke"))
                }
            }
        }.filter { it.get("chatMsgType").asInt == 0 }
        JsonObject().apply {
            add("list", JsonArray().apply { notes.drop(from).take(PAGE_SIZE).forEach { add(it) } })
            addProperty("nextToken", if (from + PAGE_SIZE < notes.size) (from + PAGE_SIZE).toString() else "")
        }
    }
    route("/liveChat/v1/clearLiveMsg") { call ->
        // The user's history of a chat (or room) is cleared for the user only: later catch-ups start after now.
        val memberId = memberIdOf(user(call))
        val groupId = call.str("groupId")?.takeIf { it != "0" }
        val holder = if (groupId != null) liveGroup(groupId) else liveChat(call.str("chatId"))
        (holder.getAsJsonObject("cleared") ?: JsonObject().also { holder.add("cleared", it) }).addProperty(memberId, System.currentTimeMillis())
        null
    }
    route("/liveChat/v1/getGuideType") {
        JsonObject().apply { add("lists", state.getAsJsonArray("loveGuideTypes")) }
    }
    route("/liveChat/v1/loveGuide") { call ->
        // Replies to the other member's last words, in the tone of the chosen type; the user's energy pays for it.
        val user = user(call)
        val type = state.getAsJsonArray("loveGuideTypes").map { it.asJsonObject }.firstOrNull { it.get("id").asString == call.str("type") }
            ?: throw BackendStandIn.Refused(1, "请选择回复风格")
        val contents = call.params.getAsJsonArray("contents")?.map { it.asJsonObject }.orEmpty()
        val theirs = contents.lastOrNull { it.get("type")?.asInt == 1 }?.get("content")?.asString
            ?: throw BackendStandIn.Refused(1, "先和对方聊几句吧")
        val energy = energy(user)
        energy.addProperty("residue", maxOf(0, energy.get("residue").asInt - 1))
        val tone = type.get("desc").asString
        JsonObject().apply {
            add("replays", JsonArray().apply {
                add("「$theirs」？$tone：那你呢，想和我一起吗")
                add("$tone：听你说「$theirs」，我也很开心")
                add("$tone：「$theirs」？好呀，我们约个时间吧")
            })
        }
    }

    /** Red packets: the user's assets, packing stones (and energy) into shares, grabbing, opening and who got what. */
    route("/redPacket/v1/assetInfo") { call ->
        val user = user(call)
        val limits = seedOf("redPacketLimits")
        JsonObject().apply {
            addProperty("energy", energy(user).get("residue").asInt)
            add("stone", stonesOf(user).get("total"))
            add("number", limits.get("number"))
            add("maxEnergy", limits.get("maxEnergy"))
            add("maxStone", limits.get("maxStone"))
        }
    }
    route("/redPacket/v1/pack") { call ->
        val user = user(call)
        val number = call.str("number")?.toIntOrNull() ?: 0
        val stone = call.str("stone")?.toIntOrNull() ?: 0
        val energy = call.str("energy")?.toIntOrNull() ?: 0
        if (number <= 0 || stone + energy < number) throw BackendStandIn.Refused(1, "精力加月石总数必须大于红包个数")
        if (energy > energy(user).get("residue").asInt) throw BackendStandIn.Refused(1, "精力不足")
        takeStones(user, stone, 1)
        val type = call.str("type")?.toIntOrNull() ?: 1
        val packet = JsonObject().apply {
            addProperty("redPacketId", UUID.randomUUID().toString().replace("-", ""))
            addProperty("type", type)
            addProperty("number", number)
            addProperty("totalStone", stone)
            addProperty("totalEnergy", energy)
            addProperty("bless", call.str("bless").orEmpty())
            addProperty("fromMemberId", memberIdOf(user))
            call.str("receiverId")?.takeIf { it.isNotEmpty() }?.let { addProperty("toMemberId", it) }
            addProperty("groupId", call.str("groupId")?.takeIf { it.isNotEmpty() } ?: "0")
            addProperty("chatId", call.str("chatId")?.takeIf { it.isNotEmpty() } ?: "0")
            addProperty("createdTime", System.currentTimeMillis())
            val (stoneShares, energyShares) = shares(stone, energy, number, type == 1)
            add("stoneShares", JsonArray().apply { stoneShares.forEach { add(it) } })
            add("energyShares", JsonArray().apply { energyShares.forEach { add(it) } })
            add("receivers", JsonArray())
        }
        state.array("redPackets").add(packet)
        // The packet goes into the room or chat as a message whose content is the packet (RedPacketInfo.parseRedPacket).
        val content = JsonObject().apply {
            for (field in listOf("type", "bless", "redPacketId", "fromMemberId", "toMemberId", "totalEnergy", "totalStone")) packet.get(field)?.let { add(field, it) }
            packet.get("toMemberId")?.let { addProperty("toNickname", liveUser(it.asString).get("nickname").asString) }
        }
        val msg = JsonObject().apply {
            addProperty("msgId", UUID.randomUUID().toString().replace("-", ""))
            addProperty("senderId", memberIdOf(user))
            addProperty("senderType", 0)
            addProperty("contentType", "redPacket")
            addProperty("content", content.toString())
            addProperty("seconds", 0)
            addProperty("createdTime", System.currentTimeMillis())
            addProperty("isRevoke", 0)
            addProperty("isDelete", 0)
        }
        val groupId = packet.get("groupId").asString
        val members = if (groupId != "0") {
            val group = liveGroup(groupId)
            msg.addProperty("groupId", groupId)
            group.array("messages").add(msg)
            group.strings("members")
        } else {
            val chat = liveChat(packet.get("chatId").asString)
            msg.addProperty("chatId", chat.get("chatId").asString)
            msg.addProperty("receiverId", chat.strings("members").first { it != memberIdOf(user) })
            chat.array("messages").add(msg)
            chat.strings("members")
        }
        val frame = messageFrame(if (groupId != "0") GROUP_MSG else PRIVATE_MSG, msg).apply { addProperty("dataType", "redPacket") }
        delivered(members, msg)
        members.forEach { socket.sendTo(it, frame) }
        JsonObject().apply { add("redPacketId", packet.get("redPacketId")) }
    }
    route("/redPacket/v1/secKill") { call ->
        // Whether the user may still open it; the app reads the code (16002 expired, 16003 all taken, 16004 got it already, 16005 for another member).
        val memberId = memberIdOf(user(call))
        val packet = redPacket(call.str("redPacketId"))
        refusal(packet, memberId)?.let { throw it }
        null
    }
    route("/redPacket/v1/open") { call ->
        val user = user(call)
        val memberId = memberIdOf(user)
        val packet = redPacket(call.str("redPacketId"))
        refusal(packet, memberId)?.let { throw it }
        val receivers = packet.array("receivers")
        val index = receivers.size()
        val stone = packet.getAsJsonArray("stoneShares")[index].asInt
        val energy = packet.getAsJsonArray("energyShares")[index].asInt
        takeStones(user, -stone)
        receivers.add(JsonObject().apply {
            addProperty("receiveId", memberId)
            add("receiveNickname", user.get("nickname"))
            add("receiveAvatar", user.get("avatarUrl"))
            addProperty("receiveAt", java.text.SimpleDateFormat("HH:mm").format(java.util.Date()))
            addProperty("energy", energy)
            addProperty("stone", stone)
        })
        val over = receivers.size() == packet.get("number").asInt
        // The sender hears who got it (RedPacketReceivedMsgFactory); the opener's app makes its own note.
        val from = packet.get("fromMemberId").asString
        if (from != memberId) {
            socket.sendTo(from, socket.frame(0, "成功", null, null, JsonObject().apply {
                addProperty("contentType", "redPacketReceived")
                addProperty("msgId", UUID.randomUUID().toString().replace("-", ""))
                addProperty("senderId", memberId)
                add("redPacketId", packet.get("redPacketId"))
                addProperty("receiverId", memberId)
                add("receiverNickname", user.get("nickname"))
                addProperty("fromMemberId", from)
                add("fromNickname", liveUser(from).get("nickname"))
                addProperty("toMemberId", from)
                addProperty("status", if (over) 1 else 0)
                add("groupId", packet.get("groupId"))
                add("chatId", packet.get("chatId"))
            }).apply { addProperty("dataType", "redPacketReceived") })
        }
        JsonObject().apply {
            add("redPacketId", packet.get("redPacketId"))
            addProperty("toMemberId", memberId)
            addProperty("over", if (over) 1 else 0)
        }
    }
    route("/redPacket/v1/detail") { call ->
        val packet = redPacket(call.str("redPacketId"))
        val receivers = packet.array("receivers").map { it.asJsonObject }
        val best = if (packet.get("type").asInt == 1 && receivers.size == packet.get("number").asInt) {
            receivers.maxByOrNull { it.get("stone").asInt + it.get("energy").asInt }
        } else null
        JsonObject().apply {
            add("type", packet.get("type"))
            addProperty("status", if (receivers.size == packet.get("number").asInt) 2 else if (expired(packet)) 3 else 1)
            add("number", packet.get("number"))
            add("totalEnergy", packet.get("totalEnergy"))
            add("totalStone", packet.get("totalStone"))
            add("receivers", JsonArray().apply {
                receivers.forEach { r -> add(r.deepCopy().apply { addProperty("best", if (r === best) 1 else 0) }) }
            })
        }
    }

    /** Socket: a room message is stored, acknowledged to its sender and passed to the room's other members. */
    socket.path("/cosplay/v1/liveChat/group") { received ->
        val group = liveGroup(received.field("groupId"))
        val memberId = memberIdOf(received.user)
        group.array("members").addOnce(memberId)
        val msg = liveMessage(received).apply { add("groupId", group.get("groupId")) }
        val receivers = group.strings("members").filter { it != memberId }
        delivered(receivers, msg)
        group.array("messages").add(msg)
        received.send(ackFrame("send", msg))
        receivers.forEach { socket.sendTo(it, messageFrame(GROUP_MSG, msg)) }
    }
    /** Socket: a private message is stored in its chat, acknowledged to its sender and passed to the other member. */
    socket.path("/cosplay/v1/liveChat/private") { received ->
        val chat = liveChat(received.field("chatId"))
        val memberId = memberIdOf(received.user)
        val msg = liveMessage(received).apply {
            add("chatId", chat.get("chatId"))
            addProperty("receiverId", chat.strings("members").first { it != memberId })
        }
        delivered(listOf(msg.get("receiverId").asString), msg)
        chat.array("messages").add(msg)
        received.send(ackFrame("send", msg))
        socket.sendTo(msg.get("receiverId").asString, messageFrame(PRIVATE_MSG, msg))
    }
    socket.path("/cosplay/v1/liveChat/revoke") { received ->
        val groupId = received.field("groupId")?.takeIf { it != "0" }
        val chatId = received.field("chatId")?.takeIf { it != "0" }
        val msgId = received.field("msgId")
        val (messages, members) = if (groupId != null) {
            liveGroup(groupId).let { it.array("messages") to it.strings("members") }
        } else {
            liveChat(chatId).let { it.array("messages") to it.strings("members") }
        }
        val msg = messages.map { it.asJsonObject }.firstOrNull { it.get("msgId").asString == msgId }
            ?: return@path received.send(socket.frame(1, "消息不存在", null, null, null).apply { addProperty("dataType", "sendFail") })
        msg.addProperty("isRevoke", 1)
        msg.addProperty("revokeTime", System.currentTimeMillis())
        val nickname = received.user.get("nickname").asString
        val ack = ackFrame("revoke", msg).apply { getAsJsonObject("data").addProperty("revokeMsg", "你撤回了一条消息") }
        received.send(ack)
        val memberId = memberIdOf(received.user)
        members.filter { it != memberId }.forEach {
            socket.sendTo(it, socket.frame(0, "成功", null, null, JsonObject().apply {
                addProperty("contentType", "revoke")
                add("msgId", msg.get("msgId"))
                addProperty("chatId", chatId ?: "0")
                addProperty("groupId", groupId ?: "0")
                addProperty("revokeMsg", "\"$nickname\"撤回了一条消息")
            }).apply { addProperty("dataType", "revoke") })
        }
    }
    socket.path("/cosplay/v1/liveChat/ack") { received ->
        // The phone acknowledges each message it got over the socket; the catch-up fetch leaves those out.
        received.field("msgId")?.let { acked.add(memberIdOf(received.user) + "/" + it) }
    }
}

/** Makes [user] a member of [group] when the profile is complete (nickname and avatar) and the level reaches the room's. */
private fun enter(group: JsonObject, user: JsonObject) {
    val profileDone = !user.get("nickname")?.asString.isNullOrEmpty() && !user.get("avatarUrl")?.asString.isNullOrEmpty()
    if (profileDone && (user.get("level")?.asInt ?: 0) >= (group.get("needMemberLevel")?.asInt ?: 0)) group.array("members").addOnce(memberIdOf(user))
}

/** A message handed to a receiver's open socket counts as acknowledged before it is stored, so the catch-up fetch never returns it too. */
private fun BackendStandIn.delivered(receivers: List<String>, msg: JsonObject) =
    receivers.filter { socket.isOpen(it) }.forEach { acked.add(it + "/" + msg.get("msgId").asString) }

internal const val WORLD_ID = "666666"
private val acked = java.util.Collections.synchronizedSet(mutableSetOf<String>())
private const val PAGE_SIZE = 50
private const val GROUP_MSG = "liveChatGroupMsg"
private const val PRIVATE_MSG = "liveChatMsg"

internal fun memberIdOf(user: JsonObject): String = user.get("memberId").asString

internal fun BackendStandIn.liveUserOrNull(memberId: String?): JsonObject? = users.values.firstOrNull { memberIdOf(it) == memberId }

internal fun BackendStandIn.liveUser(memberId: String?): JsonObject = liveUserOrNull(memberId) ?: throw BackendStandIn.Refused(1, "用户不存在")

internal fun BackendStandIn.liveGroups(): List<JsonObject> = state.array("liveGroups").map { it.asJsonObject }

internal fun BackendStandIn.liveGroup(groupId: String?): JsonObject =
    liveGroups().firstOrNull { it.get("groupId").asString == groupId } ?: throw BackendStandIn.Refused(1, "圈子不存在")

internal fun BackendStandIn.liveChats(): List<JsonObject> = state.array("liveChats").map { it.asJsonObject }

internal fun BackendStandIn.liveChat(chatId: String?): JsonObject =
    liveChats().firstOrNull { it.get("chatId").asString == chatId } ?: throw BackendStandIn.Refused(1, "会话不存在")

internal fun JsonObject.array(name: String): JsonArray = getAsJsonArray(name) ?: JsonArray().also { add(name, it) }

internal fun JsonObject.strings(name: String): List<String> = array(name).map { it.asString }

internal fun JsonArray.addOnce(value: String) {
    if (none { it.asString == value }) add(value)
}


internal fun BackendStandIn.redPacket(id: String?): JsonObject =
    state.array("redPackets").map { it.asJsonObject }.firstOrNull { it.get("redPacketId").asString == id } ?: throw BackendStandIn.Refused(1, "红包不存在")

private fun expired(packet: JsonObject) = System.currentTimeMillis() - packet.get("createdTime").asLong > 3_600_000L

/** Why [memberId] may not open [packet] (the codes WorldRedPacketShatter.mergeMsgState reads), or null. */
private fun refusal(packet: JsonObject, memberId: String): BackendStandIn.Refused? {
    val receivers = packet.array("receivers").map { it.asJsonObject.get("receiveId").asString }
    return when {
        memberId in receivers -> BackendStandIn.Refused(16004, "已领取")
        receivers.size >= packet.get("number").asInt -> BackendStandIn.Refused(16003, "手慢了，红包派完了")
        expired(packet) -> BackendStandIn.Refused(16002, "该红包已超过1小时")
        packet.get("toMemberId")?.asString.let { it != null && it != memberId } -> BackendStandIn.Refused(16005, "这是给别人的专属红包")
        else -> null
    }
}

/** The stones and energy of each of [number] packets: even ones, or at random for a lucky packet; each gets at least one of either. */
private fun BackendStandIn.shares(stone: Int, energy: Int, number: Int, lucky: Boolean): Pair<List<Int>, List<Int>> {
    fun split(total: Int): IntArray = IntArray(number).also { parts ->
        if (lucky) repeat(total) { parts[random.nextInt(number)]++ } else for (i in 0 until number) parts[i] = total / number + if (i < total % number) 1 else 0
    }
    val stones = split(stone)
    val energies = split(energy)
    for (i in 0 until number) {
        if (stones[i] + energies[i] > 0) continue
        val richest = (0 until number).maxByOrNull { stones[it] + energies[it] }!!
        if (stones[richest] > 0) { stones[richest]--; stones[i]++ } else { energies[richest]--; energies[i]++ }
    }
    return stones.toList() to energies.toList()
}

/** A message that a user sent over the socket, shaped as MsgHistoryInfoForLive. */
private fun BackendStandIn.liveMessage(received: ChatSocket.Received): JsonObject = JsonObject().apply {
    addProperty("msgId", received.field("msgId") ?: UUID.randomUUID().toString().replace("-", ""))
    addProperty("senderId", memberIdOf(received.user))
    addProperty("senderType", 0)
    addProperty("contentType", received.field("contentType") ?: "text")
    addProperty("content", received.field("content").orEmpty())
    received.field("mediaUrl")?.let { addProperty("mediaUrl", it) }
    addProperty("seconds", received.field("seconds")?.toIntOrNull() ?: 0)
    addProperty("createdTime", System.currentTimeMillis())
    addProperty("isRevoke", 0)
    addProperty("isDelete", 0)
    received.sent.get("replyContent")?.let { add("replyContent", it) }
    received.sent.get("atUserIds")?.let { add("atUserIds", it) }
}

/** A stored message as the socket passes it on (TextMsgFactory and the other factories read data). */
internal fun BackendStandIn.messageFrame(dataType: String, msg: JsonObject): JsonObject {
    val sender = liveUser(msg.get("senderId").asString)
    return socket.frame(0, "成功", null, null, JsonObject().apply {
        add("contentType", msg.get("contentType"))
        add("msgId", msg.get("msgId"))
        add("content", msg.get("content"))
        add("senderId", msg.get("senderId"))
        add("senderType", msg.get("senderType"))
        msg.get("receiverId")?.let { add("receiverId", it) }
        addProperty("chatId", msg.get("chatId")?.asString ?: "0")
        addProperty("groupId", msg.get("groupId")?.asString ?: "0")
        msg.get("mediaUrl")?.let { add("mediaUrl", it) }
        add("seconds", msg.get("seconds"))
        add("senderNickname", sender.get("nickname"))
        add("senderAvatar", sender.get("avatarUrl"))
        msg.get("replyContent")?.let { add("replyContent", it) }
        msg.get("atUserIds")?.let { add("atUserIds", it) }
    }).apply {
        addProperty("dataType", dataType)
        addProperty("serverTime", msg.get("createdTime").asLong)
    }
}

/** The answer to a sender (AckMsgFactory): the message's id and room or chat. */
private fun BackendStandIn.ackFrame(ackType: String, msg: JsonObject): JsonObject =
    socket.frame(0, "成功", null, null, JsonObject().apply {
        addProperty("contentType", "ack")
        addProperty("ackType", ackType)
        add("msgId", msg.get("msgId"))
        addProperty("chatId", msg.get("chatId")?.asString ?: "0")
        addProperty("groupId", msg.get("groupId")?.asString ?: "0")
    }).apply { addProperty("dataType", "ack") }
