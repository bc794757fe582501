/*
 * Drives the app's push, telemetry, log-upload and share paths under Robolectric, with
 * FreshProcessRunner running each test, against a backend seeded from JSON whose recorded requests
 * are the evidence. Tests act through the UserSteps, ChatSteps and AppLauncher helpers, then poll
 * backend.records(...) with AppLauncher.waitUntil because reports and uploads arrive
 * asynchronously. Push taps are simulated by tapNotification, which starts PushJumpActivity with a
 * JPush-shaped message. Share checks read toasts, the clipboard and the WebView bridge's last
 * evaluated script.
 */
package com.ixbevia.coslove.services

import com.ixbevia.coslove.start.FreshProcessRunner
import android.content.ClipboardManager
import android.content.Intent
import android.webkit.WebView
import backend.BackendStandIn
import backend.records
import backend.solidPng
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonObject
import com.ixbevia.coslove.PushJumpActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.douyinapi.DouYinEntryActivity
import com.ixbevia.coslove.douyinapi.DouYinShareReceiver
import com.ixbevia.coslove.chat.ChatSteps
import com.ixbevia.coslove.mvp.chat.ChatInputView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Outside services: push, share and third-party sign-in, telemetry and logs. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServicesJobsTest {
    /**
     * JUnit builds one instance per test method, so each test gets its own backend loaded from the
     * seed file, and stop() shuts it down afterwards.
     */
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))
    /**
     * A getter rather than a stored value, so every use reads the application current at that
     * moment instead of one captured when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, including failing ones, so the backend is stopped even when an
     * assertion throws.
     */
    @After
    fun stop() = backend.stop()

    /**
     * The push service registers the phone: the app reports its id to the message centre and the push callback,
     * again once the user signs in. A tapped notification opens the role's chat or the page it names; the app's
     * own local notification opens the chat.
     */
    @Test
    fun pushRegistersThePhoneAndNotificationsOpenTheirScreens() {
        // The nanoTime remainder, which is below 100000, varies the id between runs; it is set
        // before sign-in so that both the signed-out and the signed-in reports can carry it.
        val rid = "1a0018970a" + System.nanoTime() % 100000
        JPushInterface.setRegistrationID(rid)
        UserSteps.newUser(backend)
        val memberId = UserSteps.user(backend).get("memberId").asString
        AppLauncher.waitUntil("the signed-in token report") {
            backend.records("pushTokens").any { it.asJsonObject.get("userId").asString == memberId }
        }
        // Every recorded token must equal the id, including any report sent before sign-in, so
        // both reports carried the same registration id.
        assertTrue(backend.records("pushTokens").all { it.asJsonObject.get("token").asString == rid })
        // pushCallbacks records are plain strings holding member ids, not objects.
        AppLauncher.waitUntil("the push callback") { memberId in backend.records("pushCallbacks").map { it.asString } }
        AppLauncher.waitUntil("the push report") {
            // The safe call yields null for events without mobile_token, so those events never
            // match instead of throwing.
            backend.records("events").any { it.asJsonObject.getAsJsonObject("properties").get("mobile_token")?.asString == rid }
        }

        val roles = backend.roles()
        // The backend serves this avatar URL, and all three taps reuse it.
        val avatar = backend.serve("avatar.png", "image/png", solidPng("#E91E63"))
        // An empty openUrl is present but blank, and the tap must still land on the role's chat.
        tapNotification(roles[1].get("role").asString, roles[1].get("nickname").asString, avatar, "")
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        assertEquals(roles[1].get("role").asString, chat.intent.getStringExtra("role"))
        AppLauncher.screenshot(chat, File("target/services/push-chat.png"))
        // The message argument is the list of on-screen texts, so a failure shows what the chat
        // displayed.
        assertTrue(UserSteps.textsOn(chat), UserSteps.textsOn(chat).contains(roles[1].get("nickname").asString))

        // With a non-empty openUrl, the tap must open BrowserActivity with exactly this URL under
        // KEY_URL.
        val page = "${backend.baseUrl}/activity/summer?from=push"
        tapNotification(roles[0].get("role").asString, roles[0].get("nickname").asString, avatar, page)
        val browser = AppLauncher.follow(null, BrowserActivity::class.java)
        assertEquals(page, browser.intent.getStringExtra(BrowserActivity.KEY_URL))

        // A chat's push whose message carries no open URL at all opens the chat too.
        tapNotification(roles[2].get("role").asString, roles[2].get("nickname").asString, avatar, null)
        assertEquals(roles[2].get("role").asString, AppLauncher.follow(null, ChatDetailActivity::class.java).intent.getStringExtra("role"))

        // The local-notification path skips PushJumpActivity and broadcasts the chat extras
        // straight to NotificationReceiver.
        app.sendBroadcast(Intent(app, NotificationReceiver::class.java)
            .putExtra("role", roles[2].get("role").asString).putExtra("nickname", roles[2].get("nickname").asString).putExtra("avatar", avatar))
        val local = AppLauncher.follow(null, ChatDetailActivity::class.java)
        assertEquals(roles[2].get("role").asString, local.intent.getStringExtra("role"))
    }

    /** Taps a JPush notification: JPush opens PushJumpActivity with the message, whose n_extras.url holds the app's JSON. */
    private fun tapNotification(role: String, nickname: String, avatar: String, openUrl: String?) {
        // The app's own payload: openUrl is left out entirely when null, which differs from the
        // empty string used above. msgId gets a fresh nanoTime so that no two taps share an id.
        val url = JsonObject().apply {
            addProperty("role", role)
            addProperty("nickname", nickname)
            addProperty("avatarUrl", avatar)
            if (openUrl != null) addProperty("openUrl", openUrl)
            addProperty("msgId", "m" + System.nanoTime())
            addProperty("contentType", "chat")
        }
        // JPush's message wraps the payload: n_extras.url holds it as a JSON string inside the
        // JSON, not as a nested object.
        val message = JsonObject().apply {
            addProperty("msg_id", System.nanoTime().toString())
            addProperty("rom_type", 0)
            add("n_extras", JsonObject().apply { addProperty("url", url.toString()) })
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an activity.
        app.startActivity(Intent(app, PushJumpActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("JMessageExtra", message.toString()))
    }

    /**
     * Telemetry runs behind the user's back: the start is reported to the report host and /app/v1/track, a tap in the
     * chat is reported as its event, the log library uploads its zipped logs for the task that the seed holds, and the
     * first start's note goes to the SLS error log.
     */
    @Test
    fun startAndChatAreReportedAndTheLogsUploadedForTheirTask() {
        // Opening the chat signs the user in and starts the app, which produces the start events
        // awaited below.
        val chat = ChatSteps.openChat(backend)
        val memberId = UserSteps.user(backend).get("memberId").asString
        AppLauncher.waitUntil("the start's events") {
            events().any { it.get("event").asString == "request" && it.getAsJsonObject("properties").get("obj_id").asString == "app_open_times" }
        }
        AppLauncher.waitUntil("the signed-in start at /app/v1/track") {
            backend.records("tracks").any { it.asJsonObject.get("type").asString == "startup" && it.asJsonObject.get("memberId").asString == memberId }
        }

        UserSteps.find(chat.window.decorView, ChatInputView::class.java)!!.binding!!.btnMore.performClick()
        AppLauncher.waitUntil("the chat's event") {
            events().any { event ->
                val properties = event.getAsJsonObject("properties")
                event.get("event").asString == "click" && properties.get("obj_id").asString == "more_function_click" &&
                    properties.get("obj_type").asString == "chat" && properties.get("sa_login_id").asString == memberId
            }
        }

        // The longer 30-second limit allows for the log library zipping and uploading in the
        // background.
        AppLauncher.waitUntil("the log upload", 30_000) { backend.records("logUploads").size() > 0 }
        val upload = backend.records("logUploads")[0].asJsonObject
        assertEquals("log-task-1", upload.get("taskId").asString)
        // The stored file is keyed by the part of the upload URL after the last "/files/"; .second
        // is its bytes, whose length must match the reported size.
        val zip = backend.files[upload.get("url").asString.substringAfterLast("/files/")]!!.second
        assertEquals(upload.get("size").asInt, zip.size)
        // A zip (its entries encrypted with the library's password) whose digest the app sent with it.
        assertEquals("PK", String(zip, 0, 2, Charsets.ISO_8859_1))
        // Each digest byte is formatted as two lowercase hex digits, and the app's value is
        // lowercased too, so only the digest itself is compared, not its letter case.
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(zip).joinToString("") { "%02x".format(it) }
        assertEquals(md5, upload.get("fileMd5").asString.lowercase())
        // The backend marks the seeded task done once the upload for it has arrived.
        assertTrue(backend.state.getAsJsonArray("logTasks")[0].asJsonObject.get("done").asBoolean)

        AppLauncher.waitUntil("the first start's error-log entry", 30_000) {
            // The match runs on the whole record's text, so the note may sit in any field.
            backend.records("errorLogs").any { it.toString().contains("first start app") }
        }
    }

    /**
     * Flattens the recorded events into objects for the property checks in the start and chat
     * waits.
     */
    private fun events() = backend.records("events").map { it.asJsonObject }

    /**
     * A chat's long image is shared: with no WeChat, QQ, Douyin, XHS or Kwai on the phone each tap gets the app's
     * message, and the QQ share first copies the share text; the invite page's WeChat sign-in gets the app's failure
     * answer. Douyin's answer screen closes once Douyin says the user stayed there.
     */
    @Test
    fun sharesWithoutTheAppsTellTheUserAndWeChatSignInFails() {
        val chat = ChatSteps.openChat(backend)
        UserSteps.say(chat, "今天画了一只猫")
        UserSteps.say(chat, "送给你")
        // The reply must match the backend's answer to "送给你" exactly, because rowView finds rows
        // by their text.
        val reply = "我是林夏。你说「送给你」，我听到了。"
        ChatSteps.rowView(chat, reply, R.id.btnShare).performClick()
        // Lets queued work from the share click finish before the rows are tapped.
        ChatSteps.idle()
        ChatSteps.rowView(chat, "今天画了一只猫", R.id.rootLayout).performClick()
        ChatSteps.rowView(chat, reply, R.id.rootLayout).performClick()
        UserSteps.find(chat.window.decorView, ChatInputView::class.java)!!.binding!!.btnCreateImage.performClick()
        // The image is drawn while the app shows its "生成中…" dialog; the share panel opens with it.
        AppLauncher.waitUntil("the long image's share panel", 300_000) { ChatSteps.findText("QQ分享") != null }
        ChatSteps.shot(chat, "share-long-image")

        ChatSteps.tapText("QQ分享")
        AppLauncher.waitUntil("the QQ message") { ChatSteps.latestToast() == "抱歉，您还没有安装QQ" }
        // The clipboard must hold the seed's share text, so the QQ tap copied it even though QQ is
        // missing.
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertEquals(backend.seedOf("share").get("clipboard").asString, clip)
        // Douyin's message also covers an unsuitable version, so its expected text differs from
        // the other two.
        for ((platform, message) in listOf("小红书" to "抱歉，您还没有安装小红书", "快手" to "抱歉，您还没有安装快手", "抖音" to "抱歉，您还没有安装抖音或版本不符合")) {
            ChatSteps.pause()
            ChatSteps.tapText(platform)
            AppLauncher.waitUntil("the $platform message") { ChatSteps.latestToast() == message }
        }

        // Douyin hands its answer to the app's entry screen; the stand-in can't read it, and the screen waits
        // until Douyin's broadcast says the user stayed in Douyin after sharing.
        app.startActivity(Intent(app, DouYinEntryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("_bytedance_params_type", 4).putExtra("_bytedance_params_error_code", 0))
        val entry = AppLauncher.follow(null, DouYinEntryActivity::class.java)
        ChatSteps.idle()
        // After idling, the entry screen is still open: the answer extras alone do not close it.
        assertTrue(!entry.isFinishing)
        app.sendBroadcast(Intent(DouYinShareReceiver.ACTION_STAY_IN_TT).setClass(app, DouYinShareReceiver::class.java))
        // Only the stay-in-Douyin broadcast makes the entry screen finish.
        AppLauncher.waitUntil("Douyin's screen closing") { entry.isFinishing }

        // The invite page under the image: it signs in with WeChat through the bridge, and gets the failure.
        ChatSteps.pause()
        ChatSteps.tapText(backend.seedOf("share").get("guideText").asString)
        val page = AppLauncher.follow(null, BrowserActivity::class.java)
        val web = UserSteps.find(page.window.decorView, WebView::class.java)!!
        // _dsbridge is the JavaScript interface the page calls; its call method is reached by
        // reflection with isAccessible set, so it can be invoked from the test.
        val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, "business.wxOauth", "{\"data\":{},\"_dscbstub\":\"cb_wxOauth\"}")
        // _dscbstub names the callback, so the app answers by evaluating a script that begins with
        // cb_wxOauth(.
        AppLauncher.waitUntil("the page's answer") { shadowOf(web).lastEvaluatedJavascript.orEmpty().startsWith("cb_wxOauth(") }
        val answer = shadowOf(web).lastEvaluatedJavascript
        // The answer's JSON is passed inside the script as a string, so its quotes appear
        // backslash-escaped around the code "-1".
        assertTrue(answer, answer.contains("\\\"code\\\":\\\"-1\\\"") && answer.contains("not installed"))
    }
}
