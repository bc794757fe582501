package com.ixbevia.coslove.account

import android.view.View
import backend.BackendStandIn
import com.google.gson.JsonParser
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.dialogqueue.GlobalDialogQueueManager
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.push.KtxAppLifeObserver
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.widget.MainTabLayout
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
class AdsJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /**
     * Job 57: with ads on (isBanana "0"), the splash and hot-start ads answer "no ad" and the app goes on: to the main
     * screen, then back to the screen it left. A page's reward video fails the same way: the page hears it, and no
     * reward is granted.
     */
    @Test
    fun adsAnswerNoAdAndTheAppGoesOn() {
        // State is changed before start(), so the app sees these values from its first request.
        backend.state.getAsJsonObject("tabs").addProperty("isBanana", "0")
        backend.state.add("channel", JsonParser.parseString(
            """{"adSdk":"bz","coldStartOpenScreenAdForBz":"cold-1","hotStartOpenScreenAdForBz":"hot-1","chatCountRewardAdForBz":"reward-1",
               "afterInsertAdForBz":"full-1","voiceCallTrigger":{},"startUrl":"","keywords":["你好"]}"""))
        AppLauncher.pointHostsAt(backend.start())
        val main = AppLauncher.launch(MainActivity::class.java)
        // The channel values reach KvModel during launch.
        assertEquals("bz", KvModel.adSdk)
        assertEquals("hot-1", KvModel.hotStartOpenScreenAd)

        AccountSteps.tapTab(main, "消息")
        AccountSteps.toBackground()
        // Eleven minutes of looper time pass while the app is stopped, so delayed work due in that
        // span runs before the return.
        AccountSteps.idle(11 * 60)
        AccountSteps.toForeground(main)
        AccountSteps.idle(2)
        assertTrue(KtxAppLifeObserver.isForeground)
        assertEquals(main, GlobalActivityManager.getCurrentActivity())
        // "chat" is the id of the "消息" tab tapped before going to the background, so the app came
        // back to it.
        assertEquals("chat", UserSteps.find(main.window.decorView, MainTabLayout::class.java)!!.currentTab?.id)
        // No ad dialog is left open, no hot-start ad waits, and the main content shows.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertFalse(GlobalDialogQueueManager.hasHotAdToShow)
        assertTrue(main.findViewById<View>(R.id.main_vp_container).isShown)

        UserSteps.signInFromDiscoverTab(main, backend, "13300133000")
        // This phone gets the sex choice before the home screen, unlike the seed user.
        val home = UserSteps.pickSex()
        AccountSteps.tapTab(home, "羁绊")
        val page = AccountSteps.page(home)
        val answer = page.call("common.showRewardVideoAd",
            """{"source":"fetter","codeId":"reward-1","rewardSuccessToast":"免费抽卡+1","rewardFailToast":"广告加载失败，请稍后再试"}""")!!
        // answer is the failure message; the page hears onAdFail and never the reward toast.
        assertTrue(answer, answer.contains("\"code\":\"0\"") && answer.contains("onAdFail") && !answer.contains("免费抽卡+1"))
        val user = backend.users.getValue("13300133000")
        // The backend recorded no reward for this user.
        assertFalse(user.has("adRewards"))
    }
}
