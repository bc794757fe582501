/*
 * Gives the tests a user's hands on the Robolectric-run app: a keyboard that shrinks the display,
 * a gallery pick, toasts, taps on whatever window is on top, and the comment thread of a detail
 * screen. Window lookups read WindowManagerGlobal's private list of root views by reflection and
 * search it newest first, so dialogs and popups win over the activity beneath them. The thread
 * helpers go through the screen's BindingAdapter models rather than its views. When a view is
 * needed, row scrolls that model's position into view. Each step that acts ends by idling the main
 * looper, so the app's posted work runs before the next check.
 */
package com.ixbevia.coslove.social

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.model.CommentItemModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemReplyModel
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** The steps of the social jobs: the phone's keyboard and gallery, and the comment thread of a detail screen. */
object SocialSteps {

    /**
     * The phone's keyboard: when the app asks the input method to show or hide it, it covers the bottom [height]
     * pixels of the screen, which the windows' visible display frame (Robolectric's: the display's size) then
     * leaves out.
     */
    fun keyboard(height: Int = 300) {
        val imm = RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val display = shadowOf(ShadowDisplay.getDefaultDisplay())
        val screenHeight = RuntimeEnvironment.getApplication().resources.displayMetrics.heightPixels
        // On each show or hide, the handler sets the display's height and then fires a global
        // layout on every root, so listeners that measure the visible frame react; with height
        // 300, a 2000-pixel-tall screen becomes 1700 while the keyboard shows.
        shadowOf(imm).setSoftInputVisibilityHandler { visible ->
            display.setHeight(if (visible) screenHeight - height else screenHeight)
            for (root in ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")) {
                root.viewTreeObserver.dispatchOnGlobalLayout()
            }
        }
    }

    /** The user picks [file] in the phone's gallery, which the app has opened (PictureSelector's own screen). */
    fun pickInGallery(file: File) {
        AppLauncher.waitUntil("the gallery") {
            // Waits on the queued activity start rather than on a live screen, since the picker's
            // screen is never created.
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className?.startsWith("com.luck.picture") == true
        }
        // Takes that start off the queue so later reads of started activities don't find it.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), file.absolutePath)
        // Hands the file to the picker's result listener as if the user had chosen it; the idle
        // then lets the app show it.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        idle()
    }

    /** A small photo on the phone's storage, in one colour. */
    fun photo(name: String, color: Int = Color.rgb(240, 160, 60)): File {
        val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name)
        // A 300×300 bitmap filled with one colour, saved as PNG at quality 100 into the app's
        // external files directory, overwriting any file of that name.
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The text of the latest toast, plain or in the app's toast style. */
    fun toast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        // Plain toasts carry text. The app's styled toasts carry a view instead, searched first
        // through UserSteps.find and then depth-first by findText. Returns null when no toast was
        // shown.
        return ShadowToast.getTextOfLatestToast() ?: toast.view?.let { UserSteps.find(it, TextView::class.java) { true } ?: findText(it) }?.text?.toString()
    }

    /**
     * Depth-first, it returns the first TextView it meets, the view itself included, or null when
     * there is none.
     */
    private fun findText(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The user waits a moment before tapping again: the app drops taps within [ms] of the last, by the wall clock. */
    fun pause(ms: Long = 1000) {
        // The looper is advanced so work posted within that time runs, and the thread sleeps so
        // that System time also moves, which the app's tap checks go by.
        idle(ms)
        Thread.sleep(ms)
    }

    /**
     * Runs the main-looper tasks due within the next ms of the looper's clock, 300 by default; it
     * does not sleep.
     */
    fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The shown view with [id] in any window on screen (activities, dialogs and popups), the latest window first. */
    fun <V : View> onScreen(id: Int, type: Class<V>): V? {
        val roots = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        // reversed puts the newest window first; the result is null when no window has a matching
        // view.
        for (root in roots.reversed()) UserSteps.find(root, type) { it.id == id }?.let { return it }
        return null
    }

    /** The latest shown dialog of [type], once the app shows it. */
    fun <D : Dialog> dialog(type: Class<D>): D {
        AppLauncher.waitUntil("the ${type.simpleName}") { ShadowDialog.getShownDialogs().any { type.isInstance(it) && it.isShowing } }
        // Idles after the dialog shows so its views are filled in before the caller reads them.
        idle()
        // When several dialogs of the type are showing, last picks the newest.
        return type.cast(ShadowDialog.getShownDialogs().last { type.isInstance(it) && it.isShowing })
    }

    /** Taps the shown TextView that says [text] (or the row it stands in) in the latest window that has one. */
    fun tapText(text: String) {
        fun find(): TextView? {
            for (root in ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").reversed()) {
                UserSteps.find(root, TextView::class.java) { it.text?.toString() == text }?.let { return it }
            }
            return null
        }
        AppLauncher.waitUntil("\"$text\" on screen") { find() != null }
        // Looked up again after the wait; find returns the match from the newest window that has
        // one.
        var view: View = find()!!
        // Climbs to the nearest ancestor with a click listener, so a label inside a clickable row
        // taps the row; if no ancestor has one, the root is clicked.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Taps the shown view with [id] in the latest window that has one. */
    fun tap(id: Int) {
        AppLauncher.waitUntil("a view to tap") { onScreen(id, View::class.java) != null }
        onScreen(id, View::class.java)!!.performClick()
        idle()
    }

    /** The detail screen's list, which holds the detail and then the comment thread. */
    fun list(activity: Activity): RecyclerView =
        UserSteps.find(activity.window.decorView, RecyclerView::class.java) { it.id == R.id.recycleView && it.adapter is BindingAdapter }!!

    /**
     * A null models list reads as empty, and null entries are left out.
     */
    fun models(activity: Activity): List<Any> = (list(activity).adapter as BindingAdapter).models.orEmpty().filterNotNull()

    /** The comments and replies of the thread, in the list's order, as its adapter holds them (a phone scrolls to see them). */
    fun thread(activity: Activity): List<CapsuleComment> = models(activity).mapNotNull {
        (it as? CommentItemModel)?.comment ?: (it as? CommentItemReplyModel)?.comment
    }

    /**
     * Missing content reads as an empty string.
     */
    fun texts(activity: Activity) = thread(activity).map { it.content.orEmpty() }

    /** The row at [position], scrolled into view. */
    fun row(activity: Activity, position: Int): View {
        val list = list(activity)
        // Scrolls again on every check, since the list may lay out after each scroll. The wait's
        // message records the model count, list size and child rows, to show why a wait ran out.
        AppLauncher.waitUntil("row $position of ${models(activity).size} in view (list ${list.width}x${list.height}, ${list.childCount} rows)") {
            list.scrollToPosition(position)
            idle()
            list.findViewHolderForAdapterPosition(position) != null
        }
        // The holder exists at this point because the wait above ended only once it was found.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The row of the first model for which [where] holds. */
    fun row(activity: Activity, where: (Any) -> Boolean): View = row(activity, models(activity).indexOfFirst(where))

    /** The row of the comment or reply that says [content]. */
    fun commentRow(activity: Activity, content: String): View =
        row(activity) { ((it as? CommentItemModel)?.comment ?: (it as? CommentItemReplyModel)?.comment)?.content == content }
}

