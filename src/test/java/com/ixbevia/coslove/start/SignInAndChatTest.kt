package com.ixbevia.coslove.start

import backend.BackendStandIn
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import org.junit.After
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
        UserSteps.firstRole(main).performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        UserSteps.say(chat, "你好")
        UserSteps.say(chat, "今天过得怎么样")
        assertTrue(UserSteps.messages(chat).containsAll(listOf("你好", "我是林夏。你说「你好」，我听到了。", "今天过得怎么样")))
        println("== chat screen: ${AppLauncher.screenshot(chat, File("target/start/chat.png").absoluteFile)} ==")
        chat.finish()
        UserSteps.tapTab(main, "消息")
        AppLauncher.waitUntil("the conversation in the chat list") { UserSteps.textsOn(main).let { it.contains("林夏") && it.contains("今天过得怎么样") } }
    }
}
