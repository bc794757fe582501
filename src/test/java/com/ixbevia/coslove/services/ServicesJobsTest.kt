package com.ixbevia.coslove.services

import android.content.Intent
import backend.BackendStandIn
import backend.records
import backend.solidPng
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonObject
import com.ixbevia.coslove.PushJumpActivity
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.push.NotificationReceiver
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.web.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Outside services: push, share and third-party sign-in, telemetry and logs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServicesJobsTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = backend.stop()

    /**
     * The push service registers the phone: the app reports its id to the message centre and the push callback,
     * again once the user signs in. A tapped notification opens the role's chat or the page it names; the app's
     * own local notification opens the chat.
     */
    @Test
    fun pushRegistersThePhoneAndNotificationsOpenTheirScreens() {
        val rid = "1a0018970a" + System.nanoTime() % 100000
        JPushInterface.setRegistrationID(rid)
        UserSteps.newUser(backend)
        val memberId = UserSteps.user(backend).get("memberId").asString
        AppLauncher.waitUntil("the signed-in token report") {
            backend.records("pushTokens").any { it.asJsonObject.get("userId").asString == memberId }
        }
        assertTrue(backend.records("pushTokens").all { it.asJsonObject.get("token").asString == rid })
        AppLauncher.waitUntil("the push callback") { memberId in backend.records("pushCallbacks").map { it.asString } }
        AppLauncher.waitUntil("the push report") {
            backend.records("events").any { it.asJsonObject.getAsJsonObject("properties").get("mobile_token")?.asString == rid }
        }

        val roles = backend.roles()
        val avatar = backend.serve("avatar.png", "image/png", solidPng("#E91E63"))
        tapNotification(roles[1].get("role").asString, roles[1].get("nickname").asString, avatar, "")
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        assertEquals(roles[1].get("role").asString, chat.intent.getStringExtra("role"))
        AppLauncher.screenshot(chat, File("target/services/push-chat.png"))
        assertTrue(UserSteps.textsOn(chat), UserSteps.textsOn(chat).contains(roles[1].get("nickname").asString))

        val page = "${backend.baseUrl}/activity/summer?from=push"
        tapNotification(roles[0].get("role").asString, roles[0].get("nickname").asString, avatar, page)
        val browser = AppLauncher.follow(null, BrowserActivity::class.java)
        assertEquals(page, browser.intent.getStringExtra(BrowserActivity.KEY_URL))

        app.sendBroadcast(Intent(app, NotificationReceiver::class.java)
            .putExtra("role", roles[2].get("role").asString).putExtra("nickname", roles[2].get("nickname").asString).putExtra("avatar", avatar))
        val local = AppLauncher.follow(null, ChatDetailActivity::class.java)
        assertEquals(roles[2].get("role").asString, local.intent.getStringExtra("role"))
    }

    /** Taps a JPush notification: JPush opens PushJumpActivity with the message, whose n_extras.url holds the app's JSON. */
    private fun tapNotification(role: String, nickname: String, avatar: String, openUrl: String) {
        val url = JsonObject().apply {
            addProperty("role", role)
            addProperty("nickname", nickname)
            addProperty("avatarUrl", avatar)
            addProperty("openUrl", openUrl)
            addProperty("msgId", "m" + System.nanoTime())
            addProperty("contentType", "chat")
        }
        val message = JsonObject().apply {
            addProperty("msg_id", System.nanoTime().toString())
            addProperty("rom_type", 0)
            add("n_extras", JsonObject().apply { addProperty("url", url.toString()) })
        }
        app.startActivity(Intent(app, PushJumpActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("JMessageExtra", message.toString()))
    }
}
