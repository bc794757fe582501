package com.ixbevia.coslove.live

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.ixbevia.coslove.mvp.card.GetCardActivity
import com.ixbevia.coslove.mvp.videocall.VideoCallingActivity
import com.ixbevia.coslove.mvp.videocall.dialog.CallRemindDialog
import com.ixbevia.coslove.mvp.videocall.dialog.CallingQuitDialog
import com.ixbevia.coslove.web.BrowserFragment
import com.ixbevia.coslove.web.api.CommonJsApi
import com.ixbevia.lib.web.dsbridge.CompletionHandler
import com.ixbevia.lib.web.dsbridge.DWebView
import com.ixbevia.lib_router.ARouterUtils
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.getCallBgUrl
import android.view.View
import backend.BackendStandIn
import com.ixbevia.coslove.R
import com.ixbevia.coslove.chat.ChatSteps
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.FreshProcessRunner
import com.ixbevia.coslove.start.UserSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A video call with a role, from a card. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoCallJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() {
        durationScale(1f)
        backend.stop()
    }

    /** The phone's animator duration scale (Android's developer setting; 0 turns animations off). */
    private fun durationScale(scale: Float) {
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, scale)
    }

    @Test
    fun videoCallFromACardIsAnsweredThenMissedAndBothAreRecordedInTheRolesChat() {
        UserSteps.newUser(backend)
        val user = UserSteps.user(backend)
        ringtoneNotOnTheCdn()
        // The phone's animations are off (its developer setting): the call screen's pulse repeats 99999 times.
        durationScale(0f)
        // The card page opens the card screen by its route, with the page's address.
        ARouterUtils.go("/card/GetCardActivity", Bundle().apply {
            putString("url", "https://web-m.app-host.example/fetter/card.html")
            putString("type", "single")
        })
        val card = AppLauncher.follow(null, GetCardActivity::class.java)
        ChatSteps.screen = card
        // The page's bridge: common.openVideoCall with the card and its role.
        val page = CommonJsApi(BrowserFragment(), DWebView(card))
        val answers = mutableListOf<String>()
        val handler = object : CompletionHandler<String> {
            override fun complete() {}
            override fun complete(retValue: String?) { answers += retValue.orEmpty() }
            override fun setProgressData(value: String?) {}
        }
        val png = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 160)) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val avatar = backend.serve("lin_xia.png", "image/png", png)
        // A page that leaves out the avatar gets the bridge's error, and no call comes.
        page.openVideoCall(JSONObject().apply { put("cardId", 1001); put("nickname", "林夏") }.toString(), handler)
        assertTrue(answers.last(), answers.last().contains("cardId or nickname or avatarUrl is null"))
        val call = JSONObject().apply { put("cardId", 1001); put("nickname", "林夏"); put("avatarUrl", avatar) }.toString()

        // The call comes; the user answers, and the card's clip plays as the call, with the role's lines as captions.
        page.openVideoCall(call, handler)
        val ringing = waitForRinging()
        ChatSteps.shot(card, "video-call-ringing")
        ringing.findViewById<View>(R.id.btnConnect).performClick()
        val calling = AppLauncher.follow(null, VideoCallingActivity::class.java)
        val screen = calling.binding
        // Closing before the clip's end asks first; the user goes on with the call.
        screen.btnClose.performClick()
        val quit = ShadowDialog.getLatestDialog() as CallingQuitDialog
        ChatSteps.shot(calling, "video-call-quit")
        quit.findViewById<TextView>(R.id.btnEnter).performClick()
        assertTrue(!quit.isShowing && !calling.isFinishing)
        AppLauncher.waitUntil("the call tracked") { backend.state.getAsJsonArray("videoCalls")?.size() == 1 }
        assertEquals("lin_xia", backend.state.getAsJsonArray("videoCalls")[0].asJsonObject.get("role").asString)
        assertEquals("接通中...", screen.tipText.text.toString())
        AppLauncher.waitUntil("the role's first line") { screen.tvContent.text.toString() == "是你呀，终于接通了" }
        assertEquals("林夏", screen.tvNickname.text.toString())
        ChatSteps.shot(calling, "video-call-calling")
        // The one-second clip ends: the hang-up button shows; the user hangs up, and the answered call is written into the role's chat.
        AppLauncher.waitUntil("the clip's end") { screen.btnHangUp.visibility == View.VISIBLE }
        assertTrue(calling.isPlayCompletion)
        assertTrue(!calling.isFinishing)
        screen.btnHangUp.performClick()
        AppLauncher.waitUntil("the answered call in the role's chat", 30_000) { backend.chats(user).any { it.get("contentType").asString == "video_chat" } }
        val answered = backend.chats(user).single { it.get("contentType").asString == "video_chat" }
        assertEquals("已接听", answered.get("content").asString)
        assertEquals(1, answered.get("isAnswer").asInt)
        assertEquals("1001", answered.get("relatedId").asString)
        AppLauncher.waitUntil("the call screen closed") { calling.isFinishing }

        // The role calls again; the user hangs up, and the missed call is written into the role's chat.
        ChatSteps.pause()
        page.openVideoCall(call, handler)
        val again = waitForRinging()
        again.findViewById<View>(R.id.btnHangUp).performClick()
        AppLauncher.waitUntil("the missed call in the role's chat", 30_000) { backend.chats(user).count { it.get("contentType").asString == "video_chat" } == 2 }
        val record = backend.chats(user).last { it.get("contentType").asString == "video_chat" }
        assertEquals("lin_xia", record.get("role").asString)
        assertEquals("1001", record.get("relatedId").asString)
        assertEquals(0, record.get("isAnswer").asInt)
        AppLauncher.waitUntil("the ringing closed") { !again.isShowing }
    }

    /** The CDN stand-in has no ringtone or hang-up sound (404), so the phone's player fails to load it, as a phone's would; the app calls on without it. */
    private fun ringtoneNotOnTheCdn() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("music_call_phone.mp3".asOnline()), java.io.IOException("404"))
        ShadowMediaPlayer.addException(DataSource.toDataSource("music_call_hang_up2.mp3".asOnline()), java.io.IOException("404"))
    }

    /** The incoming call banner, once the card's video is known. */
    private fun waitForRinging(): CallRemindDialog {
        AppLauncher.waitUntil("the call banner") {
            (ShadowDialog.getLatestDialog() as? CallRemindDialog)?.let { it.isShowing && it.findViewById<TextView>(R.id.pushName).text == "林夏" } == true
        }
        ChatSteps.idle(1000)
        return ShadowDialog.getLatestDialog() as CallRemindDialog
    }

    /** A call whose background has no address: it is handed to the image view as it is, which shows its placeholder. */
    @Test
    fun aCallBackgroundWithoutAnAddressIsHandedOnAsItIs() {
        assertNull((null as String?).getCallBgUrl())
        assertEquals("", "".getCallBgUrl())
    }
}
