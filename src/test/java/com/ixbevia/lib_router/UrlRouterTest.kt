/*
 * Drives UrlRouter with app-scheme and web links and records which listener callbacks each link
 * triggers, one string per callback with its arguments. The expected lists pin both the order of
 * the calls and their values.
 */
package com.ixbevia.lib_router

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlRouterTest {
    /**
     * JUnit makes a new test instance for each test, so calls starts empty in each one.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : RouterListenter {
        override fun member() { calls += "member" }
        override fun login() { calls += "login" }
        override fun update() { calls += "update" }
        override fun openByBrowser(url: String) { calls += "browser $url" }
        override fun launchWxMiniProgram(wxMiniprogramId: String, wxMiniProgramOriginId: String, wxMiniProgramType: Int) {
            calls += "mini $wxMiniprogramId $wxMiniProgramOriginId $wxMiniProgramType"
        }
    }
    private val router = UrlRouter.getInstance("blackcoslove")

    @Test
    fun appLinkOpensTheWeChatMiniProgram() {
        // The values of appId, path and type arrive as the mini program id, origin id and type, in
        // that order.
        router.go("blackcoslove://com.ixbevia.coslove/expand/OpenMiniProgram?platform=1&appId=wx1&path=gh_2&type=2", listener)
        assertEquals(listOf("mini wx1 gh_2 2"), calls)
    }

    @Test
    fun limitsAndBrowserRulesComeBeforeRouting() {
        router.go("https://h5.example/page?logined=1", listener)
        router.go("https://h5.example/page?userLevel=2", listener)
        router.go("https://h5.example/page?browserOpen=1", listener)
        // Only the URL inside nativePriority(...) carries browserOpen=1, and that inner URL is the
        // one handed to the browser.
        router.go("https://h5.example/page?nativePriority(https://h5.example/other?browserOpen=1)", listener)
        // A link outside the web schemes also ends at openByBrowser, unchanged.
        router.go("mailto:someone@example.com", listener)
        assertEquals(
            listOf(
                "login",
                "member",
                "browser https://h5.example/page?browserOpen=1",
                "browser https://h5.example/other?browserOpen=1",
                "browser mailto:someone@example.com"
            ),
            calls
        )
    }
}
