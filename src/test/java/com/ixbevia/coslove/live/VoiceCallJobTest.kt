package com.ixbevia.coslove.live

import android.Manifest
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.ixbevia.coslove.utils.kt.asOnline
import android.view.View
import backend.BackendStandIn
import backend.stonesOf
import com.ixbevia.coslove.R
import com.ixbevia.coslove.chat.ChatSteps
import com.ixbevia.coslove.mvp.voicecall.VoiceCallActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A voice call with a role, from the chat panel. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoiceCallJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun voiceCallFromTheChatPanelKeepsItsHeartbeatAndEndsWithARecord() {
        val chat = ChatSteps.openChat(backend)
        val user = UserSteps.user(backend)
        ringtoneNotOnTheCdn()
        UserSteps.say(chat, "今天下雨了")
        UserSteps.say(chat, "想听听你的声音")
        // The two messages raise the intimacy level; the user closes its dialog.
        ChatSteps.closeLevelUp()
        // The microphone was allowed before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)

        // With no free minutes left today and no stones, the call opens the purchase page instead.
        val stones = backend.stonesOf(user)
        stones.addProperty("total", 0)
        stones.addProperty("freeMinutesInDay", 0)
        tapPanelItem(chat, "语音通话")
        AppLauncher.waitUntil("the purchase page") { ChatSteps.browserDialog(chat) != null }
        val purchase = ChatSteps.browserDialog(chat)!!
        assertTrue(purchase.requireArguments().getString("browser_url")!!.contains("stoneShortage"))
        purchase.dismiss()
        ChatSteps.pause()

        // Bought stones: the call starts, with the chat's last turns handed to the role.
        stones.addProperty("total", 30)
        tapPanelItem(chat, "语音通话")
        val call = AppLauncher.follow(null, VoiceCallActivity::class.java)
        ChatSteps.screen = call
        AppLauncher.waitUntil("the call with 林夏") { call.binding.roleName.text == "林夏" }
        val voiceCall = { backend.state.getAsJsonArray("voiceCalls")[0].asJsonObject }
        AppLauncher.waitUntil("the voice chat started") { voiceCall().get("status").asInt == 2 }
        assertEquals("lin_xia", voiceCall().get("role").asString)
        val context = voiceCall().getAsJsonArray("chatContexts").toString()
        assertTrue(context, context.contains("今天下雨了") && context.contains("想听听你的声音"))

        // The role's voice agent joins the room: the call connects and its time runs.
        AppLauncher.waitUntil("the call connected") { call.binding.tvTitle.text == "通话中" && call.binding.callTime.isShown }
        val time = call.binding.callTime.text.toString()
        ChatSteps.idle(3000)
        assertTrue("$time, then ${call.binding.callTime.text}", call.binding.callTime.text.toString() > time)

        // The heartbeat gets its pongs: the call goes on.
        AppLauncher.waitUntil("two heartbeats", 15_000) { voiceCall().get("pings").asInt >= 2 }
        assertTrue(ChatSteps.findId<View>(R.id.tvClose) == null)
        ChatSteps.shot(call, "voice-call")

        // The service drops the call: pongs stop, and after four missed ones the app says the call ended.
        voiceCall().addProperty("status", 3)
        AppLauncher.waitUntil("the call-ended dialog", 30_000) { ChatSteps.findId<View>(R.id.tvClose) != null }
        ChatSteps.shot(call, "voice-call-ended")
        ChatSteps.tapId(R.id.tvClose)
        AppLauncher.waitUntil("the call screen closed") { call.isFinishing }
        ChatSteps.screen = chat

        // Hanging up ends the call at the backend, and its record shows in the chat.
        assertEquals(4, voiceCall().get("status").asInt)
        val record = backend.chats(user).single { it.get("contentType").asString == "voiceCallRecord" }
        assertTrue(record.get("content").asString, Regex("通话时长 \\d\\d:\\d\\d").matches(record.get("content").asString))
        AppLauncher.waitUntil("the call record in the chat") { UserSteps.messages(chat).contains(record.get("content").asString) }
        ChatSteps.shot(chat, "voice-call-record")

        // The user calls again and leaves the connected call with the back key, not the hang-up button:
        // the call still ends at the backend, which stops the role's voice agent and writes the call's record.
        ChatSteps.pause()
        tapPanelItem(chat, "语音通话")
        val again = AppLauncher.follow(null, VoiceCallActivity::class.java)
        AppLauncher.waitUntil("the second call connected") { again.binding.tvTitle.text == "通话中" }
        again.onBackPressed()
        AppLauncher.waitUntil("the second call screen gone") { again.isDestroyed }
        val second = backend.state.getAsJsonArray("voiceCalls")[1].asJsonObject
        AppLauncher.waitUntil("the second call ended at the backend") {
            second.get("status").asInt == 4 && backend.chats(user).count { it.get("contentType").asString == "voiceCallRecord" } == 2
        }
    }

    /** The CDN stand-in has no ringtone (404), so the phone's player fails to load it, as a phone's would; the app calls on without it. */
    private fun ringtoneNotOnTheCdn() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("music_call_phone.mp3".asOnline()), java.io.IOException("404"))
    }

    /** Opens the chat's more panel and taps its item [title], scrolling the panel's grid to it. */
    private fun tapPanelItem(chat: android.app.Activity, title: String) {
        val input = UserSteps.find(chat.window.decorView, com.ixbevia.coslove.mvp.chat.ChatInputView::class.java)!!.binding!!
        if (!input.btnMore.isSelected) input.btnMore.performClick()
        ChatSteps.idle(500)
        val grid = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.moreRecycleView)
        val index = (grid.adapter as com.ixbevia.coslove.base.adapter.BindingAdapter).models!!
            .indexOfFirst { (it as com.ixbevia.coslove.bean.ChatBottomItem).title == title }
        grid.scrollToPosition(index)
        ChatSteps.idle()
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        ChatSteps.idle()
    }
}
