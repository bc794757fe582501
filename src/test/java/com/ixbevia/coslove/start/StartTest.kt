package com.ixbevia.coslove.start

import backend.BackendStandIn
import com.ixbevia.coslove.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    @Test
    fun launcherOpensMainActivityWithTheServedTabs() {
        AppLauncher.pointHostsAt(backend.start())
        val main = AppLauncher.launch(MainActivity::class.java)
        val texts = AppLauncher.visibleTexts(main)
        // The texts go in the message, so a missing tab shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("发现", "羁绊", "消息")))
        // Each path that the start and the sign-in ask is served: the gift list and each switch by its code and id.
        UserSteps.signInFromDiscoverTab(main, backend, "13800138000")
        UserSteps.pickSex()
        AppLauncher.waitUntil("the gift list and the switch") {
            backend.answered.any { it.startsWith("/reward/v1/getItems 0") } && backend.answered.any { it.startsWith("/dynamic/config/getDynamicConfigByCodeAndId ") }
        }
        // The spaces keep digits that read 404 inside a longer number from matching.
        val notFound = backend.answered.filter { it.contains(" 404 ") }
        assertTrue(notFound.toString(), notFound.isEmpty())
        // The common analytics SDK finds the share SDK of the version that it needs, and says nothing on the screen.
        assertFalse(ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"))
    }
}
