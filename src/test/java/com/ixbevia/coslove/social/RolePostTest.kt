package com.ixbevia.coslove.social

import backend.BackendStandIn
import backend.drawSlowly
import backend.stonesOf
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.coslove.manager.UserInfoResponse
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.dynamic.DynamicDetailActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.FreshProcessRunner
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.widget.NineImageLayout
import com.ixbevia.coslove.widget.PicInfo
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.lib.web.dsbridge.DWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 40: a role's post, shared in the chat and opened by its link, unlocked with stones and liked, from the app's start against the backend stand-in. */
@RunWith(FreshProcessRunner::class)
class RolePostTest : SocialTest() {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRolesPostIsSharedInChatUnlockedWithStonesAndLiked() {
        val main = UserSteps.newUser(backend)
        backend.stonesOf(UserSteps.user(backend)).addProperty("total", 60)

        // Asked about its posts, the role shares its latest in the chat; tapping it opens the role's page.
        UserSteps.firstRole(main).performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        // The user types once the chat shows, with the role's greeting.
        AppLauncher.waitUntil("the role's greeting") {
            backend.chats(UserSteps.user(backend)).firstOrNull()?.get("content")?.asString?.let { UserSteps.messages(chat).contains(it) } == true
        }
        UserSteps.say(chat, "你最近发了什么动态")
        val list = UserSteps.find(chat.window.decorView, RecyclerView::class.java) { it.adapter is ChatDetailAdapter }!!
        val adapter = list.adapter as ChatDetailAdapter
        AppLauncher.waitUntil("the shared post") { adapter.items.any { it.dynamicId == "7001" } }
        val shared = adapter.items.indexOfFirst { it.dynamicId == "7001" }
        assertEquals("林夏发布了新动态", adapter.items[shared].tips)
        AppLauncher.waitUntil("the post in view") { list.scrollToPosition(shared); SocialSteps.idle(); list.findViewHolderForAdapterPosition(shared) != null }
        val row = list.findViewHolderForAdapterPosition(shared)!!.itemView
        assertEquals("今天画了一只橘猫，送给你看。", row.findViewById<TextView>(R.id.title).text.toString())
        row.findViewById<View>(R.id.dynamicRootLayout).performClick()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(page.getStringExtra("browser_url")!!.let { it.contains("role-info") && it.contains("tabId=dynamic") })
        AppLauncher.screenshot(chat, File("target/social/post-in-chat.png"))
        chat.finish()

        // The post by its link: locked, two pictures still to draw.
        Router.go("blackcoslove://com.ixbevia.coslove/main/dynamic/detail?dynamicId=7001")
        val post = AppLauncher.follow(null, DynamicDetailActivity::class.java)
        fun info() = SocialSteps.models(post).filterIsInstance<DynamicInfo>().single()
        AppLauncher.waitUntil("the post") { SocialSteps.models(post).any { it is DynamicInfo } }
        assertEquals(0, info().status)
        val pictures = SocialSteps.row(post) { it is DynamicInfo }.findViewById<NineImageLayout>(R.id.nineImageLayout)
        assertEquals(2, pictures.childCount)

        // Not a member yet: a picture opens the member purchase page instead.
        pictures.getChildAt(0).performClick()
        val purchase = purchasePage(post)
        assertTrue(purchase.arguments!!.getString("browser_url")!!.let { it.contains("general-purchase-page") && it.contains("type=member") })

