package com.ixbevia.coslove.start

import backend.BackendStandIn
import com.ixbevia.coslove.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        assertTrue(texts.toString(), texts.containsAll(listOf("发现", "羁绊", "消息")))
    }
}
