package com.ixbevia.coslove.web

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import backend.BackendStandIn
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import androidx.viewpager.widget.ViewPager
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.chat.chatitem.PictureDetailPreviewActivity
import com.ixbevia.coslove.utils.Router
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Deep links in the app's scheme, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinksJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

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

    private fun solidPng(color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
