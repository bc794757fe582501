package com.ixbevia.coslove.live

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.stonesOf
import com.ixbevia.coslove.mvp.live.chatprivate.shatter.PrivateRedPacketDialog
import com.google.gson.JsonObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatprivate.PrivateChatActivity
import com.ixbevia.coslove.mvp.live.chatprivate.manager.LoveGuideTagManager
import com.ixbevia.coslove.mvp.live.chatprivate.view.PrivateChatInputView
import com.ixbevia.coslove.mvp.live.setting.LiveSettingActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.FreshProcessRunner
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.web.WebSteps
import com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.account.AccountSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Private chat between users: a member of the world room writes to the user, who answers, asks the love advisor and clears the chat. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrivateChatJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))
    private var second: LiveJobsTest.SecondUser? = null

    @After
    fun stop() {
        second?.close()
        backend.stop()
    }

    @Test
    fun privateChatWithLoveAdvisorAndClearing() {
        val main = UserSteps.newUser(backend)
        val me = UserManager.getInstance().memberId
        // 晴天, a member of the world room, opens a chat with the user from the room and writes twice while the user watches the chat list.
        val other = LiveJobsTest.SecondUser(backend, "live-second-user-token").also { second = it }
        val chatId = other.request("/liveChat/v1/entryChat", JsonObject().apply { addProperty("chatMemberId", me) })
            .asJsonObject.get("chatId").asString
        UserSteps.tapTab(main, "消息")
        write(other, chatId, "你好呀，我是晴天")
        val entry = LiveJobsTest.listEntry(main, "晴天")
        write(other, chatId, "周末一起去看海吗")

        // The chat list shows the chat, its last message and its two unread messages.
        AppLauncher.waitUntil("the last message and the unread count", 30_000) {
            val badge = entry().findViewById<TextView>(R.id.unReadNum)
            AppLauncher.visibleTexts(main).contains("周末一起去看海吗") && badge.isShown && badge.text == "2"
        }
        AppLauncher.screenshot(main, File("target/live/private-list.png"))
        entry().performClick()
        val chat = AppLauncher.follow(null, PrivateChatActivity::class.java)
        AppLauncher.waitUntil("the two messages in the chat, each once") { chatMessages(chat) == listOf("你好呀，我是晴天", "周末一起去看海吗") }
        AppLauncher.waitUntil("晴天 shown online") { chat.findViewById<View>(R.id.tvOnlineStatus).isShown }

        // A blank message is refused with the app's words; two answers reach 晴天.
        val input = UserSteps.find(chat.window.decorView, PrivateChatInputView::class.java)!!
        input.binding!!.inputEditView.setText("   ")
        input.binding!!.btnSend.performClick()
        idle(300)
        assertEquals("不能发送空白消息", AccountSteps.toast())
        Thread.sleep(700)
        say(input, "好呀，周六怎么样")
        say(input, "我带上相机")
        AppLauncher.waitUntil("晴天 gets both answers") { other.texts().containsAll(listOf("好呀，周六怎么样", "我带上相机")) }
        assertEquals(
            listOf("你好呀，我是晴天", "周末一起去看海吗", "好呀，周六怎么样", "我带上相机"),
            chatOf(chatId).getAsJsonArray("messages").map { it.asJsonObject.get("content").asString }
        )
        AppLauncher.screenshot(chat, File("target/live/private-chat.png"))

        // With the phone's copy of the chat lost, the 羁绊 page's sync call brings the four messages back from the backend.
        kotlin.concurrent.thread { PrivateChatRoomDb.dao().clearAllMsgByChatId(chatId = chatId) }.join()
        UserSteps.tapTab(main, "羁绊")
        assertEquals("""{"code":"0"}""", WebSteps.page(main.window.decorView).call("business.synchronizedChatRecord").answer(30_000))
        var restored = listOf<String?>()
        kotlin.concurrent.thread { restored = PrivateChatRoomDb.dao().getChatListOriginal(chatId = chatId).map { it.content } }.join()
        assertEquals(setOf("你好呀，我是晴天", "周末一起去看海吗", "好呀，周六怎么样", "我带上相机"), restored.toSet())

        // The love advisor answers 晴天's last words, in the chosen style; a reply goes into the input.
        AppLauncher.waitUntil("the advisor's styles") { LoveGuideTagManager.getInstance().getTags().isNotEmpty() }
        UserSteps.find(chat.window.decorView, View::class.java) { it.id == R.id.ivLoveBell }!!.performClick()
        idle(500)
        AppLauncher.waitUntil("the advisor's first guide") { chat.findViewById<View>(R.id.tvStartUse)?.isShown == true }
        chat.findViewById<View>(R.id.tvStartUse).performClick()
        AppLauncher.waitUntil("the advisor's replies") { chat.findViewById<TextView>(R.id.tv1)?.let { it.isShown && it.text.contains("周末一起去看海吗") } == true }
        val reply = chat.findViewById<TextView>(R.id.tv1).text.toString()
        assertTrue(reply, reply.contains("甜蜜"))
        AppLauncher.screenshot(chat, File("target/live/private-advisor.png"))
        chat.findViewById<View>(R.id.llTv1).performClick()
        idle(300)
        assertEquals(reply, input.binding!!.inputEditView.text.toString())

        // The red packet button opens the send dialog with the user's balances.
        chat.findViewById<View>(R.id.btnRedPacket).performClick()
        AppLauncher.waitUntil("the red packet dialog") { (ShadowDialog.getLatestDialog() as? PrivateRedPacketDialog)?.isShowing == true }
        val packetDialog = ShadowDialog.getLatestDialog() as PrivateRedPacketDialog
        idle(500)
        assertEquals(backend.stonesOf(backend.users.values.first { it.get("memberId").asString == me }).get("total").asString, packetDialog.binding.tvStone.text.toString())
        AccountSteps.screenshot(packetDialog, File("target/live/private-packet.png"))
        packetDialog.dismiss()
        idle(300)

        // Clearing the chat from its settings clears it for the user at the backend and on the screen.
        chat.findViewById<View>(R.id.btnMore).performClick()
        val settings = AppLauncher.follow(null, LiveSettingActivity::class.java)
        AppLauncher.screenshot(settings, File("target/live/private-settings.png"))
        settings.binding.btnClear.performClick()
        idle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        AppLauncher.waitUntil("the cleared note") { AccountSteps.toasts().contains("聊天消息已清空") }
        assertTrue(chatOf(chatId).getAsJsonObject("cleared").has(me))
    }

    /** 晴天 writes [words] in the chat once the user's phone is online, as its app does; the stand-in stores it. */
    private fun write(other: LiveJobsTest.SecondUser, chatId: String, words: String) {
        val me = UserManager.getInstance().memberId
        AppLauncher.waitUntil("the user's phone online") { backend.socket.isOpen(me) }
        other.send("/cosplay/v1/liveChat/private", "chatId" to chatId, "receiverId" to me, "contentType" to "text", "content" to words, "senderId" to "200002")
        AppLauncher.waitUntil("晴天's message stored") { chatOf(chatId).getAsJsonArray("messages").any { it.asJsonObject.get("content").asString == words } }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun chatOf(chatId: String): JsonObject =
        backend.state.getAsJsonArray("liveChats").map { it.asJsonObject }.first { it.get("chatId").asString == chatId }

    private fun say(input: PrivateChatInputView, words: String) {
        input.binding!!.inputEditView.setText(words)
        input.binding!!.btnSend.performClick()
        idle(1000)
        // The send button drops taps within 600 ms of the last, by the wall clock.
        Thread.sleep(700)
    }

    private fun chatMessages(chat: Activity): List<String> =
        (UserSteps.find(chat.window.decorView, RecyclerView::class.java) { rv -> (rv.adapter as? BindingAdapter)?.models?.any { it is ChatMsgInfo } == true }
            ?.adapter as? BindingAdapter)?.models.orEmpty().mapNotNull { (it as? ChatMsgInfo)?.content }

    @Test
    fun loveAdvisorIsFedOnlyTheSignedInUsersMessagesOfTheChat() {
        UserSteps.newUser(backend)
        val me = UserManager.getInstance().memberId
        // The phone also keeps a chat of another account that signed in on it before, under the same chat id.
        var fed = listOf<String?>()
        kotlin.concurrent.thread {
            PrivateChatRoomDb.dao().insert(PrivateChatNote(chatMsgId = "m1", belongUserId = me, chatId = "chat-1", content = "周六见", timestamp = 1000, state = 3))
            PrivateChatRoomDb.dao().insert(PrivateChatNote(chatMsgId = "m2", belongUserId = "100002", chatId = "chat-1", content = "别的账号的话", timestamp = 2000, state = 3))
            fed = RoomManager.livePrivate().getValidToFeedLoveGuide("chat-1").orEmpty().map { it.content }
        }.join()
        assertEquals(listOf("周六见"), fed)
    }

    /** The chat settings of an official account that the phone knows show its name and the official badge. */
    @Test
    fun anOfficialAccountsChatSettingsShowItsNameAndTheOfficialBadge() {
        val main = UserSteps.newUser(backend)
        CharacterManager.insertReplace(CharacterInfo(sessionId = "100001", avatar = "https://imgcdn.app-one.example/official.png", nickname = "缘小助手", isOfficial = true))
        AppLauncher.waitUntil("the official account known to the phone") { CharacterManager.characterInfo("100001") != null }
        LiveSettingActivity.startUserSetting(main, "100001", "chat-official")
        val settings = AppLauncher.follow(null, LiveSettingActivity::class.java)
        AppLauncher.waitUntil("the account's name and the official badge") {
            settings.binding.tvName.text.toString() == "缘小助手" && settings.binding.icOfficial.isShown
        }
    }
}
