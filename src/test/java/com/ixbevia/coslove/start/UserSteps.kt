package com.ixbevia.coslove.start

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chat.ChatInputView
import com.ixbevia.coslove.mvp.login.CodeInputActivity
import com.ixbevia.coslove.mvp.login.LoginActivity
import com.ixbevia.coslove.mvp.login.SelectSexActivity
import com.ixbevia.coslove.widget.CodeInputView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The steps a user takes that every job starts from: the start, the SMS sign-in from the discover tab, the sex choice; finding and tapping views; chatting with a role. */
object UserSteps {

    /** The first shown view of [type] under [root] (depth first) for which [where] holds. */
    fun <V : View> find(root: View, type: Class<V>, where: (V) -> Boolean = { true }): V? {
        // The root is tested before its children, so a matching group wins over a matching child.
        // isShown also needs every ancestor visible, so nothing under a hidden group can match.
        if (type.isInstance(root) && root.isShown && where(type.cast(root))) return type.cast(root)
        // Children are searched in index order, and the first hit returns at once without looking
        // at later siblings.
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, where)?.let { return it }
        return null
    }

    /** The first role on the discover tab's current page. */
    fun firstRole(main: Activity): View {
        var role: View? = null
        AppLauncher.waitUntil("roles on the discover tab") {
            // A list with no laid-out child yet counts as not ready, so an empty first page keeps
            // the wait going.
            role = find(main.window.decorView, RecyclerView::class.java) { it.id == R.id.rcy && it.childCount > 0 }?.getChildAt(0)
            role != null
        }
        // The user looks a moment before tapping: the list's double-tap guard counts from the phone's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // waitUntil returns only after role was set to a non-null view, so this cannot throw once
        // the wait passed.
        return role!!
    }

    /** Taps a role while signed out: one-tap login is not available here, so the SMS login opens; signs in with the codes the user reads. */
    fun signInFromDiscoverTab(main: MainActivity, backend: BackendStandIn, phone: String) {
        firstRole(main).performClick()
        signIn(AppLauncher.follow(null, LoginActivity::class.java), backend, phone)
    }

    /** Signs in on the SMS login as the user does: phone, agreement, the image captcha, then the SMS code. */
    fun signIn(login: LoginActivity, backend: BackendStandIn, phone: String) {
        login.findViewById<EditText>(R.id.edittext)!!.setText(phone)
        login.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        login.findViewById<View>(R.id.tv_get_code)!!.performClick()
        // The wait keys on the submit button, not on any dialog, so an older dialog that is still
        // the latest one does not pass it.
        AppLauncher.waitUntil("the captcha dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_summit) != null }
        val captcha = ShadowDialog.getLatestDialog()
        captcha.findViewById<EditText>(R.id.ed_input_image_code)!!.setText(backend.imageCaptchaCode())
        captcha.findViewById<View>(R.id.tv_summit)!!.performClick()
        val codeInput = AppLauncher.follow(null, CodeInputActivity::class.java)
        // The code exists on the backend only after the captcha submit is handled; setting the
        // text earlier would enter null.
        AppLauncher.waitUntil("the SMS code") { backend.smsCode(phone) != null }
        // No button is tapped after the code: sign-in is awaited on the entered text alone.
        codeInput.findViewById<CodeInputView>(R.id.ci_code_input)!!.editText!!.setText(backend.smsCode(phone))
        AppLauncher.waitUntil("sign-in") { UserManager.getInstance().isLogin() }
    }

    /** A new user picks a sex before going on; the app then opens the main screen again. */
    fun pickSex(): MainActivity {
        val sex = AppLauncher.follow(null, SelectSexActivity::class.java)
        sex.findViewById<View>(R.id.lvBoyLayout)!!.performClick()
        sex.findViewById<View>(R.id.btnEnter)!!.performClick()
        return AppLauncher.follow(null, MainActivity::class.java)
    }

    /** The user that [newUser] signs in, as the stand-in keeps it. */
    fun user(backend: BackendStandIn, phone: String = "13800138000") = backend.users[phone]!!

    /** The app's start against [backend], then a new user's sign-in by SMS and sex choice: MainActivity as a signed-in user sees it. */
    fun newUser(backend: BackendStandIn, phone: String = "13800138000"): MainActivity {
        // The hosts are pointed at the started backend before launch, so the app's first requests
        // already go there.
        AppLauncher.pointHostsAt(backend.start())
        signInFromDiscoverTab(AppLauncher.launch(MainActivity::class.java), backend, phone)
        return pickSex()
    }

    /** Taps a bottom tab by its title, where the user's finger would land. */
    fun tapTab(main: Activity, title: String) {
        val name = find(main.window.decorView, TextView::class.java) { it.id == R.id.main_tv_name && it.text == title }!!
        // The tap is aimed at the title's parent, the whole tab item, where a finger lands.
        val item = name.parent as View
        val now = SystemClock.uptimeMillis()
        // left and top are in the parent's coordinates, which is why the event goes to the item's
        // parent and not to the item.
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one time: a tap with no hold, too short for a long press.
            val event = MotionEvent.obtain(now, now, action, x, y, 0)
            (item.parent as View).dispatchTouchEvent(event)
            event.recycle()
        }
        // Runs the click that the up event posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * One visible text per line, so callers can look for a whole line or a part of one.
     */
    fun textsOn(activity: Activity) = AppLauncher.visibleTexts(activity).joinToString("\n")

    /** The messages in a chat's list, as its adapter holds them (a phone scrolls to see the older ones). */
    fun messages(chat: Activity): List<String> =
        (find(chat.window.decorView, RecyclerView::class.java) { it.adapter is ChatDetailAdapter }!!.adapter as ChatDetailAdapter).items.mapNotNull { it.content }

    /** Types [words] into the chat's input bar and sends them; waits for the role's reply. */
    fun say(chat: Activity, words: String) {
        val input = find(chat.window.decorView, ChatInputView::class.java)!!.binding!!
        input.editText.setText(words)
        input.btnSendText.performClick()
        // The reply is recognised by the user's words quoted back as 你说「…」.
        AppLauncher.waitUntil("the reply to $words") { messages(chat).any { it.contains("你说「$words」") } }
        // The user reads the reply before typing again: the send button drops taps within 600 ms of the last, by the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // idleFor moves only the looper's clock; this real sleep is what gets past the 600 ms
        // guard.
        Thread.sleep(700)
    }
}
