package com.ixbevia.coslove.web

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import backend.stonesOf
import com.google.gson.JsonObject
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.UserManager
import androidx.viewpager.widget.ViewPager
import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.coslove.mvp.dynamic.DynamicDetailActivity
import com.ixbevia.coslove.social.SocialSteps
import com.ixbevia.coslove.widget.NineImageLayout
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.chat.chatitem.PictureDetailPreviewActivity
import com.ixbevia.coslove.mvp.login.CodeInputActivity
import com.ixbevia.coslove.utils.Router
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder
import com.ixbevia.coslove.mvp.login.LoginActivity
import com.ixbevia.coslove.mvp.msg.MsgCenterActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.widget.CodeInputView
import com.ixbevia.lib.web.dsbridge.DWebView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** In-app web pages, pay and deep links, from the app's start against the backend stand-in (which serves the web host's pages too). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebJobsTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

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
            addProperty("extraInfo", """{"web-m.app-host.example":{"app":[],"device":[],"dataStorage":[],"jump":[],"media":[],"userState":[],"common":["updateUserInfo"]}}""")
        })
        AppLauncher.pointHostsAt(backend.start())
        val main = AppLauncher.launch(MainActivity::class.java)
        UserSteps.tapTab(main, "羁绊")
        val fetter = page(main.window.decorView)
        assertTrue(fetter.url, fetter.url.startsWith("https://web-m.app-host.example/fetter/index.html"))

        // Signed out, the page's login (a seed user who has picked a sex signs in) opens the sign-in; once signed in, the app opens the page that the page named.
        val roleInfo = "https://web-m.app-host.example/role-info/index.html?__webview_options__=isImmersive%3D0&role=lin_xia"
        val login = fetter.call("userState.login", """{"url":"$roleInfo"}""")
        signIn(AppLauncher.follow(null, LoginActivity::class.java), SEED_PHONE)
        assertEquals("""{"code":"0"}""", login.answer())
        val browser = AppLauncher.follow(null, BrowserActivity::class.java)
        val info = page(browser.window.decorView)
        assertEquals(roleInfo, info.url)

        info.call("app.setTitle", """{"title":"林夏的资料"}""").answer()
        WebSteps.idle()
        assertTrue(UserSteps.textsOn(browser).contains("林夏的资料"))
        AppLauncher.screenshot(browser, File("target/web/role-info.png"))

        assertTrue(info.call("dataStorage.addOrUpdateData", """{"type":"common","data":{"lastRole":"lin_xia","theme":"night"}}""").answer().contains("\"0\""))
        assertTrue(info.call("dataStorage.addOrUpdateData", """{"type":"common","data":{"theme":"day"}}""").answer().contains("\"0\""))
        val kept = info.call("dataStorage.getData", """{"type":"common","key":"theme"}""").answer()
        assertTrue(kept, kept.contains("day") && !kept.contains("night"))
        assertTrue(info.call("dataStorage.getData", """{"type":"common","key":"lastRole"}""").answer().contains("lin_xia"))

        val device = info.call("device.getDeviceInfo", "{}").answer()
        assertTrue(device, device.contains("bottomAreaHeight") && device.contains("topAreaHeight"))
        assertTrue(info.call("device.getAppInfo", "{}").answer().contains("oaid"))

        val pick = info.call("media.chooseImg", """{"needCut":false}""")
        WebSteps.pickInGallery(WebSteps.photo("avatar.png", Color.rgb(90, 160, 220)))
        assertTrue(pick.answer().contains("data:image/jpeg;base64,"))

        // The user renamed themself on another page; the page asks the app to take the new info.
        UserSteps.user(backend, SEED_PHONE).addProperty("nickname", "夜航星")
        info.call("common.updateUserInfo", "{}").answer()
        AppLauncher.waitUntil("the new nickname") { UserManager.getInstance().getNickname() == "夜航星" }
        assertEquals("""{"code":-1}""", info.refused("common.showLoading", "{}"))

        info.call("jump.jumpTo", """{"path":"blackcoslove://com.ixbevia.coslove/main/MSGCenter"}""").answer()
        val center = AppLauncher.follow(null, MsgCenterActivity::class.java)
        center.finish()
        info.call("jump.backToHome", """{"tabIndex":"chat"}""").answer()
        val home = AppLauncher.follow(null, MainActivity::class.java)
        AppLauncher.waitUntil("the chat tab") {
            UserSteps.find(home.window.decorView, TextView::class.java) { it.id == R.id.main_tv_name && it.text == "消息" }!!.typeface.isBold
        }
    }

    /**
     * Job 56: links in the app's scheme, as a page, a popup or the message center hands them to the app's Router: a
     * role's chat, the main screen on a tab, an image preview of the capsule area, and a path the app doesn't know,
     * which goes to ARouter.
     */
    @Test
    fun deepLinksOpenTheirScreens() {
        UserSteps.newUser(backend)

        Router.go("blackcoslove://com.ixbevia.coslove/chat?role=gu_chen")
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        AppLauncher.waitUntil("顾辰's chat") { UserSteps.textsOn(chat).contains("顾辰") }
        assertEquals("gu_chen", chat.intent.getStringExtra("role"))
        chat.finish()

        Router.go("blackcoslove://com.ixbevia.coslove/main/MainActivity?tabId=fetter")
        val main = AppLauncher.follow(null, MainActivity::class.java)
        AppLauncher.waitUntil("the fetter tab") {
            UserSteps.find(main.window.decorView, TextView::class.java) { it.id == R.id.main_tv_name && it.text == "羁绊" }!!.typeface.isBold
        }

        val red = backend.serve("red.png", "image/png", solidPng(Color.RED))
        val blue = backend.serve("blue.png", "image/png", solidPng(Color.BLUE))
        val urls = listOf(red, blue).joinToString(",") { URLEncoder.encode(it, "UTF-8") }
        Router.go("blackcoslove://com.ixbevia.coslove/main/image/preview?imageUrls=$urls&position=1")
        val preview = AppLauncher.follow(null, PictureDetailPreviewActivity::class.java)
        val pager = UserSteps.find(preview.window.decorView, ViewPager::class.java)!!
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        preview.finish()

        // A path that no screen of the app answers goes to ARouter, which finds no route: outside a debuggable build it
        // only logs it, and the user stays where they were.
        ShadowToast.reset()
        Router.go("blackcoslove://com.ixbevia.coslove/main/NoSuchPage?from=link")
        WebSteps.idle()
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        assertEquals(0, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)
    }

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

    private fun solidPng(color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** Signs in on the SMS login as the user does: phone, agreement, the image captcha, then the SMS code. */
    private fun signIn(login: LoginActivity, phone: String) {
        login.findViewById<EditText>(R.id.edittext)!!.setText(phone)
        login.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        login.findViewById<View>(R.id.tv_get_code)!!.performClick()
        AppLauncher.waitUntil("the captcha dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_summit) != null }
        val captcha = ShadowDialog.getLatestDialog()
        captcha.findViewById<EditText>(R.id.ed_input_image_code)!!.setText(backend.imageCaptchaCode())
        captcha.findViewById<View>(R.id.tv_summit)!!.performClick()
        val codeInput = AppLauncher.follow(null, CodeInputActivity::class.java)
        AppLauncher.waitUntil("the SMS code") { backend.smsCode(phone) != null }
        codeInput.findViewById<CodeInputView>(R.id.ci_code_input)!!.editText!!.setText(backend.smsCode(phone))
        AppLauncher.waitUntil("sign-in") { UserManager.getInstance().isLogin() }
    }

    private fun page(root: View) = WebSteps.page(root)

    companion object {
        /** Seed user 200002, 晴天: not a member. */
        const val SEED_PHONE = "13900000001"
    }
}

/** A web page's side of DWebView's bridge, as its script calls the app and reads the answers. */
object WebSteps {

    fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The web page shown under [root], once it shows. */
    fun page(root: View): Page {
        var web: DWebView? = null
        AppLauncher.waitUntil("a web page") {
            web = UserSteps.find(root, DWebView::class.java)
            web != null
        }
        return Page(web!!)
    }

    class Page(val web: DWebView) {
        private var calls = 0
        val url: String get() = shadowOf(web).lastLoadedUrl

        /** Calls [method] ("namespace.method") as the page's script does, with [data] (JSON). */
        fun call(method: String, data: String? = null): Call {
            val callback = "dscb" + (++calls) + "x"
            val ret = invoke(method, data, callback)
            check(ret.contains("\"code\":0")) { "$method was refused: $ret" }
            return Call(callback)
        }

        /** What the bridge returns at once for a call that it refuses. */
        fun refused(method: String, data: String?): String = invoke(method, data, "dscb" + (++calls) + "x")

        private fun invoke(method: String, data: String?, callback: String): String {
            val args = "{" + (data?.let { "\"data\":$it," } ?: "") + "\"_dscbstub\":\"$callback\"}"
            val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
            return bridge.javaClass.getMethod("call", String::class.java, String::class.java).also { it.isAccessible = true }
                .invoke(bridge, method, args) as String
        }

        /** One call: its answer, as the app hands it to the page's callback. */
        inner class Call(private val callback: String) {
            fun answer(timeoutMs: Long = 15_000): String {
                var script = ""
                AppLauncher.waitUntil("the answer to $callback", timeoutMs) {
                    script = shadowOf(web).lastEvaluatedJavascript.orEmpty()
                    script.startsWith("$callback(")
                }
                // "cb({"code":0,"data":ANSWER}.data);delete window.cb": the answer, a JSON string.
                val envelope = com.google.gson.JsonParser.parseString(script.removePrefix("$callback(").substringBeforeLast(".data);")).asJsonObject
                val data = envelope.get("data")
                return if (data.isJsonPrimitive) data.asString else data.toString()
            }
        }
    }

    /** A photo on the phone: a small PNG of one colour. */
    fun photo(name: String, color: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The gallery that the app opened (PictureSelector's screen) answers with [photo], as the user picks it there. */
    fun pickInGallery(photo: File) {
        val app = RuntimeEnvironment.getApplication()
        AppLauncher.waitUntil("the gallery") {
            shadowOf(app).peekNextStartedActivity()?.component?.className == PictureSelectorSupporterActivity::class.java.name
        }
        shadowOf(app).nextStartedActivity
        val media = LocalMedia.create().apply {
            path = photo.path
            realPath = photo.path
            mimeType = "image/png"
            size = photo.length()
            fileName = photo.name
        }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        idle(1000)
    }
}
