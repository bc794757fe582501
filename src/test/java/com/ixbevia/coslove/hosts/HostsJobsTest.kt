package com.ixbevia.coslove.hosts

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import backend.BackendStandIn
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.widget.dialog.AdvertisePopDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The app's hosts other than HttpConstant's reach the backend stand-in through the JVM's proxy setting (HostsProxy). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostsJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh backend loaded from the
     * seed; stop() shuts it down afterwards.
     */
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /**
     * The main screen's operation popups come from the advertise host (AdvertiseApi's own base URL): after the
     * teenager-mode notice the first popup shows; it shows once a day, so the next start shows the second, whose
     * link opens the fetter tab.
     */
    @Test
    fun operationPopupsFromTheAdvertiseHostShowOnceADayEach() {
        UserSteps.newUser(backend)
        val red = backend.serve("popup-red.png", "image/png", solidPng(Color.RED))
        val blue = backend.serve("popup-blue.png", "image/png", solidPng(Color.BLUE))
        // Entries go under the same position key that the counted request asks for; p1 is expected
        // on the first start and p2 on the next.
        backend.state.getAsJsonObject("advertise").add("coslove_app_popup", JsonArray().apply {
            add(popup("p1", red, null))
            add(popup("p2", blue, "blackcoslove://com.ixbevia.coslove/main/MainActivity?tabId=fetter"))
        })
        AppLauncher.waitUntil("the teenager-mode notice") { shownDialog()?.findViewById<View>(R.id.btnKnow) != null }
        shownDialog()!!.findViewById<View>(R.id.btnKnow).performClick()

        val first = awaitPopup()
        screenshot(first, File("target/hosts/popup.png"))
        // Color.RED.rgb is an ARGB int with full alpha, the same form that Bitmap.getPixel
        // returns.
        assertEquals(Color.RED.rgb, imageColour(first))
        first.findViewById<View>(R.id.ivClose).performClick()
        // One advertise request so far: the first start's.
        assertEquals(1, popupRequests())

        AppLauncher.launch(MainActivity::class.java)
        val second = awaitPopup()
        assertEquals(Color.BLUE.rgb, imageColour(second))
        second.findViewById<View>(R.id.ivAdvertise).performClick()
        val fetter = AppLauncher.follow(null, MainActivity::class.java)
        AppLauncher.waitUntil("the fetter tab") {
            UserSteps.find(fetter.window.decorView, TextView::class.java) { it.id == R.id.main_tv_name && it.text == "羁绊" }!!.typeface.isBold
        }
        // This start asks for popups too; both are used up today, so none shows.
        AppLauncher.waitUntil("the third popup request") { popupRequests() == 3 }
        // Advances the main looper's clock by a second, so a popup from the third answer would
        // have time to show before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(shownDialog() is AdvertisePopDialog)
    }

    /**
     * Matches host, path and query as one exact string, so a request with any other query form is
     * not counted.
     */
    private fun popupRequests() = backend.proxied.count { it == "advertise-api.example/advertise/v1/get?positions=coslove_app_popup" }

    /**
     * The 600 by 800 size keeps the 3:4 ratio of the 60 by 80 art; with a null url the entry gets
     * no url key at all.
     */
    private fun popup(id: String, img: String, url: String?) = JsonObject().apply {
        addProperty("id", id)
        add("contentObj", JsonObject().apply {
            addProperty("img", img)
            addProperty("width", 600)
            addProperty("height", 800)
            addProperty("periodTime", "1")
            url?.let { addProperty("url", it) }
        })
    }

    /**
     * Only the most recently created dialog is checked, so a dismissed latest dialog gives null
     * even if an older one is still showing.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun awaitPopup(): AdvertisePopDialog {
        // Waiting for a BitmapDrawable means the image has loaded, so the casts in imageColour
        // hold.
        AppLauncher.waitUntil("the operation popup") {
            (shownDialog() as? AdvertisePopDialog)?.findViewById<ImageView>(R.id.ivAdvertise)?.drawable is BitmapDrawable
        }
        return shownDialog() as AdvertisePopDialog
    }

    /** Draws the dialog's window into a PNG file. */
    private fun screenshot(dialog: Dialog, file: File) {
        val view = dialog.window!!.decorView
        // coerceAtLeast(1) avoids the zero size that createBitmap rejects when the window has no
        // layout yet.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The colour at the middle of the popup's image, as the user sees it. */
    private fun imageColour(dialog: Dialog): Int {
        val bitmap = (dialog.findViewById<ImageView>(R.id.ivAdvertise).drawable as BitmapDrawable).bitmap
        // For a 60 by 80 bitmap this reads pixel (30, 40).
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    /** An operator's popup art: one solid colour. */
    private fun solidPng(colour: Color): ByteArray {
        // Headless mode lets AWT draw without a display.
        System.setProperty("java.awt.headless", "true")
        // TYPE_INT_RGB has no alpha channel, so the PNG is opaque.
        val image = BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = colour; fillRect(0, 0, 60, 80); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
