package com.ixbevia.coslove.account

import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import backend.notice
import com.google.gson.JsonObject
import com.ixbevia.coslove.R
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
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /** Job 22: the seed user's two notices in the message center; reading clears the unread mark, and a pushed notice marks a new one. */
    @Test
    fun messageCenterShowsNoticesAndClearsTheUnreadMark() {
        val main = AccountSteps.seedUser(backend)
        val user = backend.users.getValue(AccountSteps.SEED_PHONE)
        AccountSteps.idle(3)
        fun notice(kind: String, from: String?, text: String, url: String) = backend.notice(user, JsonObject().apply {
            addProperty("kind", kind); addProperty("from", from); addProperty("text", text); addProperty("url", url)
        })
        notice("like", "夏目", "你和林夏的记忆胶囊收到了一个赞", "blackcoslove://com.ixbevia.coslove/chat?role=lin_xia")
        notice("system", null, "完善头像和昵称后，就能加入世界频道啦", "https://web-m.app-host.example/help/index.html")
        AccountSteps.tapTab(main, "消息")
        fun notifyRow(): View? = UserSteps.find(main.window.decorView, TextView::class.java) { it.id == R.id.tvTitle && it.text == "消息中心" }
            ?.let { AccountSteps.ancestor(it, R.id.rootLayout) }
        fun unread(): String? = notifyRow()?.findViewById<TextView>(R.id.unReadNum)?.takeIf { it.isShown }?.text?.toString()
        AppLauncher.waitUntil("the message center's row with two unread notices") { unread() == "2" }

        notifyRow()!!.performClick()
        val center = AppLauncher.follow(null, MsgCenterActivity::class.java)
        AppLauncher.waitUntil("the notices") { UserSteps.textsOn(center).contains("系统通知") }
        val texts = UserSteps.textsOn(center)
        assertTrue(texts, texts.contains("夏目 赞了你") && texts.contains("完善头像和昵称后，就能加入世界频道啦"))
        AppLauncher.screenshot(center, File("target/account/message-center.png"))
        val like = UserSteps.find(center.window.decorView, TextView::class.java) { it.text == "夏目 赞了你" }!!
        val likeItem = AccountSteps.ancestor(like, R.id.clMsgPanel)
        assertEquals(View.VISIBLE, (likeItem.parent as View).findViewById<View>(R.id.vRedDot).visibility)
        likeItem.performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        assertEquals("lin_xia", chat.intent.getStringExtra("role"))
        chat.finish()
        center.finish()
        AppLauncher.waitUntil("the unread mark cleared") { unread() == null }
        assertTrue(backend.messages.getValue("200001").filter { it.get("role").asString == "notify" }.size == 2)

        notice("comment", "顾辰", "写得真好", "blackcoslove://com.ixbevia.coslove/chat?role=gu_chen")
        AppLauncher.waitUntil("the new notice marked") { unread() == "1" && UserSteps.textsOn(main).contains("顾辰 评论了你") }
    }
}
