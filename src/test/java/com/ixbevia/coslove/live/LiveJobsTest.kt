package com.ixbevia.coslove.live

import backend.stonesOf
import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.mvp.chatlist.holder.AbsMsgNoteHolder
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.ConfirmSendRedPacketDialog
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldDetailRedPacketDialog
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldRedPacketDialog
import com.ixbevia.coslove.mvp.live.setting.LiveGroupSettingActivity
import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket.LuckRedPacketFragment
import com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket.RedPacketLetterActivity
import com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket.SpecifyRedPacketFragment
import com.ixbevia.coslove.mvp.live.chatworld.view.WorldChatInputView
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.account.AccountSteps
import com.ixbevia.coslove.mvp.img.CustomCutActivity
import com.ixbevia.coslove.widget.dialog.CompleteUserInfoDialog
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.live.chatworld.WorldChatActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.FreshProcessRunner
import com.ixbevia.coslove.start.UserSteps
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** User-to-user chat and calls: the world room with red packets, private chat, voice and video calls. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveJobsTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))
    private val phone = "13800138000"
    private var second: SecondUser? = null

    @After
    fun stop() {
        second?.close()
        backend.stop()
    }

    @Test
    fun worldRoomMessagesRevokeRedPacketsAndLeaving() {
        // The user belongs to no interest group: the chat list's answer has none, and the list still shows the rooms.
        backend.state.remove("interestGroup")
        val main = UserSteps.newUser(backend, phone)
        val other = SecondUser(backend, "live-second-user-token").also { second = it }
        other.request("/liveChat/v1/checkGroupLimit?groupId=666666")
        UserSteps.tapTab(main, "消息")
        // A new user has no avatar yet: the room asks for a nickname and a photo first, then opens.
        listEntry(main, "世界频道")().performClick()
        val room = completeProfile(main, "小舟")
        AppLauncher.waitUntil("the room's status") { backend.answered.any { it.startsWith("/liveChat/v1/getChatStatus ") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(memberId() in backend.state.getAsJsonArray("liveGroups")[0].asJsonObject.getAsJsonArray("members").map { it.asString })
        assertTrue(!AppLauncher.visibleTexts(room).contains("你已不在这个圈子里"))
        sendInRoom(room, "大家好，我是小舟")
        AppLauncher.waitUntil("the second user gets the message") { other.texts().contains("大家好，我是小舟") }
        other.send("/cosplay/v1/liveChat/group", "groupId" to "666666", "contentType" to "text", "content" to "欢迎小舟", "senderId" to "200002")
        AppLauncher.waitUntil("the second user's message in the room") { roomMessages(room).contains("欢迎小舟") }
        sendInRoom(room, "今天一起聊天吧")
        AppLauncher.waitUntil("the second message at the backend") { groupTexts().contains("今天一起聊天吧") }
        AppLauncher.screenshot(room, File("target/live/world.png"))

        // The user takes back the first message: the backend marks it, and the second user is told.
        longPressMessage(room, "大家好，我是小舟")
        tapPopupItem("撤回")
        AppLauncher.waitUntil("the revoke at the backend and at the second user") {
            groupMessage("大家好，我是小舟").get("isRevoke").asInt == 1 && other.frames.any { it.get("dataType")?.asString == "revoke" }
        }
        AppLauncher.waitUntil("the revoke note in the room") {
            itemOf(room) { it.content == "大家好，我是小舟" }.findViewById<TextView>(R.id.revokeText).let { it.visibility == View.VISIBLE && it.text == "你撤回了一条消息" }
        }

        // The user holds 30 stones, bought before (the pay stand-in sells none). A lucky packet of more stones than that
        // opens the purchase page; 10 stones in 2 packets is sent.
        backend.stonesOf(backend.users[phone]!!).addProperty("total", 30)
        UserSteps.find(room.window.decorView, WorldChatInputView::class.java)!!.binding!!.btnRedPacket.performClick()
        val packetDialog = waitForDialog(room, WorldRedPacketDialog::class.java)
        AccountSteps.idle(1)
        AccountSteps.screenshot(packetDialog.requireDialog(), File("target/live/world-send-packet.png"))
        // The exclusive packet's picker lists the room's other members by letter.
        AppLauncher.waitUntil("the exclusive packet page") { packetDialog.childFragmentManager.fragments.any { it is SpecifyRedPacketFragment && it.binding != null } }
        packetDialog.binding!!.btnSpecifyTab.performClick()
        AccountSteps.idle(1)
        AccountSteps.screenshot(packetDialog.requireDialog(), File("target/live/world-specify-packet.png"))
        packetDialog.childFragmentManager.fragments.filterIsInstance<SpecifyRedPacketFragment>().first().binding!!.sendToLayout.performClick()
        val picker = AppLauncher.follow(null, RedPacketLetterActivity::class.java)
        val members = scrolledTexts(picker.binding.recycleView)
        assertTrue(members, members.contains("晴天") && !members.contains("小舟"))
        AppLauncher.screenshot(picker, File("target/live/world-picker.png"))
        picker.binding.btnBlack.performClick()
        AppLauncher.waitUntil("back in the room") { room.lifecycle.currentState == Lifecycle.State.RESUMED }
        packetDialog.binding!!.btnOrdinaryTab.performClick()
        AccountSteps.idle(1)
        AccountSteps.screenshot(packetDialog.requireDialog(), File("target/live/world-ordinary-packet.png"))
        packetDialog.binding!!.btnLuckTab.performClick()
        AccountSteps.idle(1)
        AppLauncher.waitUntil("the lucky packet page") { packetDialog.childFragmentManager.fragments.any { it is LuckRedPacketFragment && it.binding != null } }
        val luck = packetDialog.childFragmentManager.fragments.filterIsInstance<LuckRedPacketFragment>().first().binding!!
        luck.editRedPacketNum.setText("2")
        luck.editStoneNum.setText("50")
        luck.btnSend.performClick()
        val purchase = waitForDialog(room, BrowserDialog::class.java)
        assertTrue(purchase.requireArguments().getString("browser_url")!!.contains("stoneShortage"))
        purchase.dismiss()
        Thread.sleep(700)
        luck.editStoneNum.setText("10")
        luck.editDesc.setText("新年快乐")
        luck.btnSend.performClick()
        AppLauncher.waitUntil("the confirm dialog") { ShadowDialog.getLatestDialog() is ConfirmSendRedPacketDialog }
        AccountSteps.idle(1)
        AccountSteps.screenshot(ShadowDialog.getLatestDialog(), File("target/live/world-confirm-packet.png"))
        (ShadowDialog.getLatestDialog() as ConfirmSendRedPacketDialog).binding.btnConfirm.performClick()
        AppLauncher.waitUntil("the packet in the room") { roomModels(room).any { it.redPacketInfo?.bless == "新年快乐" } }
        assertEquals(20, backend.stonesOf(backend.users[phone]!!).get("total").asInt)

        // The second user grabs and opens one; the user opens the other and sees who got what.
        val packetId = roomModels(room).first { it.redPacketInfo?.bless == "新年快乐" }.redPacketInfo!!.redPacketId!!
        val grab = JsonObject().apply { addProperty("redPacketId", packetId); addProperty("groupId", "666666") }
        other.request("/redPacket/v1/secKill", grab)
        other.request("/redPacket/v1/open", grab)
        AppLauncher.waitUntil("the note that the second user got one") { roomModels(room).any { it.redPacketInfo?.receiverNickname == "晴天" } }
        openPacketInRoom(room, "新年快乐")
        AppLauncher.waitUntil("the packet to open") { (ShadowDialog.getLatestDialog() as? WorldDetailRedPacketDialog)?.binding?.btnOpen?.isShown == true }
        val packet = ShadowDialog.getLatestDialog() as WorldDetailRedPacketDialog
        AccountSteps.screenshot(packet, File("target/live/world-packet-front.png"))
        packet.binding.btnOpen.performClick()
        AppLauncher.waitUntil("who got what") { packet.binding.rvOpen.adapter!!.itemCount == 3 }
        val whoGotWhat = scrolledTexts(packet.binding.rvOpen)
        assertTrue(whoGotWhat, whoGotWhat.contains("晴天") && whoGotWhat.contains("小舟") && whoGotWhat.contains("2个红包共10月石，已全部领完"))
        val got = backend.state.getAsJsonArray("redPackets")[0].asJsonObject.getAsJsonArray("receivers").map { it.asJsonObject }
        assertEquals(listOf("200002", memberId()), got.map { it.get("receiveId").asString })
        assertEquals(10, got.sumOf { it.get("stone").asInt })
        assertEquals(20 + got[1].get("stone").asInt, backend.stonesOf(backend.users[phone]!!).get("total").asInt)
        AccountSteps.screenshot(packet, File("target/live/world-packet.png"))
        packet.dismiss()

        // Leaving the room from its settings: the backend drops the user, and the room closes.
        UserSteps.find(room.window.decorView, View::class.java) { it.id == R.id.btnMore }!!.performClick()
        val settings = AppLauncher.follow(null, LiveGroupSettingActivity::class.java)
        AppLauncher.screenshot(settings, File("target/live/world-settings.png"))
        settings.binding.btnExitGroup.performClick()
        AppLauncher.waitUntil("the leave dialog") { ShadowDialog.getLatestDialog() is MaterialDialog }
        (ShadowDialog.getLatestDialog() as MaterialDialog).view.rightButton!!.performClick()
        AppLauncher.waitUntil("the room to close") { room.isFinishing && settings.isFinishing }
        assertTrue(memberId() !in backend.state.getAsJsonArray("liveGroups")[0].asJsonObject.getAsJsonArray("members").map { it.asString })
    }

    /** The texts of each item of [list], scrolling it item by item as the user reads it. */
    private fun scrolledTexts(list: RecyclerView): String = (0 until list.adapter!!.itemCount).joinToString("\n") { index ->
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && !v.text.isNullOrBlank()) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        list.layoutManager!!.findViewByPosition(index)?.let { walk(it) }
        texts.joinToString(" ")
    }

    private fun memberId() = UserManager.getInstance().memberId

    private fun dialogTexts(dialog: android.app.Dialog): String {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown && !v.text.isNullOrBlank()) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return texts.joinToString("\n")
    }

    private fun groupMessage(content: String, groupId: String = "666666"): JsonObject =
        backend.state.getAsJsonArray("liveGroups").map { it.asJsonObject }.first { it.get("groupId").asString == groupId }
            .getAsJsonArray("messages").map { it.asJsonObject }.first { it.get("content").asString == content }

    /** Long-presses the message showing [content], as the user does to get its actions. */
    private fun longPressMessage(room: Activity, content: String) {
        itemOf(room) { it.content == content }.findViewById<View>(R.id.msgLayout).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the action [label] of the message popup. */
    private fun tapPopupItem(label: String) {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        UserSteps.find(popup.contentView, TextView::class.java) { it.text == label }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The dialog of [type] that shows on [activity]. */
    private fun <D : DialogFragment> waitForDialog(activity: AppCompatActivity, type: Class<D>): D {
        var dialog: D? = null
        AppLauncher.waitUntil("the dialog ${type.simpleName}") {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        return dialog!!
    }

    /** Taps the red packet with [bless] in the room. */
    private fun openPacketInRoom(room: Activity, bless: String) {
        itemOf(room) { it.redPacketInfo?.bless == bless }.findViewById<View>(R.id.cl_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The room list's item of the first message for which [which] holds, scrolled to as the user does to see it. */
    private fun itemOf(room: Activity, which: (ChatMsgInfo) -> Boolean): View {
        val list = UserSteps.find(room.window.decorView, RecyclerView::class.java) { rv -> (rv.adapter as? BindingAdapter)?.models?.any { it is ChatMsgInfo } == true }!!
        val index = (list.adapter as BindingAdapter).models!!.indexOfFirst { it is ChatMsgInfo && which(it) }
        // The list scrolls itself to its end as messages come; the user waits for that before scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return list.layoutManager!!.findViewByPosition(index)!!
    }

    private fun roomModels(room: Activity): List<ChatMsgInfo> =
        (UserSteps.find(room.window.decorView, RecyclerView::class.java) { rv -> (rv.adapter as? BindingAdapter)?.models?.any { it is ChatMsgInfo } == true }
            ?.adapter as? BindingAdapter)?.models.orEmpty().filterIsInstance<ChatMsgInfo>()

    /** The texts of the world room's messages at the backend. */
    private fun groupTexts(groupId: String = "666666"): List<String> =
        backend.state.getAsJsonArray("liveGroups").map { it.asJsonObject }.first { it.get("groupId").asString == groupId }
            .getAsJsonArray("messages")?.map { it.asJsonObject.get("content").asString }.orEmpty()

    /** Types [words] into the room's input bar and taps send. */
    private fun sendInRoom(room: Activity, words: String) {
        val input = UserSteps.find(room.window.decorView, WorldChatInputView::class.java)!!.binding!!
        input.inputEditView.setText(words)
        input.btnSend.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The send button drops taps within 600 ms of the last, by the wall clock.
        Thread.sleep(700)
    }

    /** The messages in the room's list, as its adapter holds them. */
    private fun roomMessages(room: Activity): List<String> =
        (UserSteps.find(room.window.decorView, RecyclerView::class.java) { rv -> (rv.adapter as? BindingAdapter)?.models?.any { it is ChatMsgInfo } == true }
            ?.adapter as? BindingAdapter)?.models.orEmpty().mapNotNull { (it as? ChatMsgInfo)?.content }

    /** Fills the complete-profile dialog that the room shows on [main] with [nickname] and a photo from the gallery; the room opens. */
    private fun completeProfile(main: AppCompatActivity, nickname: String): WorldChatActivity {
        var dialog: CompleteUserInfoDialog? = null
        AppLauncher.waitUntil("the complete-profile dialog") {
            dialog = main.supportFragmentManager.fragments.filterIsInstance<CompleteUserInfoDialog>().firstOrNull()
            dialog?.view?.findViewById<EditText>(R.id.etInput)?.text.isNullOrEmpty() == false
        }
        val root = dialog!!.requireView()
        root.findViewById<EditText>(R.id.etInput).setText(nickname)
        root.findViewById<View>(R.id.vCard).performClick()
        AccountSteps.pickInGallery(AccountSteps.photo("avatar.png", Color.rgb(90, 140, 220)))
        val cut = AppLauncher.follow(null, CustomCutActivity::class.java)
        AccountSteps.idle(1)
        cut.findViewById<View>(R.id.tvSure).performClick()
        val confirm = root.findViewById<View>(R.id.tvConfirm)
        AppLauncher.waitUntil("the uploaded avatar") { confirm.isEnabled }
        AccountSteps.screenshot(dialog!!.requireDialog(), File("target/live/world-profile.png"))
        confirm.performClick()
        return AppLauncher.follow(null, WorldChatActivity::class.java)
    }

    /** Taps the chat list's entry titled [title] (scrolling the list to it, as a user does) and follows to [target]. */
    private fun <T : Activity> openListEntry(main: Activity, title: String, target: Class<T>): T {
        listEntry(main, title)().performClick()
        return AppLauncher.follow(null, target)
    }

    /** A second user's phone: its own socket connection with its own token, made as the app makes it. */
    class SecondUser(private val backend: BackendStandIn, private val token: String) {
        val frames = CopyOnWriteArrayList<JsonObject>()
        private val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(backend.baseUrl + "/websocket/chat").header("token", token).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    frames += JsonParser.parseString(text).asJsonObject
                }
            })

        /** Sends a frame on [path] with [fields], as LiveChatManager builds it; returns its msgId. */
        fun send(path: String, vararg fields: Pair<String, Any>): String {
            val msgId = UUID.randomUUID().toString()
            val frame = JsonObject().apply {
                addProperty("path", path)
                addProperty("msgId", msgId)
                addProperty("senderType", 0)
                for ((k, v) in fields) if (v is Number) addProperty(k, v) else addProperty(k, v.toString())
            }
            socket.send(frame.toString())
            return msgId
        }

        /** A request of the second user's app to the backend; returns the answer's data. */
        fun request(path: String, body: JsonObject? = null): JsonElement {
            val builder = Request.Builder().url(backend.baseUrl + path).header("auth-token", token)
            if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
            OkHttpClient().newCall(builder.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject.get("data") }
        }

        /** The texts of the live messages it got. */
        fun texts(): List<String> = frames.mapNotNull { it.getAsJsonObject("data")?.get("content")?.takeIf { c -> c.isJsonPrimitive }?.asString }

        fun close() {
            socket.cancel()
        }
    }

    companion object {
        /** The chat list's entry titled [title], scrolled to as the user does; found anew each time, as the list redraws. */
        fun listEntry(main: Activity, title: String): () -> View {
            var list: RecyclerView? = null
            AppLauncher.waitUntil("$title in the chat list", 30_000) {
                list = UserSteps.find(main.window.decorView, RecyclerView::class.java) { rv -> listTitles(rv).contains(title) }
                list != null
            }
            list!!.scrollToPosition(listTitles(list!!).indexOf(title))
            val find = { UserSteps.find(list!!, TextView::class.java) { it.text == title }?.let { rootOf(it) } }
            AppLauncher.waitUntil("$title on screen") { find() != null }
            return { find()!! }
        }

        private fun listTitles(list: RecyclerView): List<String?> =
            (list.adapter as? BindingAdapter)?.models.orEmpty().map { (it as? AbsMsgNoteHolder)?.info?.nickname }

        private fun rootOf(view: View): View? {
            var v: View? = view
            while (v != null && v.id != R.id.rootLayout) v = v.parent as? View
            return v
        }
    }

    /** The room is made anew while the red packet dialog is open, as when the phone turns: the dialog comes back with its pages and the user's balance. */
    @Test
    fun theRedPacketDialogComesBackWithTheRoom() {
        val main = UserSteps.newUser(backend, phone)
        UserSteps.tapTab(main, "消息")
        listEntry(main, "世界频道")().performClick()
        val room = completeProfile(main, "小舟")
        AppLauncher.waitUntil("the room's status") { backend.answered.any { it.startsWith("/liveChat/v1/getChatStatus ") } }
        UserSteps.find(room.window.decorView, WorldChatInputView::class.java)!!.binding!!.btnRedPacket.performClick()
        val balance = waitForDialog(room, WorldRedPacketDialog::class.java).binding!!.tvStone.text.toString()
        room.recreate()
        var remade: WorldChatActivity? = null
        AppLauncher.waitUntil("the room made anew") {
            remade = (GlobalActivityManager.getCurrentActivity() as? WorldChatActivity)?.takeIf { it !== room }
            remade?.lifecycle?.currentState == Lifecycle.State.RESUMED
        }
        val packetDialog = waitForDialog(remade!!, WorldRedPacketDialog::class.java)
        AppLauncher.waitUntil("the lucky packet page") { packetDialog.childFragmentManager.fragments.any { it is LuckRedPacketFragment && it.binding != null } }
        assertEquals(balance, packetDialog.binding!!.tvStone.text.toString())
    }
}
