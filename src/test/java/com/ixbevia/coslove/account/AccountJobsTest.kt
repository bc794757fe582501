package com.ixbevia.coslove.account

import backend.BackendStandIn
import backend.expireSessions
import backend.signInElsewhere
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import android.app.Dialog
import android.view.View
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateActivity
import com.ixbevia.coslove.mvp.groupchat.group.create.CreateGroupChatActivity
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.web.BrowserActivity
import com.ixbevia.coslove.widget.dialog.CreateFactoryDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The account jobs against the backend stand-in, each from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /** Job 5: the seed user's profile reaches the web page; log out from the page, a sign-in elsewhere, and an expired session each sign the user out. */
    @Test
    fun profileLoadsAndEachWayOfLoggingOutSignsTheUserOut() {
        val main = AccountSteps.seedUser(backend)
        AccountSteps.tapTab(main, "羁绊")
        var page = AccountSteps.page(main)
        page.call("common.updateUserInfo", "{}")
        AppLauncher.waitUntil("the member status") { UserManager.getInstance().isMember() }
        val info = page.call("dataStorage.getData", """{"type":"common","key":"userInfo"}""")!!
        assertTrue(info, info.contains("星野") && info.contains("\"level\":2"))
        assertEquals("200001", UserManager.getInstance().memberId)

        page.call("userState.logout", """{"type":0}""")
        var again = AppLauncher.follow(null, MainActivity::class.java)
        assertFalse(UserManager.getInstance().isLogin())
        assertEquals(again.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast())

        UserSteps.signInFromDiscoverTab(again, backend, AccountSteps.SEED_PHONE)
        AccountSteps.idle(2)
        backend.signInElsewhere(AccountSteps.SEED_PHONE)
        again = AppLauncher.follow(null, MainActivity::class.java)
        AppLauncher.waitUntil("the sign-out") { !UserManager.getInstance().isLogin() }

        UserSteps.signInFromDiscoverTab(again, backend, AccountSteps.SEED_PHONE)
        AccountSteps.idle(2)
        backend.expireSessions(AccountSteps.SEED_PHONE)
        AccountSteps.tapTab(again, "羁绊")
        page = AccountSteps.page(again)
        page.call("common.updateUserInfo", "{}")
        AppLauncher.waitUntil("the sign-out") { !UserManager.getInstance().isLogin() }
    }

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
        AppLauncher.screenshot(main, File("target/account/create-hub.png"))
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
