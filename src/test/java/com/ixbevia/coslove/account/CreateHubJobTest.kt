package com.ixbevia.coslove.account

import android.app.Dialog
import android.view.View
import backend.BackendStandIn
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateActivity
import com.ixbevia.coslove.mvp.groupchat.group.create.CreateGroupChatActivity
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.web.BrowserActivity
import com.ixbevia.coslove.widget.dialog.CreateFactoryDialog
import java.io.File
import org.junit.After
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
class CreateHubJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /** Job 9: the center button's create hub; a signed-out user meets the sign-in first, then each choice opens its screen. */
    @Test
    fun createHubOpensEachCreateScreenAfterSignIn() {
        AppLauncher.pointHostsAt(backend.start())
        var main = AppLauncher.launch(MainActivity::class.java)
        fun openHub(): Dialog {
            main.findViewById<View>(R.id.btnCreate).performClick()
            AppLauncher.waitUntil("the create hub") { ShadowDialog.getLatestDialog() is CreateFactoryDialog }
            return ShadowDialog.getLatestDialog()
        }
        openHub().findViewById<View>(R.id.ivCreateAIRole).performClick()
        AccountSteps.signInOnLoginScreen(backend, "13700137000")
        main = UserSteps.pickSex()

        var hub = openHub()
        AccountSteps.idle(1)
        AccountSteps.screenshot(hub, File("target/account/create-hub.png"))
        hub.findViewById<View>(R.id.ivCreateAIRole).performClick()
        val browser = AppLauncher.follow(null, BrowserActivity::class.java)
        assertTrue(browser.intent.getStringExtra(BrowserActivity.KEY_URL)!!.contains("/create-role/"))
        assertFalse(hub.isShowing)
        browser.finish()

        hub = openHub()
        hub.findViewById<View>(R.id.ivCreateAIGroup).performClick()
        AppLauncher.follow(null, CreateGroupChatActivity::class.java).finish()
        openHub().findViewById<View>(R.id.ivCreateStory).performClick()
        AppLauncher.follow(null, CreateStoryActivity::class.java).finish()
        openHub().findViewById<View>(R.id.ivCreateTheater).performClick()
        AppLauncher.follow(null, AiTheaterCreateActivity::class.java).finish()
    }
}
