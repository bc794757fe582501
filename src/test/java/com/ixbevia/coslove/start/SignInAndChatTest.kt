package com.ixbevia.coslove.start

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.ixbevia.coslove.R
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The app against the backend stand-in: a new user signs in by SMS code from the discover tab, then chats with a role. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInAndChatTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))
    private val phone = "13800138000"

    @After
    fun stop() = backend.stop()

    @Test
    fun newUserSignsInChatsWithARoleAndFindsTheChatInTheList() {
        // newUser signs in a new user with this phone number and returns the main screen.
        val main = UserSteps.newUser(backend, phone)
        assertTrue(backend.users.containsKey(phone))
        // The user looks at the main screen while it catches up with the chat list's messages, at sign-in and as it opens again.
        AppLauncher.waitUntil("the chat list's catch-up") { backend.answered.count { it.startsWith("/chat/aiGroup/v1/fetchAiGroupMsg ") } >= 2 }
        UserSteps.firstRole(main).performClick()
        // With null as the current activity, the step waits only for the chat that the tap starts.
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        val greeting = "嗨，我是林夏！今天过得怎么样？"
        // The user types once the chat shows, with the role's greeting.
        AppLauncher.waitUntil("the role's greeting") { UserSteps.messages(chat).contains(greeting) }
        UserSteps.say(chat, "你好")
        UserSteps.say(chat, "今天过得怎么样")
        assertTrue(UserSteps.messages(chat).containsAll(listOf("你好", "我是林夏。你说「你好」，我听到了。", "今天过得怎么样")))
        println("== chat screen: ${AppLauncher.screenshot(chat, File("target/start/chat.png").absoluteFile)} ==")
        // finish only marks the chat finished. The next wait or follow destroys it and resumes
        // main.
        chat.finish()
        // Row 1, the second laid-out row of the role list, opens a chat with a second role.
        UserSteps.find(main.window.decorView, RecyclerView::class.java) { it.id == R.id.rcy && it.childCount > 1 }!!.getChildAt(1).performClick()
        AppLauncher.follow(null, ChatDetailActivity::class.java).also { UserSteps.say(it, "晚上好") }.finish()
        UserSteps.tapTab(main, "消息")
        AppLauncher.waitUntil("the conversation in the chat list") { UserSteps.textsOn(main).let { it.contains("林夏") && it.contains("今天过得怎么样") } }
        // Reopened from the list, the chat lists the role's greeting first, before the user's words.
        val row = { v: View -> generateSequence(v) { it.parent as? View }.firstOrNull { it.id == R.id.rootLayout } }
        // Other views say 林夏 too, so the match must sit inside a row.
        row(UserSteps.find(main.window.decorView, TextView::class.java) { it.text == "林夏" && row(it) != null }!!)!!.performClick()
        val again = AppLauncher.follow(main, ChatDetailActivity::class.java)
        AppLauncher.waitUntil("the chat again") { UserSteps.messages(again).contains("你好") }
        assertEquals(listOf(greeting, "你好"), UserSteps.messages(again).take(2))
        again.finish()
        // The list must show 顾辰, the newest chat, above 林夏 before the pinning.
        AppLauncher.waitUntil("both chats, the newest first") { names(main).filter { it == "顾辰" || it == "林夏" } == listOf("顾辰", "林夏") }
        // The list reloads at most once in 5 s, by the wall clock (MessageViewModel.requestMsgHistory): the user looks at it that long before pinning.
        Thread.sleep(5_000)
        longPress(main, "林夏", "置顶")
        AppLauncher.waitUntil("林夏 pinned first") { names(main).first() == "林夏" }
        longPress(main, "顾辰", "删除")
        ShadowDialog.getLatestDialog().apply { assertEquals("确定要删除该聊天吗？", findViewById<TextView>(R.id.title).text.toString()) }.findViewById<View>(R.id.btnEnter).performClick()
        AppLauncher.waitUntil("顾辰 deleted") { "顾辰" !in names(main) && backend.chats(UserSteps.user(backend)).none { it.get("role").asString == "gu_chen" } }
        assertEquals("林夏", names(main)[0])
        assertTrue(backend.chats(UserSteps.user(backend)).any { it.get("role").asString == "lin_xia" })
    }

    /**
     * Only laid-out children count, so names lists the rows on screen.
     */
    private fun rows(main: Activity) = UserSteps.find(main.window.decorView, RecyclerView::class.java) { it.id == R.id.recycleView }!!
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun names(main: Activity) = rows(main).mapNotNull { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() }

    /** Touches the chat list's row [name] and holds until its menu shows, then taps [item] in it. */
    private fun longPress(main: Activity, name: String, item: String) {
        val row = rows(main).first { it.findViewById<TextView>(R.id.tvTitle)?.text == name }
        // Both events share one down time, so the view reads them as one gesture.
        val now = SystemClock.uptimeMillis()
        // The 1000 ms hold exceeds the long-press timeout. The 300 ms after the release lets the
        // menu show.
        for ((action, wait) in listOf(MotionEvent.ACTION_DOWN to 1000L, MotionEvent.ACTION_UP to 300L)) {
            MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, row.width * 0.7f, row.height / 2f, 0).also { row.dispatchTouchEvent(it) }.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait))
        }
        // The long press's menu is the latest popup window.
        UserSteps.find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, TextView::class.java) { it.text == item }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
