package com.ixbevia.coslove.start

import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.ixbevia.coslove.R
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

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
        val main = UserSteps.newUser(backend, phone)
        assertTrue(backend.users.containsKey(phone))
        // The user looks at the main screen while it catches up with the chat list's messages, at sign-in and as it opens again.
        AppLauncher.waitUntil("the chat list's catch-up") { backend.answered.count { it.startsWith("/chat/aiGroup/v1/fetchAiGroupMsg ") } >= 2 }
        UserSteps.firstRole(main).performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        val greeting = "嗨，我是林夏！今天过得怎么样？"
        // The user types once the chat shows, with the role's greeting.
        AppLauncher.waitUntil("the role's greeting") { UserSteps.messages(chat).contains(greeting) }
        UserSteps.say(chat, "你好")
        UserSteps.say(chat, "今天过得怎么样")
        assertTrue(UserSteps.messages(chat).containsAll(listOf("你好", "我是林夏。你说「你好」，我听到了。", "今天过得怎么样")))
        println("== chat screen: ${AppLauncher.screenshot(chat, File("target/start/chat.png").absoluteFile)} ==")
        chat.finish()
        UserSteps.tapTab(main, "消息")
        AppLauncher.waitUntil("the conversation in the chat list") { UserSteps.textsOn(main).let { it.contains("林夏") && it.contains("今天过得怎么样") } }
        // Reopened from the list, the chat lists the role's greeting first, before the user's words.
        val row = { v: View -> generateSequence(v) { it.parent as? View }.firstOrNull { it.id == R.id.rootLayout } }
        row(UserSteps.find(main.window.decorView, TextView::class.java) { it.text == "林夏" && row(it) != null }!!)!!.performClick()
        val again = AppLauncher.follow(main, ChatDetailActivity::class.java)
        AppLauncher.waitUntil("the chat again") { UserSteps.messages(again).contains("你好") }
        assertEquals(listOf(greeting, "你好"), UserSteps.messages(again).take(2))
    }
}
