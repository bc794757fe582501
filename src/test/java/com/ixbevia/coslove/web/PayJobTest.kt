package com.ixbevia.coslove.web

import android.view.View
import backend.BackendStandIn
import backend.stonesOf
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.coslove.mvp.dynamic.DynamicDetailActivity
import com.ixbevia.coslove.social.SocialSteps
import com.ixbevia.coslove.widget.NineImageLayout
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Paying on the purchase page through the JS bridge, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /**
     * Job 54: a role's locked post opens the member purchase page for a user who is not a member; the page asks which
     * pay apps the phone has (neither WeChat nor Alipay here), then pays with each through the app: nothing is paid,
     * the page gets Alipay's answer, and the user keeps the stones they had and stays no member.
     */
    @Test
    fun payingWithoutThePayAppsGrantsNothing() {
        UserSteps.newUser(backend)
        val user = UserSteps.user(backend)
        backend.stonesOf(user).addProperty("total", 30)
        Router.go("blackcoslove://com.ixbevia.coslove/main/dynamic/detail?dynamicId=7001")
        val post = AppLauncher.follow(null, DynamicDetailActivity::class.java)
        AppLauncher.waitUntil("the post") { SocialSteps.models(post).any { it is DynamicInfo } }
        SocialSteps.row(post) { it is DynamicInfo }.findViewById<NineImageLayout>(R.id.nineImageLayout).getChildAt(0).performClick()
        AppLauncher.waitUntil("the purchase page") { post.supportFragmentManager.fragments.any { it is BrowserDialog && it.isShowing } }
        val dialog = post.supportFragmentManager.fragments.filterIsInstance<BrowserDialog>().last()
        val purchase = page(dialog.dialog!!.window!!.decorView)
        assertTrue(purchase.url, purchase.url.contains("general-purchase-page") && purchase.url.contains("type=member"))

        val platforms = purchase.call("pay.checkPayPlatform", """{"types":["wxpay","alipay"]}""").answer()
        val installed = com.google.gson.JsonParser.parseString(com.google.gson.JsonParser.parseString(platforms).asJsonObject.get("data").asString).asJsonObject
        assertFalse(installed.get("wxpay").asBoolean)
        assertFalse(installed.get("alipay").asBoolean)

        val wrong = purchase.call("pay.nativePay", """{"type":"unionpay","data":{"orderId":"o1"}}""").answer()
        assertTrue(wrong, wrong.contains("传参数据解析错误"))

        purchase.call("pay.nativePay", """{"type":"wxpay","data":{"appid":"wx0001","partnerid":"1900000109","prepayid":"wx2025","package":"Sign=WXPay","noncestr":"n1","timestamp":"1700000000","sign":"s1"}}""")
        // Alipay's SDK, without its app on the phone, tries its own servers (the stand-in knows none of their paths) and fails.
        val ali = purchase.call("pay.nativePay", """{"type":"alipay","data":"app_id=2021000&biz_content=stones60","url":"https://web-m.app-host.example/pay/result"}""").answer(30_000)
        val result = com.google.gson.JsonParser.parseString(com.google.gson.JsonParser.parseString(ali).asJsonObject.get("data").asString).asJsonObject
        assertEquals(-1, result.get("status").asInt)
        assertEquals("支付失败", result.get("message").asString)
        assertTrue(backend.proxied.none { it.contains("/pay/result") })
        assertEquals(30, backend.stonesOf(user).get("total").asInt)
        assertFalse(UserManager.getInstance().isMember())
    }

    private fun page(root: View) = WebSteps.page(root)
}
