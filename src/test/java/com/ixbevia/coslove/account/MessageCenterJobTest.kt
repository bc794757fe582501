/*
 * Drives the app from launch against a local backend loaded from seed.json and checks the message
 * center's notices end to end. Once the seeded user has opened the tab and the chat list has
 * caught up, notices are pushed through the backend and the unread badge on the message-center row
 * is watched as it rises. The test then opens the center and follows a notice into the chat it
 * links to. It checks that coming back clears the badge and that a later notice sets it again.
 */
package com.ixbevia.coslove.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.notice
import com.google.gson.JsonObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.msg.MsgCenterActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** An account job against the backend stand-in, from the app's start (see AccountJobsTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageCenterJobTest {
    /**
     * JUnit makes a fresh instance per test, so each test starts its own backend, which stop shuts
     * down afterwards.
     */
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /** Job 22: two notices pushed to the signed-in user show in the message center; reading clears the unread mark, and a new pushed notice marks it again. */
    @Test
    fun messageCenterShowsNoticesAndClearsTheUnreadMark() {
        val main = AccountSteps.seedUser(backend)
        AccountSteps.tapTab(main, "消息")
        // The catch-up ends in a list read from the phone's store; a notice that comes before that read lands would be overwritten.
        AppLauncher.waitUntil("the chat list caught up") { KvModel.lastMsgReqTime["200001"] > 0 && "世界频道" in AppLauncher.visibleTexts(main) }
        AccountSteps.idle(2)
        val user = backend.users.getValue(AccountSteps.SEED_PHONE)
        // Pushes one notice to the signed-in user; from is null for system notices.
        fun notice(kind: String, from: String?, text: String, url: String) = backend.notice(user, JsonObject().apply {
            addProperty("kind", kind); addProperty("from", from); addProperty("text", text); addProperty("url", url)
        })
        // Finds the chat list's row whose title is the message center; null while the list or that
        // row is not laid out.
        fun notifyRow(): View? = UserSteps.find(main.window.decorView, RecyclerView::class.java) { it.id == R.id.recycleView }?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { row -> UserSteps.find(row, TextView::class.java) { it.id == R.id.tvTitle && it.text == "消息中心" } != null }
        }
        // The badge text, or null when the badge is hidden, which is how a cleared unread mark
        // reads.
        fun unread(): String? = notifyRow()?.findViewById<TextView>(R.id.unReadNum)?.takeIf { it.isShown }?.text?.toString()
        notice("like", "夏目", "你和林夏的记忆胶囊收到了一个赞", "blackcoslove://com.ixbevia.coslove/chat?role=lin_xia")
        AppLauncher.waitUntil("the message center's row with an unread notice") { unread() == "1" }
        AccountSteps.idle(2)
        notice("system", null, "完善头像和昵称后，就能加入世界频道啦", "https://web-m.app-host.example/help/index.html")
        AppLauncher.waitUntil("the second unread notice") { unread() == "2" }

        notifyRow()!!.performClick()
        val center = AppLauncher.follow(null, MsgCenterActivity::class.java)
        AppLauncher.waitUntil("the notices") { UserSteps.textsOn(center).contains("系统通知") }
        val texts = UserSteps.textsOn(center)
        // The like notice is listed by a title built from its sender rather than by its pushed
        // text, while the system notice shows its text as pushed.
        assertTrue(texts, texts.contains("夏目 赞了你") && texts.contains("完善头像和昵称后，就能加入世界频道啦"))
        AppLauncher.screenshot(center, File("target/account/message-center.png"))
        // Picks the like notice by its red dot, so it must still be unread when the center opens.
        val likeItem = UserSteps.find(center.window.decorView, View::class.java) { panel ->
            panel.id == R.id.clMsgPanel && panel.findViewById<View>(R.id.vRedDot).isShown &&
                panel.findViewById<TextView>(R.id.tvTittle).text == "夏目 赞了你"
        }!!
        likeItem.performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        // The role query parameter of the notice's url reaches the chat screen as its "role"
        // extra.
        assertEquals("lin_xia", chat.intent.getStringExtra("role"))
        chat.finish()
        center.finish()
        AppLauncher.waitUntil("the unread mark cleared") { unread() == null }
        // Reading leaves the backend's stored notices in place: both remain as notify messages.
        assertTrue(backend.messages.getValue("200001").filter { it.get("role").asString == "notify" }.size == 2)

        notice("comment", "顾辰", "写得真好", "blackcoslove://com.ixbevia.coslove/chat?role=gu_chen")
        // The earlier notices were read, so the count restarts at 1, and the comment shows under
        // its sender's name on the main screen.
        AppLauncher.waitUntil("the new notice marked") { unread() == "1" && UserSteps.textsOn(main).contains("顾辰 评论了你") }
    }
}
