package com.ixbevia.coslove.account

import backend.BackendStandIn
import backend.expireSessions
import backend.signInElsewhere
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.start.AppLauncher
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The account area's jobs against the backend stand-in, each from the app's start, in its own class: the app keeps state in objects for the whole process, and each test class gets its own JVM. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    /**
     * Each test gets fresh backend state from the seed file; stop() frees it after each test.
     */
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
        // The profile refresh is asynchronous; the stored user info is read only after the member
        // status arrives.
        AppLauncher.waitUntil("the member status") { UserManager.getInstance().isMember() }
        val info = page.call("dataStorage.getData", """{"type":"common","key":"userInfo"}""")!!
        // info is the failure message, so a mismatch shows the stored JSON.
        assertTrue(info, info.contains("\"nickname\":\"星野\"") && info.contains("\"level\":2"))
        assertEquals("200001", UserManager.getInstance().memberId)

        page.call("userState.logout", """{"type":0}""")
        // The logout starts MainActivity again; later steps use that new instance.
        var again = AppLauncher.follow(null, MainActivity::class.java)
        assertFalse(UserManager.getInstance().isLogin())
        assertEquals(again.getString(R.string.logout_success), AccountSteps.toast())

        AccountSteps.signInFromDiscoverTab(again, backend, AccountSteps.SEED_PHONE)
        // Two seconds let the sign-in settle before the backend moves the session elsewhere.
        AccountSteps.idle(2)
        backend.signInElsewhere(AccountSteps.SEED_PHONE)
        again = AppLauncher.follow(null, MainActivity::class.java)
        AppLauncher.waitUntil("the sign-out") { !UserManager.getInstance().isLogin() }

        AccountSteps.signInFromDiscoverTab(again, backend, AccountSteps.SEED_PHONE)
        AccountSteps.idle(2)
        // An expired session is noticed only on the next request, so the page is reopened and asks
        // for the user info again.
        backend.expireSessions(AccountSteps.SEED_PHONE)
        AccountSteps.tapTab(again, "羁绊")
        page = AccountSteps.page(again)
        page.call("common.updateUserInfo", "{}")
        AppLauncher.waitUntil("the sign-out") { !UserManager.getInstance().isLogin() }
    }
}
