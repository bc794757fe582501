package com.ixbevia.coslove.account

import android.view.View
import android.widget.EditText
import backend.BackendStandIn
import com.ixbevia.coslove.R
import com.ixbevia.coslove.dialog.InviteCommentsDialog
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.teenager.TeenagerDialog
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.update.AppUpdateDialog
import com.ixbevia.coslove.widget.dialog.AdvertisePopDialog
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
class ConfigPopupsJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /**
     * Job 58: the seed's popup shows once after the teenager notice and its tap opens its link; the update switch,
     * turned off in the seed, hides the newer version; a page's invitation to rate the app takes the user's feedback
     * once (an empty one gets the dialog's message).
     */
    @Test
    fun seedPopupShowsOnceAndSwitchesAndInvitationsFollowTheServer() {
        val main = UserSteps.newUser(backend, "13200132000")
        AppLauncher.waitUntil("the teenager notice") { ShadowDialog.getLatestDialog() is TeenagerDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnKnow).performClick()
        AppLauncher.waitUntil("the seed's popup") { ShadowDialog.getLatestDialog() is AdvertisePopDialog }
        val popup = ShadowDialog.getLatestDialog()
        AccountSteps.idle(1)
        AccountSteps.screenshot(popup, File("target/account/popup.png"))
        assertFalse(ShadowDialog.getShownDialogs().any { it is AppUpdateDialog })
        popup.findViewById<View>(R.id.ivAdvertise).performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        assertEquals("su_yu", chat.intent.getStringExtra("role"))
        assertFalse(popup.isShowing)
        chat.finish()

        AccountSteps.toBackground()
        AccountSteps.idle(5)
        AccountSteps.toForeground(main)
        AccountSteps.idle(3)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AdvertisePopDialog })

        AccountSteps.tapTab(main, "羁绊")
        val page = AccountSteps.page(main)
        page.call("common.triggerEvent", """{"name":"checkShowInviteComments","value":"fetter"}""")
        AppLauncher.waitUntil("the invitation to rate") { ShadowDialog.getLatestDialog() is InviteCommentsDialog }
        val invite = ShadowDialog.getLatestDialog()
        AccountSteps.screenshot(invite, File("target/account/invite-comments.png"))
        invite.findViewById<View>(R.id.btnNotSatisfied).performClick()
        AccountSteps.idle(1)
        invite.findViewById<View>(R.id.btnEnter).performClick()
        assertEquals("请输入反馈内容", AccountSteps.toast())
        invite.findViewById<EditText>(R.id.editView).setText("抽卡动画太长了")
        invite.findViewById<View>(R.id.btnEnter).performClick()
        AppLauncher.waitUntil("the thanks") { AccountSteps.toast() == "感谢你的反馈" && !invite.isShowing }
        val comments = backend.users.getValue("13200132000").getAsJsonArray("inviteComments").map { it.asJsonObject }
        assertTrue(comments.any { it.get("type").asInt == 2 && it.get("content").asString == "抽卡动画太长了" && it.get("source").asString == "fetter" })

        page.call("common.triggerEvent", """{"name":"checkShowInviteComments","value":"fetter"}""")
        AccountSteps.idle(2)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is InviteCommentsDialog })
    }
}
