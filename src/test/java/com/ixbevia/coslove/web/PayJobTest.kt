package com.ixbevia.coslove.web

import android.app.Activity
import android.view.View
import backend.BackendStandIn
import backend.stonesOf
import com.google.gson.JsonParser
import com.ixbevia.coslove.R
import com.ixbevia.coslove.chat.ChatSteps
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.utils.kt.asOnline
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Paying on the purchase pages through the JS bridge, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayJobTest {
    /**
     * JUnit 4 builds a new instance for each test, so each test gets a fresh backend from the same
     * seed and its state edits stay in that test.
     */
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /**
     * Job 54: in a role's chat, the role calls the user when the user's words hold a keyword of the channel's voice-call
     * trigger; a user who is not a member and picks up gets the member page (GoMemberPageHelper). With too few stones, the
     * chat's voice call opens the recharge page instead. On each page the page asks which pay apps the phone has
     * (neither WeChat nor Alipay here), then pays with each through the app: nothing is paid, the page gets Alipay's
     * answer, and the user keeps the stones they had and stays no member.
     */
    @Test
    fun payingWithoutThePayAppsGrantsNothing() {
        backend.state.getAsJsonObject("tabs").addProperty("isBanana", "0")
        // The user has the roles' calls on (the app's config says so after the sign-in).
        backend.state.getAsJsonObject("appConfig").addProperty("openAiVoiceCall", true)
        // The line the user says below contains the first keyword. If either one changes so they
        // no longer match, no call comes and the wait for the role's call fails.
        backend.state.add("channel", JsonParser.parseString(
            """{"adSdk":"bz","voiceCallTrigger":{"chatMatchKeywords":["打电话","想你"],"maxCount":2,"duration":1,"intervalSeconds":1800,
               "maxRepeatRejectCount":3,"chatPageDisplayCount":3,"roleChatMinCountInDay":15,"timePeriod":"19:00-24:00","userType":0},
               "startUrl":"","keywords":[]}"""))
        // The CDN stand-in has no ringtone (404): the phone's player fails to load it and the call rings on without it.
        ShadowMediaPlayer.addException(DataSource.toDataSource("music_call_phone.mp3".asOnline()), java.io.IOException("404"))
        val chat = ChatSteps.openChat(backend)
        val user = UserSteps.user(backend)
        // Five stones and no free minutes are too few for the voice call, so the panel entry opens
        // the recharge page. The last checks expect these same 5 stones.
        val stones = backend.stonesOf(user)
        stones.addProperty("total", 5)
        stones.addProperty("freeMinutesInDay", 0)

        UserSteps.say(chat, "今晚想给你打电话")
        // Waits for the pick-up button as well as the name, since it is tapped next.
        AppLauncher.waitUntil("the role's call") { ChatSteps.findText("林夏") != null && ChatSteps.findId<View>(R.id.ivConnect) != null }
        ChatSteps.shot(chat, "pay-role-calls")
        ChatSteps.tapId(R.id.ivConnect)
        val member = purchasePage(chat)
        // The URL is the assertion message, so a failure shows what was opened.
        assertTrue(member.url, member.url.contains("general-purchase-page") && member.url.contains("type=member")
            && member.url.contains("scences=voice_call") && member.url.contains("role=lin_xia"))
        payWithBoth(member)
        ChatSteps.shot(chat, "pay-member-page")
        // The member dialog must be gone: otherwise purchasePage would find it at once and return
        // the member page instead of the recharge page.
        ChatSteps.browserDialog(chat)!!.dismiss()
        ChatSteps.pause()

        ChatSteps.openPanelEntry(chat, "语音通话")
        val recharge = purchasePage(chat)
        assertTrue(recharge.url, recharge.url.contains("general-purchase-page") && recharge.url.contains("type=stoneShortage"))
        // A pay type outside wxpay and alipay is accepted by the bridge (call checks code 0) and
        // answered with an error text.
        val wrong = recharge.call("pay.nativePay", """{"type":"unionpay","data":{"orderId":"o1"}}""").answer()
        assertTrue(wrong, wrong.contains("传参数据解析错误"))
        payWithBoth(recharge)
        ChatSteps.shot(chat, "pay-recharge-page")

        // No pay result reached the backend, so neither payment went through.
        assertTrue(backend.proxied.none { it.contains("/pay/result") })
        assertEquals(5, backend.stonesOf(user).get("total").asInt)
        assertFalse(UserManager.getInstance().isMember())
    }

    /** The purchase page that the app opened over [activity] as a half-screen dialog, once it shows. */
    private fun purchasePage(activity: Activity): WebSteps.Page {
        AppLauncher.waitUntil("the purchase page") { ChatSteps.browserDialog(activity) != null }
        // The dialog's own window holds its DWebView, not the activity's window.
        return WebSteps.page(ChatSteps.browserDialog(activity)!!.dialog!!.window!!.decorView)
    }

    /** The page asks for the pay apps, then pays with WeChat and with Alipay, and reads Alipay's answer. */
    private fun payWithBoth(page: WebSteps.Page) {
        val platforms = page.call("pay.checkPayPlatform", """{"types":["wxpay","alipay"]}""").answer()
        // The answer's data is itself a JSON string, so it is parsed twice.
        val installed = JsonParser.parseString(JsonParser.parseString(platforms).asJsonObject.get("data").asString).asJsonObject
        assertFalse(installed.get("wxpay").asBoolean)
        assertFalse(installed.get("alipay").asBoolean)

        // The WeChat answer is never read; call only checks that the bridge accepted it.
        page.call("pay.nativePay", """{"type":"wxpay","data":{"appid":"wx0001","partnerid":"1900000109","prepayid":"wx2025","package":"Sign=WXPay","noncestr":"n1","timestamp":"1700000000","sign":"s1"}}""")
        // Alipay's SDK, without its app on the phone, tries its own servers (the stand-in knows none of their paths) and fails.
        val ali = page.call("pay.nativePay", """{"type":"alipay","data":"app_id=2021000&biz_content=stones60","url":"https://web-m.app-host.example/pay/result"}""").answer(30_000)
        val result = JsonParser.parseString(JsonParser.parseString(ali).asJsonObject.get("data").asString).asJsonObject
        assertEquals(-1, result.get("status").asInt)
        assertEquals("支付失败", result.get("message").asString)
    }
}
