package com.ixbevia.coslove.media

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.lib.web.dsbridge.DWebView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The user's steps on the media screens: a page's script calling the app, strokes with a finger, toasts and dialogs. */
object MediaSteps {

    /**
     * Runs main-looper tasks that fall due within the next millis of the looper's clock, so posted
     * and delayed work happens before the next step.
     */
    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Taps a bottom tab of the main screen by its title. */
    fun tapTab(main: Activity, title: String) {
        val name = UserSteps.find(main.window.decorView, TextView::class.java) { it.id == R.id.main_tv_name && it.text == title }!!
        var item = name.parent as View
        // The tab's click listener sits on an ancestor of the title, so this climbs from the title
        // until it finds a view that has one.
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        idle(1000)
    }

    /** A web page open in a window, as its script reaches the app through DWebView's bridge. */
    class Page(val web: DWebView) {
        private var calls = 0

        /** Calls [method] ("namespace.method") as the page's script does, with [data] (JSON). */
        fun call(method: String, data: String? = null) {
            // Each call gets its own stub name (dscb1, dscb2, …), so answers to earlier calls on
            // this page don't get mixed up with later ones.
            val callback = "dscb" + (++calls)
            // For data {"a":1} and a first call this is {"data":{"a":1},"_dscbstub":"dscb1"}. With
            // no data, only the stub is sent.
            val args = "{" + (data?.let { "\"data\":$it," } ?: "") + "\"_dscbstub\":\"$callback\"}"
            val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
            val ret = bridge.javaClass.getMethod("call", String::class.java, String::class.java).also { it.isAccessible = true }
                .invoke(bridge, method, args) as String
            // The bridge's direct return must report code 0, or the test stops with the method and
            // the bridge's reply.
            check(ret.contains("\"code\":0")) { "$method was refused: $ret" }
        }
    }

    /** The web page shown under [root]. */
    fun page(root: View): Page {
        var web: DWebView? = null
        AppLauncher.waitUntil("a web page") {
            web = UserSteps.find(root, DWebView::class.java)
            web != null
        }
        return Page(web!!)
    }

    /** A finger's stroke across [view], from its top left third to its bottom right third. */
    fun stroke(view: View) {
        val start = SystemClock.uptimeMillis()
        // Nine points from 30% to 70% of the view in 5% steps. For a 1000×500 view, x runs 300,
        // 350, … 700 and y runs 150, 175, … 350.
        val points = (0..8).map { i -> view.width * (0.3f + i * 0.05f) to view.height * (0.3f + i * 0.05f) }
        fun send(action: Int, at: Int) {
            val (x, y) = points[at]
            // All events share one down time, and each comes 16 ms after the one before.
            val event = MotionEvent.obtain(start, start + at * 16L, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (i in 1 until points.size) send(MotionEvent.ACTION_MOVE, i)
        send(MotionEvent.ACTION_UP, points.size - 1)
    }

    /** A finger's swipe from right to left across [view], turning a pager to its next page. */
    fun swipeLeft(view: View) {
        val start = SystemClock.uptimeMillis()
        val y = view.height / 2f
        // Eleven x positions from 90% down to 10% in 8% steps. For width 1000 that is 900, 820, …
        // 100. The first is DOWN, the last UP, and the rest MOVE.
        val xs = (0..10).map { i -> view.width * (0.9f - i * 0.08f) }
        xs.forEachIndexed { i, x ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, start + i * 10L, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        // Gives the pager time to settle on its next page.
        idle(1000)
    }

    /** The dialog showing now, if any. */
    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun textsOn(activity: Activity) = AppLauncher.visibleTexts(activity)
}
