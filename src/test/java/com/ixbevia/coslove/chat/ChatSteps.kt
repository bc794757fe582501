package com.ixbevia.coslove.chat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chat.ChatInputView
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.start.UserSteps
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.SelectorProviders
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The steps of the chat jobs: a signed-in user on the first role's chat; the windows on screen (popups, dialogs); taps on texts and list items. */
object ChatSteps {

    /** A new user signs in and opens the first role's chat (林夏), whose greeting arrives. */
    fun openChat(backend: BackendStandIn): ChatDetailActivity {
        val main = UserSteps.newUser(backend)
        UserSteps.firstRole(main).performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        screen = chat
        AppLauncher.waitUntil("the role's greeting") {
            // The wait holds until the content of the backend's first chat message for this user
            // shows in the message list.
            backend.chats(UserSteps.user(backend)).firstOrNull()?.get("content")?.asString?.let { UserSteps.messages(chat).contains(it) } == true
        }
        return chat
    }

    /** Types [words] into the chat's input bar and taps send, without waiting for a reply. */
    fun send(chat: Activity, words: String) {
        val input = UserSteps.find(chat.window.decorView, ChatInputView::class.java)!!.binding!!
        input.editText.setText(words)
        input.btnSendText.performClick()
        idle()
    }

    /** The activity the user is on; windows() starts from its window. */
    var screen: Activity? = null

    /** The root views of the windows on screen: the current activity's, then popups and dialogs in the order they opened. */
    fun windows(): List<View> {
        // WindowManagerGlobal keeps the root view of every window the process has added, in the
        // order they were added. It is read by reflection because there is no public accessor.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val all = field.get(instance) as List<View>
        // Windows added before the current activity's are dropped. If screen is null or its decor
        // view is not in the list, every window is kept.
        val from = screen?.window?.decorView?.let { all.indexOf(it) }?.takeIf { it >= 0 } ?: 0
        return all.drop(from).filter { it.isShown }
    }

    /** The shown view of [type] with [text] (exactly) in any window, the newest window first. */
    fun <V : TextView> findText(text: String, type: Class<V>): V? {
        // Windows are searched from the newest down, so a dialog's copy of a text wins over the
        // same text in the activity beneath it.
        for (root in windows().reversed()) UserSteps.find(root, type) { it.text?.toString() == text }?.let { return it }
        return null
    }

    fun findText(text: String): TextView? = findText(text, TextView::class.java)

    /** The shown view with [id] in the newest window that has one. */
    fun <V : View> findId(id: Int, type: Class<V> = View::class.java as Class<V>): V? {
        for (root in windows().reversed()) UserSteps.find(root, type) { it.id == id }?.let { return it }
        return null
    }

    /** Waits for [text] on screen, scrolling the lists of the newest window down to it as a user does, and taps the view that shows it (or its clickable parent). */
    fun tapText(text: String) {
        var view: View? = null
        AppLauncher.waitUntil("「$text」 on screen") {
            view = findText(text)
            // Each round of the wait that misses the text scrolls every shown list in the top
            // window by one page. coerceAtLeast(1) keeps a list with zero height still moving.
            if (view == null) windows().lastOrNull()?.let { top ->
                val lists = mutableListOf<RecyclerView>()
                fun collect(v: View) {
                    if (v is RecyclerView && v.isShown) lists += v
                    if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
                }
                collect(top)
                lists.forEach { it.scrollBy(0, it.height.coerceAtLeast(1)) }
            }
            view != null
        }
        var target: View = view!!
        // The search climbs to the nearest clickable ancestor. If none is clickable, it stops at
        // the window's root, whose parent is not a View, and clicks that.
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        idle()
    }

    /** Waits for a view with [id] on screen and taps it. */
    fun tapId(id: Int) {
        var view: View? = null
        AppLauncher.waitUntil("view $id on screen") { view = findId(id); view != null }
        view!!.performClick()
        idle()
    }

