package com.ixbevia.coslove.theater

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.mvp.heartmoments.holder.AbsHeartMomentsHolder
import com.ixbevia.coslove.web.BrowserDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import backend.BackendStandIn
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsActivity
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsStartActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.utils.Router
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.io.File

/** The theater jobs (32 to 36) from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TheaterJobsTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    private fun shot(activity: Activity, name: String) =
        println("== screen: " + AppLauncher.screenshot(activity, File("target/theater/$name.png").absoluteFile))

    /** Job 32: a heart-beat moments link opens the start page, then the lines play; an image unlocked with stones, a paid choice with too few, a free one. */
    @Test
    fun heartBeatMoments() {
        UserSteps.newUser(backend)
        Router.go("blackcoslove://com.ixbevia.coslove/heartBeatMoment/chat?novelId=hm_star")
        AppLauncher.follow(null, HeartMomentsStartActivity::class.java)
        val moments = AppLauncher.follow(null, HeartMomentsActivity::class.java)
        AppLauncher.waitUntil("the choices", 30_000) { option(moments, "送你一份礼物") != null }
        assertEquals(listOf("放学后的天台，晚风吹过林夏的发梢。", "你来了？我还以为你忘了约定。", "[图片]", "这是我画的星空。"), lines(moments))
        shot(moments, "heart_moments")

        // The drawing is locked: 10 of the user's 20 stones open it.
        lineView(moments, 2).findViewById<View>(R.id.ivMsgImageFg).performClick()
        AppLauncher.waitUntil("the drawing unlocked") { momentsMsgs(moments).any { it.chatMsgId == "hm_star_3" && !it.lookOverUrl.isNullOrEmpty() } }
        assertEquals(10, stones())
        AppLauncher.waitUntil("the stones counted down") { moments.binding.stoneText.text.toString() == "10" }

        // The gift costs 30: too few stones, so the purchase panel opens and nothing is sent.
        option(moments, "送你一份礼物")!!.performClick()
        AppLauncher.waitUntil("the purchase panel") { purchasePanel(moments) != null }
        assertTrue(purchasePanel(moments)!!.arguments!!.getString("browser_url")!!.contains("stoneShortage"))
        purchasePanel(moments)!!.dismiss()
        assertEquals(10, stones())

        option(moments, "我怎么会忘呢")!!.performClick()
        AppLauncher.waitUntil("the next lines", 30_000) { lines(moments).contains("夜空里，第一颗星亮了起来。") }
        assertEquals(listOf("我怎么会忘呢", "嘿嘿，那我们一起看星星吧。", "夜空里，第一颗星亮了起来。"), lines(moments).takeLast(3))
        val place = backend.users.values.single().getAsJsonObject("novelProgress").getAsJsonObject("hm_star")
        assertEquals("hm_star_p2", place.get("plotId").asString)
        shot(moments, "heart_moments_choice")
    }

    private fun stones() = backend.users.values.single().getAsJsonObject("stones").get("total").asInt

    private fun momentsMsgs(moments: Activity): List<HeartMomentsMsg> =
        (UserSteps.find(moments.window.decorView, RecyclerView::class.java) { it.adapter is BindingAdapter }!!.adapter as BindingAdapter)
            .mutable.filterIsInstance<AbsHeartMomentsHolder>().map { it.data }

    /** The list's row at [position], scrolled into view as the user does. */
    private fun lineView(moments: Activity, position: Int): View {
        val list = UserSteps.find(moments.window.decorView, RecyclerView::class.java) { it.adapter is BindingAdapter }!!
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun lines(moments: Activity) = momentsMsgs(moments).mapNotNull { it.content }

    /** A choice in the bottom bar, as the row the user taps. */
    private fun option(moments: Activity, text: String): View? =
        UserSteps.find(moments.window.decorView, TextView::class.java) { it.id == R.id.sendContent && it.text == text }?.parent as View?

    private fun purchasePanel(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BrowserDialog>().firstOrNull { it.isShowing }
}
