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
import android.widget.TextView
import backend.notice
import com.google.gson.JsonObject
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.msg.MsgCenterActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.mvp.teenager.TeenagerActivity
import com.ixbevia.coslove.mvp.teenager.TeenagerDialog
import com.ixbevia.coslove.mvp.teenager.TeenagerOpenActivity
import com.ixbevia.coslove.mvp.teenager.TeenagerPassWordActivity
import com.ixbevia.coslove.widget.CodeInputView
import com.google.gson.JsonParser
import com.ixbevia.coslove.dialogqueue.GlobalDialogQueueManager
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.push.KtxAppLifeObserver
import com.ixbevia.coslove.widget.MainTabLayout
import android.graphics.Color
import android.widget.EditText
import com.ixbevia.coslove.mvp.img.CustomCutActivity
import com.ixbevia.coslove.widget.dialog.CompleteUserInfoDialog
import com.ixbevia.coslove.dialog.SignInChatMsgDialog
import com.ixbevia.coslove.http.HttpConstant
import com.ixbevia.coslove.web.BrowserDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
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
        assertTrue(info, info.contains("\"nickname\":\"星野\"") && info.contains("\"level\":2"))
        assertEquals("200001", UserManager.getInstance().memberId)

        page.call("userState.logout", """{"type":0}""")
        var again = AppLauncher.follow(null, MainActivity::class.java)
        assertFalse(UserManager.getInstance().isLogin())
        assertEquals(again.getString(R.string.logout_success), AccountSteps.toast())

        AccountSteps.signInFromDiscoverTab(again, backend, AccountSteps.SEED_PHONE)
        AccountSteps.idle(2)
        backend.signInElsewhere(AccountSteps.SEED_PHONE)
        again = AppLauncher.follow(null, MainActivity::class.java)
        AppLauncher.waitUntil("the sign-out") { !UserManager.getInstance().isLogin() }

        AccountSteps.signInFromDiscoverTab(again, backend, AccountSteps.SEED_PHONE)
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

    /** Job 22: the seed user's two notices in the message center; reading clears the unread mark, and a pushed notice marks a new one. */
    @Test
    fun messageCenterShowsNoticesAndClearsTheUnreadMark() {
        val main = AccountSteps.seedUser(backend)
        val user = backend.users.getValue(AccountSteps.SEED_PHONE)
        AccountSteps.idle(3)
        fun notice(kind: String, from: String?, text: String, url: String) = backend.notice(user, JsonObject().apply {
            addProperty("kind", kind); addProperty("from", from); addProperty("text", text); addProperty("url", url)
        })
        notice("like", "夏目", "你和林夏的记忆胶囊收到了一个赞", "blackcoslove://com.ixbevia.coslove/chat?role=lin_xia")
        notice("system", null, "完善头像和昵称后，就能加入世界频道啦", "https://web-m.app-host.example/help/index.html")
        AccountSteps.tapTab(main, "消息")
        fun notifyRow(): View? = UserSteps.find(main.window.decorView, TextView::class.java) { it.id == R.id.tvTitle && it.text == "消息中心" }
            ?.let { AccountSteps.ancestor(it, R.id.rootLayout) }
        fun unread(): String? = notifyRow()?.findViewById<TextView>(R.id.unReadNum)?.takeIf { it.isShown }?.text?.toString()
        AppLauncher.waitUntil("the message center's row with two unread notices") { unread() == "2" }

        notifyRow()!!.performClick()
        val center = AppLauncher.follow(null, MsgCenterActivity::class.java)
        AppLauncher.waitUntil("the notices") { UserSteps.textsOn(center).contains("系统通知") }
        val texts = UserSteps.textsOn(center)
        assertTrue(texts, texts.contains("夏目 赞了你") && texts.contains("完善头像和昵称后，就能加入世界频道啦"))
        AppLauncher.screenshot(center, File("target/account/message-center.png"))
        val like = UserSteps.find(center.window.decorView, TextView::class.java) { it.text == "夏目 赞了你" }!!
        val likeItem = AccountSteps.ancestor(like, R.id.clMsgPanel)
        assertEquals(View.VISIBLE, (likeItem.parent as View).findViewById<View>(R.id.vRedDot).visibility)
        likeItem.performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        assertEquals("lin_xia", chat.intent.getStringExtra("role"))
        chat.finish()
        center.finish()
        AppLauncher.waitUntil("the unread mark cleared") { unread() == null }
        assertTrue(backend.messages.getValue("200001").filter { it.get("role").asString == "notify" }.size == 2)

        notice("comment", "顾辰", "写得真好", "blackcoslove://com.ixbevia.coslove/chat?role=gu_chen")
        AppLauncher.waitUntil("the new notice marked") { unread() == "1" && UserSteps.textsOn(main).contains("顾辰 评论了你") }
    }

    /** Job 53: teenager mode from the main screen's notice: a 4-digit password turns it on; a different password can't turn it off, the same one does. */
    @Test
    fun teenagerModeOpensWithAPasswordAndClosesOnlyWithTheSameOne() {
        val main = UserSteps.newUser(backend, "13600136000")
        AppLauncher.waitUntil("the teenager notice") { ShadowDialog.getLatestDialog() is TeenagerDialog }
        val notice = ShadowDialog.getLatestDialog()
        AccountSteps.screenshot(notice, File("target/account/teenager-notice.png"))
        notice.findViewById<View>(R.id.btnOpen).performClick()
        val open = AppLauncher.follow(main, TeenagerOpenActivity::class.java)
        AppLauncher.screenshot(open, File("target/account/teenager-open.png"))
        open.findViewById<View>(R.id.btnOpen).performClick()
        val setPassword = AppLauncher.follow(null, TeenagerPassWordActivity::class.java)
        AppLauncher.screenshot(setPassword, File("target/account/teenager-password.png"))
        setPassword.findViewById<CodeInputView>(R.id.passWordInput).editText!!.setText("2580")
        val teen = AppLauncher.follow(null, TeenagerActivity::class.java)
        assertEquals("青少年模式设置成功", AccountSteps.toast())
        assertEquals("2580", backend.users.getValue("13600136000").get("teenPassword").asString)
        AppLauncher.screenshot(teen, File("target/account/teenager-home.png"))

        teen.onBackPressed()
        val close = AppLauncher.follow(null, TeenagerPassWordActivity::class.java)
        assertTrue(UserSteps.textsOn(close).contains("输入密码关闭"))
        val input = close.findViewById<CodeInputView>(R.id.passWordInput).editText!!
        input.setText("1234")
        AppLauncher.waitUntil("the wrong password's message") { AccountSteps.toast() == "密码错误，请重新输入" }
        assertTrue(KvModel.isInTeenagerMode)
        input.setText("2580")
        AppLauncher.follow(null, MainActivity::class.java)
        assertEquals("关闭成功", AccountSteps.toast())
        assertFalse(KvModel.isInTeenagerMode)
        assertFalse(backend.users.getValue("13600136000").has("teenPassword"))
    }

    /** Job 57: with ads on (isBanana "0"), the splash and hot-start ads answer "no ad" and the app goes on: to the main screen, then back to the screen it left. */
    @Test
    fun adsAnswerNoAdAndTheAppGoesOn() {
        backend.state.getAsJsonObject("tabs").addProperty("isBanana", "0")
        backend.state.add("channel", JsonParser.parseString(
            """{"adSdk":"bz","coldStartOpenScreenAdForBz":"cold-1","hotStartOpenScreenAdForBz":"hot-1","chatCountRewardAdForBz":"reward-1",
               "afterInsertAdForBz":"full-1","voiceCallTrigger":{},"startUrl":"","keywords":["你好"]}"""))
        AppLauncher.pointHostsAt(backend.start())
        val main = AppLauncher.launch(MainActivity::class.java)
        assertEquals("bz", KvModel.adSdk)
        assertEquals("hot-1", KvModel.hotStartOpenScreenAd)

        AccountSteps.tapTab(main, "消息")
        AccountSteps.toBackground()
        AccountSteps.idle(11 * 60)
        AccountSteps.toForeground(main)
        AccountSteps.idle(2)
        assertTrue(KtxAppLifeObserver.isForeground)
        assertEquals(main, GlobalActivityManager.getCurrentActivity())
        assertEquals("chat", UserSteps.find(main.window.decorView, MainTabLayout::class.java)!!.currentTab?.id)
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertFalse(GlobalDialogQueueManager.hasHotAdToShow)
        assertTrue(main.findViewById<View>(R.id.main_vp_container).isShown)
    }

    /** Job 6: a room turns away a user without an avatar; the dialog takes a nickname and a photo from the gallery, and the profile then shows them. */
    @Test
    fun completeNicknameAndAvatarBeforeJoiningARoom() {
        val main = UserSteps.newUser(backend, "13500135000")
        AccountSteps.tapTab(main, "羁绊")
        val page = AccountSteps.page(main)
        page.call("business.checkJoinGroupCondition", """{"groupId":"666666"}""", answered = false)
        var dialog: CompleteUserInfoDialog? = null
        AppLauncher.waitUntil("the complete-profile dialog") {
            dialog = main.supportFragmentManager.fragments.filterIsInstance<CompleteUserInfoDialog>().firstOrNull()
            dialog?.view?.findViewById<EditText>(R.id.etInput)?.text?.toString() == "用户5000"
        }
        val root = dialog!!.requireView()
        val input = root.findViewById<EditText>(R.id.etInput)
        val confirm = root.findViewById<View>(R.id.tvConfirm)
        root.findViewById<View>(R.id.ivClear).performClick()
        AccountSteps.idle(1)
        assertEquals("", input.text.toString())
        assertFalse(confirm.isEnabled)
        input.setText("晚风")
        AccountSteps.idle(1)
        assertFalse(confirm.isEnabled)

        root.findViewById<View>(R.id.vCard).performClick()
        AccountSteps.pickInGallery(AccountSteps.photo("me.png", Color.rgb(0xE0, 0x6C, 0x75)))
        val cut = AppLauncher.follow(null, CustomCutActivity::class.java)
        AppLauncher.screenshot(cut, File("target/account/cut-avatar.png"))
        AccountSteps.idle(1)
        cut.findViewById<View>(R.id.tvSure).performClick()
        AppLauncher.waitUntil("the uploaded avatar") { confirm.isEnabled }
        AccountSteps.screenshot(dialog!!.requireDialog(), File("target/account/complete-profile.png"))
        confirm.performClick()
        AppLauncher.waitUntil("the saved profile") { UserManager.getInstance().getNickname() == "晚风" }
        val user = backend.users.getValue("13500135000")
        assertEquals("晚风", user.get("nickname").asString)
        val avatar = user.get("avatarUrl").asString
        assertEquals(avatar, UserManager.getInstance().getAvatarUrl())
        assertTrue(backend.files.containsKey(avatar.substringAfterLast("/")))
        AppLauncher.waitUntil("the dialog closed") { main.supportFragmentManager.fragments.none { it is CompleteUserInfoDialog } }
        AppLauncher.waitUntil("the page's answer") { page.lastAnswer().orEmpty().contains("\"groupId\":\"666666\"") }
        assertTrue(page.lastAnswer()!!.contains("\"code\":\"0\""))
    }

    /** Job 23: the check-in page signs the user in once a day; the role's greeting shows as a floating message and lands in the role's chat. */
    @Test
    fun dailyCheckInGreetsTheUserOnceADay() {
        val main = AccountSteps.seedUser(backend)
        AccountSteps.tapTab(main, "消息")
        val signIn = UserSteps.find(main.window.decorView, View::class.java) { it.id == R.id.btnSignIn }!!
        val redDot = (signIn.parent as View).findViewById<View>(R.id.redDot)
        AppLauncher.waitUntil("the chat list") { signIn.isShown }
        assertEquals(View.VISIBLE, redDot.visibility)
        signIn.performClick()
        var checkIn: BrowserDialog? = null
        AppLauncher.waitUntil("the check-in page") {
            checkIn = main.supportFragmentManager.fragments.filterIsInstance<BrowserDialog>().firstOrNull()
            checkIn?.dialog != null
        }
        val page = AccountSteps.page(checkIn!!.requireDialog())
        val request = """{"type":"post","url":"${HttpConstant.HOST}/member/sign/v1/signIn","requestParam":{}}"""
        val signed = page.call("common.web_nativeRequest", request)!!
        assertTrue(signed, signed.contains("\"signDays\":1"))
        AppLauncher.waitUntil("the role's greeting") { ShadowDialog.getLatestDialog() is SignInChatMsgDialog }
        val greeting = ShadowDialog.getLatestDialog() as SignInChatMsgDialog
        val words = "星野，签到成功！这是你签到的第1天，林夏今天也在等你。"
        assertEquals(words, greeting.findViewById<TextView>(R.id.msgContent).text.toString())
        assertEquals("林夏", greeting.findViewById<TextView>(R.id.roleName).text.toString())
        AccountSteps.screenshot(greeting, File("target/account/check-in-greeting.png"))
        page.call("common.triggerEvent", """{"name":"signSuccess","value":""}""")
        AppLauncher.waitUntil("the signed-in mark") { redDot.visibility == View.GONE }

        val again = page.call("common.web_nativeRequest", request)!!
        assertTrue(again, again.contains("今天已经签到过了，明天再来吧"))
        AccountSteps.idle(1)
        assertTrue(ShadowDialog.getLatestDialog() === greeting)

        greeting.findViewById<View>(R.id.chatMsgLayout).performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        assertEquals("lin_xia", chat.intent.getStringExtra("role"))
        AppLauncher.waitUntil("the greeting in the chat") { UserSteps.messages(chat).contains(words) }
    }
}