        // The user becomes a member on that page, which then asks the app to refresh the user's info.
        UserSteps.user(backend).addProperty("isMember", true)
        val bridge = shadowOf(UserSteps.find(purchase.dialog!!.window!!.decorView, DWebView::class.java)!!).getJavascriptInterface("_dsbridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, "common.updateUserInfo", "{\"data\":{}}")
        AppLauncher.waitUntil("the membership") { UserManager.getInstance().isMember() }
        purchase.dismiss()
        SocialSteps.idle()

        // A member unlocks the post with stones; its pictures are drawn for the user.
        SocialSteps.row(post) { it is DynamicInfo }.findViewById<NineImageLayout>(R.id.nineImageLayout).getChildAt(0).performClick()
        AppLauncher.waitUntil("the drawn pictures") { info().status == 3 && info().imgs?.size == 2 }
        assertTrue(info().imgs!!.all { it.url!!.startsWith(BackendStandIn.CDN) })
        assertEquals(50, backend.stonesOf(UserSteps.user(backend)).get("total").asInt)
        val drawn = SocialSteps.row(post) { it is DynamicInfo }.findViewById<NineImageLayout>(R.id.nineImageLayout)
        val side = (150 * post.resources.displayMetrics.density).toInt()
        AppLauncher.waitUntil("the pictures shown side by side") {
            drawn.childCount == 2 && (0 until 2).map { drawn.getChildAt(it) }.all { it.isShown && it.width >= side && it.height == it.width }
        }

        // Like the post, then take the like back.
        val likeCount = post.findViewById<TextView>(R.id.likeCount)
        assertEquals("0", likeCount.text.toString())
        post.findViewById<View>(R.id.btnLike).performClick()
        AppLauncher.waitUntil("the like") { likeCount.text.toString() == "1" }
        assertEquals(1, backend.state.getAsJsonObject("likes").getAsJsonArray("5:7001").size())
        SocialSteps.pause()
        post.findViewById<View>(R.id.btnLike).performClick()
        AppLauncher.waitUntil("the like taken back") { likeCount.text.toString() == "0" }
        assertEquals(0, backend.state.getAsJsonObject("likes").getAsJsonArray("5:7001").size())
        AppLauncher.screenshot(post, File("target/social/role-post.png"))
    }

    /** Pictures still being drawn when the post is unlocked show once drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun picturesStillBeingDrawnAtTheUnlockShowOnceDrawn() {
        backend.drawSlowly(1)
        UserSteps.newUser(backend)
        backend.stonesOf(UserSteps.user(backend)).addProperty("total", 60)
        UserSteps.user(backend).addProperty("isMember", true)
        UserInfoResponse.updateUserInfo()
        AppLauncher.waitUntil("the membership") { UserManager.getInstance().isMember() }

        Router.go("blackcoslove://com.ixbevia.coslove/main/dynamic/detail?dynamicId=7001")
        val post = AppLauncher.follow(null, DynamicDetailActivity::class.java)
        fun info() = SocialSteps.models(post).filterIsInstance<DynamicInfo>().single()
        AppLauncher.waitUntil("the post") { SocialSteps.models(post).any { it is DynamicInfo } }
        SocialSteps.row(post) { it is DynamicInfo }.findViewById<NineImageLayout>(R.id.nineImageLayout).getChildAt(0).performClick()
        // The first answer after the unlock says the drawing is in progress; the app asks again until it is done.
        AppLauncher.waitUntil("the drawn pictures") { info().status == 3 && info().imgs?.size == 2 }
        assertEquals(50, backend.stonesOf(UserSteps.user(backend)).get("total").asInt)
    }

    /** The web page that the app shows over [activity] in a dialog, once it shows. */
    private fun purchasePage(activity: FragmentActivity): BrowserDialog {
        AppLauncher.waitUntil("the purchase page") { activity.supportFragmentManager.fragments.any { it is BrowserDialog && it.isShowing } }
        return activity.supportFragmentManager.fragments.filterIsInstance<BrowserDialog>().last()
    }

    /** A post's single landscape picture in a grid with no width of its own takes the width its parent offers: 192dp wide at most, in proportion. */
    @Test
    fun aSinglePictureTakesItsWidthFromTheParent() {
        val grid = NineImageLayout(RuntimeEnvironment.getApplication())
        grid.setImageUrls(listOf(PicInfo().apply { size = "400*300" }))
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        grid.layout(0, 0, grid.measuredWidth, grid.measuredHeight)
        val picture = grid.getChildAt(0)
        assertEquals(192.getDp2px(), picture.width)
        assertTrue("${picture.width}x${picture.height}", picture.height >= picture.width * 3 / 4)
        assertEquals(picture.height, grid.measuredHeight)
    }
}
