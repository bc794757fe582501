package com.ixbevia.coslove.web

import com.ixbevia.coslove.account.AccountSteps
import android.graphics.Color
import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.google.gson.JsonObject
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.login.LoginActivity
import com.ixbevia.coslove.mvp.msg.MsgCenterActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** In-app web pages and the JS bridge, from the app's start against the backend stand-in (which serves the web host's pages too). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebJobsTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    /**
     * Runs even when the test fails. It closes the chat sockets, shuts the loopback server and
     * stops the hosts proxy, so no server is left running into the next test.
     */
    @After
    fun stop() = backend.stop()

    /**
     * Job 55: a signed-out user on the web tab signs in at the page's request and lands on the page it names; that page
     * sets its title, keeps and reads data, asks for the device and app, has the user pick a photo, refreshes the
     * user's info, opens a native screen and goes back home on a tab. A method the switch list leaves out is refused.
     */
    @Test
    fun webPagesReachTheAppThroughTheBridge() {
        // The bridge's switch list: on the app's web host every namespace the pages use, and of "common" one method only.
        backend.state.getAsJsonArray("switches").add(JsonObject().apply {
            addProperty("switchCode", "COSLOVE_CODE_02")
            addProperty("switchId", 10075)
            addProperty("switchStatus", 1)
            addProperty("endPointVersion", "ALL")
            addProperty("endPointType", "1")
            // The keys under the host name are bridge namespaces. Because common lists only
            // updateUserInfo, common.updateUserInfo goes through further down while
            // common.showLoading is refused.
            addProperty("extraInfo", """{"web-m.app-host.example":{"app":[],"device":[],"dataStorage":[],"jump":[],"media":[],"userState":[],"common":["updateUserInfo"]}}""")
        })
        // start() must come first: it binds the port and returns the base URL the app's hosts are
        // pointed at.
        AppLauncher.pointHostsAt(backend.start())
        val main = AppLauncher.launch(MainActivity::class.java)
        UserSteps.tapTab(main, "羁绊")
        val fetter = page(main.window.decorView)
        // The loaded URL is the assertion message, so a failure shows which page came up instead.
        assertTrue(fetter.url, fetter.url.startsWith("https://web-m.app-host.example/fetter/index.html"))

        // Signed out, the page's login (a seed user who has picked a sex signs in) opens the sign-in; once signed in, the app opens the page that the page named.
        val roleInfo = "https://web-m.app-host.example/role-info/index.html?__webview_options__=isImmersive%3D0&role=lin_xia"
        // Only the bridge's acceptance is checked here; the page's answer is read after the
        // sign-in below, once the login has been done.
        val login = fetter.call("userState.login", """{"url":"$roleInfo"}""")
        UserSteps.signIn(AppLauncher.follow(null, LoginActivity::class.java), backend, SEED_PHONE)
        // The answer is compared as exact JSON text with the code as the string "0", so a numeric
        // 0 or an extra field fails here.
        assertEquals("""{"code":"0"}""", login.answer())
        // The browser screen is the one opened for the URL the login named; its page must match
        // that URL exactly, options and query included.
        val browser = AppLauncher.follow(null, BrowserActivity::class.java)
        val info = page(browser.window.decorView)
        assertEquals(roleInfo, info.url)

        info.call("app.setTitle", """{"title":"林夏的资料"}""").answer()
        // Runs what the main looper has queued over 300 ms of fake time (the default) before the
        // screen's texts are searched for the new title.
        WebSteps.idle()
        assertTrue(UserSteps.textsOn(browser).contains("林夏的资料"))
        // A right button whose font size the app can't read is refused, not a crash.
        assertTrue(info.call("app.web_setNavigationRightBarButton", """{"text":"分享","font":"14px"}""").answer().contains("\"-1\""))
        WebSteps.idle(1000)
        // Idles a further second of fake time first, then writes the screen as drawn to
        // target/web/role-info.png.
        AppLauncher.screenshot(browser, File("target/web/role-info.png"))

        assertTrue(info.call("dataStorage.addOrUpdateData", """{"type":"common","data":{"lastRole":"lin_xia","theme":"night"}}""").answer().contains("\"0\""))
        // The second write names only theme. The checks below show it replaces that key alone:
        // after both calls theme is day, not night, and lastRole is still lin_xia.
        assertTrue(info.call("dataStorage.addOrUpdateData", """{"type":"common","data":{"theme":"day"}}""").answer().contains("\"0\""))
        val kept = info.call("dataStorage.getData", """{"type":"common","key":"theme"}""").answer()
        // The whole answer is the assertion message, so a failure prints what was kept.
        assertTrue(kept, kept.contains("day") && !kept.contains("night"))
        assertTrue(info.call("dataStorage.getData", """{"type":"common","key":"lastRole"}""").answer().contains("lin_xia"))

        val device = info.call("device.getDeviceInfo", "{}").answer()
        assertTrue(device, device.contains("bottomAreaHeight") && device.contains("topAreaHeight"))
        assertTrue(info.call("device.getAppInfo", "{}").answer().contains("oaid"))

        // The call is started before the gallery pick, and its answer is read after it, because
        // that answer carries the chosen photo.
        val pick = info.call("media.chooseImg", """{"needCut":false}""")
        AccountSteps.pickInGallery(AccountSteps.photo("avatar.png", Color.rgb(90, 160, 220)))
        // The photo handed in is a PNG, yet the test expects a JPEG data URI in the answer.
        assertTrue(pick.answer().contains("data:image/jpeg;base64,"))

        // The user renamed themself on another page; the page asks the app to take the new info.
        UserSteps.user(backend, SEED_PHONE).addProperty("nickname", "夜航星")
        info.call("common.updateUserInfo", "{}").answer()
        // This is polled rather than checked at once, because the answer need not wait for the
        // user manager to change.
        AppLauncher.waitUntil("the new nickname") { UserManager.getInstance().getNickname() == "夜航星" }
        // A method left out of the switch list gets its refusal as the bridge's own return value,
        // with a numeric -1, not as a callback answer.
        assertEquals("""{"code":-1}""", info.refused("common.showLoading", "{}"))

        info.call("jump.jumpTo", """{"path":"blackcoslove://com.ixbevia.coslove/main/MSGCenter"}""").answer()
        // This proves only that the deep link was routed to MsgCenterActivity; the screen is then
        // closed again.
        val center = AppLauncher.follow(null, MsgCenterActivity::class.java)
        center.finish()
        info.call("jump.backToHome", """{"tabIndex":"chat"}""").answer()
        val home = AppLauncher.follow(null, MainActivity::class.java)
        // The chat tab counts as chosen once its label, 消息, is drawn bold. The !! throws if no
        // such label is found on the home screen.
        AppLauncher.waitUntil("the chat tab") {
            UserSteps.find(home.window.decorView, TextView::class.java) { it.id == R.id.main_tv_name && it.text == "消息" }!!.typeface.isBold
        }
    }

    private fun page(root: View) = WebSteps.page(root)

    companion object {
        /** Seed user 200002, 晴天: not a member. */
        const val SEED_PHONE = "13900000001"
    }
}

