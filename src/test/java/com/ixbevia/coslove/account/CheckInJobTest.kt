package com.ixbevia.coslove.account

import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.ixbevia.coslove.R
import com.ixbevia.coslove.dialog.SignInChatMsgDialog
import com.ixbevia.coslove.http.HttpConstant
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.web.BrowserDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** An account job against the backend stand-in, from the app's start (see AccountJobsTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckInJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /** Job 23: the check-in page signs the user in once a day; the role's greeting shows as a floating message and lands in the role's chat. */
    @Test
    fun dailyCheckInGreetsTheUserOnceADay() {
        val main = AccountSteps.seedUser(backend)
        AccountSteps.tapTab(main, "消息")
        val signIn = UserSteps.find(main.window.decorView, View::class.java) { it.id == R.id.btnSignIn }!!
        val redDot = (signIn.parent as View).findViewById<View>(R.id.redDot)
        AppLauncher.waitUntil("the chat list") { signIn.isShown }
        assertEquals(View.VISIBLE, redDot.visibility)
        signIn.performClick()
        var checkIn: BrowserDialog? = null
        AppLauncher.waitUntil("the check-in page") {
            checkIn = main.supportFragmentManager.fragments.filterIsInstance<BrowserDialog>().firstOrNull()
            checkIn?.dialog != null
        }
        val page = AccountSteps.page(checkIn!!.requireDialog())
        val request = """{"type":"post","url":"${HttpConstant.HOST}/member/sign/v1/signIn","requestParam":{}}"""
        val signed = page.call("common.web_nativeRequest", request)!!
        assertTrue(signed, signed.contains("\"signDays\":1"))
        AppLauncher.waitUntil("the role's greeting") { ShadowDialog.getLatestDialog() is SignInChatMsgDialog }
        val greeting = ShadowDialog.getLatestDialog() as SignInChatMsgDialog
        val words = "星野，签到成功！这是你签到的第1天，林夏今天也在等你。"
        assertEquals(words, greeting.findViewById<TextView>(R.id.msgContent).text.toString())
        assertEquals("林夏", greeting.findViewById<TextView>(R.id.roleName).text.toString())
        AccountSteps.screenshot(greeting, File("target/account/check-in-greeting.png"))
        page.call("common.triggerEvent", """{"name":"signSuccess","value":""}""")
        AppLauncher.waitUntil("the signed-in mark") { redDot.visibility == View.GONE }

        val again = page.call("common.web_nativeRequest", request)!!
        assertTrue(again, again.contains("今天已经签到过了，明天再来吧"))
        AccountSteps.idle(1)
        assertTrue(ShadowDialog.getLatestDialog() === greeting)

        greeting.findViewById<View>(R.id.chatMsgLayout).performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        assertEquals("lin_xia", chat.intent.getStringExtra("role"))
        AppLauncher.waitUntil("the greeting in the chat") { UserSteps.messages(chat).contains(words) }
    }
}
