package com.ixbevia.coslove.account

import android.view.KeyEvent
import android.view.View
import backend.BackendStandIn
import backend.notice
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.mvp.teenager.TeenagerActivity
import com.ixbevia.coslove.mvp.teenager.TeenagerDialog
import com.ixbevia.coslove.mvp.teenager.TeenagerOpenActivity
import com.ixbevia.coslove.mvp.teenager.TeenagerPassWordActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.widget.CodeInputView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** An account job against the backend stand-in, from the app's start (see AccountJobsTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeenagerModeJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /** Job 53: teenager mode from the main screen's notice: a 4-digit password turns it on; a different password can't turn it off, the same one does. */
    @Test
    fun teenagerModeOpensWithAPasswordAndClosesOnlyWithTheSameOne() {
        val main = UserSteps.newUser(backend, "13600136000")
        AppLauncher.waitUntil("the teenager notice") { ShadowDialog.getLatestDialog() is TeenagerDialog }
        val notice = ShadowDialog.getLatestDialog()
        AccountSteps.screenshot(notice, File("target/account/teenager-notice.png"))
        notice.findViewById<View>(R.id.btnOpen).performClick()
        val open = AppLauncher.follow(main, TeenagerOpenActivity::class.java)
        AppLauncher.screenshot(open, File("target/account/teenager-open.png"))
        open.findViewById<View>(R.id.btnOpen).performClick()
        val setPassword = AppLauncher.follow(null, TeenagerPassWordActivity::class.java)
        AppLauncher.screenshot(setPassword, File("target/account/teenager-password.png"))
        setPassword.findViewById<CodeInputView>(R.id.passWordInput).editText!!.setText("2580")
        val teen = AppLauncher.follow(null, TeenagerActivity::class.java)
        assertEquals("青少年模式设置成功", AccountSteps.toast())
        assertEquals("2580", backend.users.getValue("13600136000").get("teenPassword").asString)
        AppLauncher.screenshot(teen, File("target/account/teenager-home.png"))

        teen.onBackPressed()
        val close = AppLauncher.follow(null, TeenagerPassWordActivity::class.java)
        assertTrue(UserSteps.textsOn(close).contains("输入密码关闭"))
        val input = close.findViewById<CodeInputView>(R.id.passWordInput).editText!!
        input.setText("1234")
        AppLauncher.waitUntil("the wrong password's message") { AccountSteps.toast() == "密码错误，请重新输入" }
        assertTrue(KvModel.isInTeenagerMode)
        repeat(4) {
            input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        }
        input.setText("2580")
        AppLauncher.follow(null, MainActivity::class.java)
        assertEquals("关闭成功", AccountSteps.toast())
        assertFalse(KvModel.isInTeenagerMode)
        assertFalse(backend.users.getValue("13600136000").has("teenPassword"))
    }
}
