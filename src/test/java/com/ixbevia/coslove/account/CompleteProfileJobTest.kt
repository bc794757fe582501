package com.ixbevia.coslove.account

import android.graphics.Color
import android.view.View
import android.widget.EditText
import backend.BackendStandIn
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.img.CustomCutActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.widget.dialog.CompleteUserInfoDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** An account job against the backend stand-in, from the app's start (see AccountJobsTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompleteProfileJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /** Job 6: a room turns away a user without an avatar; the dialog takes a nickname and a photo from the gallery, and the profile then shows them. */
    @Test
    fun completeNicknameAndAvatarBeforeJoiningARoom() {
        val main = UserSteps.newUser(backend, "13500135000")
        AccountSteps.tapTab(main, "羁绊")
        val page = AccountSteps.page(main)
        page.call("business.checkJoinGroupCondition", """{"groupId":"666666"}""", answered = false)
        var dialog: CompleteUserInfoDialog? = null
        AppLauncher.waitUntil("the complete-profile dialog") {
            dialog = main.supportFragmentManager.fragments.filterIsInstance<CompleteUserInfoDialog>().firstOrNull()
            dialog?.view?.findViewById<EditText>(R.id.etInput)?.text?.toString() == "用户5000"
        }
        val root = dialog!!.requireView()
        val input = root.findViewById<EditText>(R.id.etInput)
        val confirm = root.findViewById<View>(R.id.tvConfirm)
        root.findViewById<View>(R.id.ivClear).performClick()
        AccountSteps.idle(1)
        assertEquals("", input.text.toString())
        assertFalse(confirm.isEnabled)
        input.setText("晚风")
        AccountSteps.idle(1)
        assertFalse(confirm.isEnabled)

        root.findViewById<View>(R.id.vCard).performClick()
        AccountSteps.pickInGallery(AccountSteps.photo("me.png", Color.rgb(0xE0, 0x6C, 0x75)))
        val cut = AppLauncher.follow(null, CustomCutActivity::class.java)
        AppLauncher.screenshot(cut, File("target/account/cut-avatar.png"))
        AccountSteps.idle(1)
        cut.findViewById<View>(R.id.tvSure).performClick()
        AppLauncher.waitUntil("the uploaded avatar") { confirm.isEnabled }
        AccountSteps.screenshot(dialog!!.requireDialog(), File("target/account/complete-profile.png"))
        confirm.performClick()
        AppLauncher.waitUntil("the saved profile") { UserManager.getInstance().getNickname() == "晚风" }
        val user = backend.users.getValue("13500135000")
        assertEquals("晚风", user.get("nickname").asString)
        val avatar = user.get("avatarUrl").asString
        assertEquals(avatar, UserManager.getInstance().getAvatarUrl())
        assertTrue(backend.files.containsKey(avatar.substringAfterLast("/")))
        AppLauncher.waitUntil("the dialog closed") { main.supportFragmentManager.fragments.none { it is CompleteUserInfoDialog } }
        AppLauncher.waitUntil("the page's answer") { page.lastAnswer().orEmpty().contains("\"groupId\":\"666666\"") }
        assertTrue(page.lastAnswer()!!.contains("\"code\":\"0\""))
    }
}