    /** All texts shown in every window. */
    fun screenTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return texts
    }

    /** The chat's message list. */
    fun list(chat: Activity): RecyclerView =
        UserSteps.find(chat.window.decorView, RecyclerView::class.java) { it.adapter is ChatDetailAdapter }!!

    fun adapter(chat: Activity) = list(chat).adapter as ChatDetailAdapter

    /** The view with [id] in the list row of the message whose content is [content], scrolled into view. */
    fun rowView(chat: Activity, content: String, id: Int): View {
        val list = list(chat)
        // indexOfLast picks the newest message when several have the same content.
        val position = adapter(chat).items.indexOfLast { it.content == content }
        check(position >= 0) { "no message 「$content」 in ${UserSteps.messages(chat)}" }
        list.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        // scrollToPosition only requests a layout, so the row's holder exists only after the
        // looper has run.
        AppLauncher.waitUntil("the row of 「$content」") { holder = list.findViewHolderForAdapterPosition(position); holder != null }
        return holder!!.itemView.findViewById(id)!!
    }

    /** Long-presses the message [content], which opens the message popup. */
    fun longPress(chat: Activity, content: String, id: Int) {
        rowView(chat, content, id).performLongClick()
        idle()
    }

    /** The web page the app shows as a dialog (a purchase or member page), if one is showing. */
    fun browserDialog(activity: Activity): BrowserDialog? =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BrowserDialog>().lastOrNull { it.isShowing }

    /** Closes the intimacy level-up dialog that a level step opens (the unlocks of the seed's level 2 show on it). */
    fun closeLevelUp() {
        AppLauncher.waitUntil("the level-up dialog") { findText("人物相册") != null }
        // The dialog is the newest window that holds this text. Its btnClose is looked up within
        // that window only.
        val dialog = windows().last { root -> UserSteps.find(root, TextView::class.java) { it.text == "人物相册" } != null }
        dialog.findViewById<View>(com.ixbevia.coslove.R.id.btnClose).performClick()
        idle()
    }

    /** Opens the chat's more panel and taps its entry [title]. */
    fun openPanelEntry(chat: Activity, title: String) {
        val input = UserSteps.find(chat.window.decorView, ChatInputView::class.java)!!.binding!!
        // A selected btnMore means the panel is already open, and tapping it again would close it.
        if (!input.btnMore.isSelected) input.btnMore.performClick()
        idle(500)
        // The panel's entries run on to the right: the user swipes it along until the entry shows.
        val panel = UserSteps.find(chat.window.decorView, RecyclerView::class.java) { it.id == com.ixbevia.coslove.R.id.moreRecycleView }
        // The loop ends once the panel cannot scroll further right. tapText then waits for the
        // title and fails with its own message.
        while (panel != null && findText(title) == null && panel.canScrollHorizontally(1)) {
            panel.scrollBy(panel.width, 0)
            idle()
        }
        tapText(title)
    }

    /** The user picks [file] in the phone's gallery (PictureSelector's own screen), which the app has opened. */
    fun pickInGallery(file: File) {
        val app = RuntimeEnvironment.getApplication()
        AppLauncher.waitUntil("the gallery") { shadowOf(app).peekNextStartedActivity()?.component?.className?.startsWith("com.luck.picture") == true }
        // This takes the gallery launch off the queue so later checks of started activities do not
        // see it. The gallery screen never runs, so the pick is handed straight to
        // PictureSelector's result listener.
        shadowOf(app).nextStartedActivity
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, file.absolutePath)))
        idle()
    }

    /** A small photo on the phone's storage, in one colour. */
    fun photo(name: String, color: Int): File {
        val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name)
        val bitmap = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The text of the latest toast, plain or in the app's toast style (its view is not on screen). */
    fun latestToast(): String? {
        // getTextOfLatestToast covers plain text toasts. A toast with a custom view falls through
        // to the first TextView found depth-first in that view.
        ShadowToast.getTextOfLatestToast()?.let { return it }
        fun text(view: View): String? = when (view) {
            is TextView -> view.text?.toString()
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it)) }
            else -> null
        }
        return ShadowToast.getLatestToast()?.view?.let { text(it) }
    }

    fun idle(ms: Long = 300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Lets the clickWithTrigger guards (by the wall clock) pass before the next tap. */
    fun pause() {
        idle(700)
        // idleFor only advances Robolectric's looper clock. Guards that read the wall clock also
        // need real time to pass.
        Thread.sleep(700)
    }

    /** A PNG of the screen as the user sees it: the activity's window with its popups and dialogs drawn over it where they sit. */
    fun shot(chat: Activity, name: String) {
        idle(500)
        val roots = windows()
        val base = roots.first()
        // createBitmap throws on a zero width or height, for example when the window has not been
        // laid out yet.
        val bitmap = android.graphics.Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        roots.forEachIndexed { i, root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            // Each popup or dialog first dims everything drawn so far, so stacked windows darken
            // the screen in layers.
            if (i > 0) canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        // The path is relative to the working directory of the test run.
        val dir = File("target/chat").absoluteFile.apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }
}
