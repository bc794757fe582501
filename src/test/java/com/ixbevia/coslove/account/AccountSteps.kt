package com.ixbevia.coslove.account

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import android.widget.EditText
import android.widget.TextView
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.login.CodeInputActivity
import com.ixbevia.coslove.mvp.login.LoginActivity
import com.ixbevia.coslove.widget.MainTabLayout
import com.ixbevia.coslove.widget.CodeInputView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.ixbevia.coslove.R
import backend.BackendStandIn
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.lib.web.dsbridge.DWebView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps of the account jobs: a seed user's sign-in, and what a web page's script does through the JS bridge. */
object AccountSteps {
    /** The seed user (src/test/resources/backend/seed.json): 星野, a member with stones. */
    const val SEED_PHONE = "13900139000"

    /** The app's start against [backend], then the seed user's SMS sign-in from the discover tab: an existing user goes straight back to the main screen. */
    fun seedUser(backend: BackendStandIn): MainActivity {
        // Hosts point at the backend before launch, so the app's first requests reach it.
        AppLauncher.pointHostsAt(backend.start())
        val main = AppLauncher.launch(MainActivity::class.java)
        UserSteps.signInFromDiscoverTab(main, backend, SEED_PHONE)
        idle(1)
        return main
    }

    /** On the SMS login screen that the app opened: the phone, the captcha the user reads, the SMS code; then signed in. */
    fun signInOnLoginScreen(backend: BackendStandIn, phone: String) {
        val login = AppLauncher.follow(null, LoginActivity::class.java)
        login.findViewById<EditText>(R.id.edittext)!!.setText(phone)
        login.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        // The dialog shown before the tap is kept, so the wait ends only on a new dialog that has
        // the submit button.
        val before = ShadowDialog.getLatestDialog()
        login.findViewById<View>(R.id.tv_get_code)!!.performClick()
        AppLauncher.waitUntil("the captcha dialog") {
            ShadowDialog.getLatestDialog().let { it !== before && it?.findViewById<View>(R.id.tv_summit) != null }
        }
        val captcha = ShadowDialog.getLatestDialog()
        // The image captcha's code comes from the backend, as the user reads it from the image.
        captcha.findViewById<EditText>(R.id.ed_input_image_code)!!.setText(backend.imageCaptchaCode())
        captcha.findViewById<View>(R.id.tv_summit)!!.performClick()
        val codeInput = AppLauncher.follow(null, CodeInputActivity::class.java)
        // The SMS code exists only after the backend handles the send; the wait for sign-in below
        // expects that setting the code submits it, with no tap.
        AppLauncher.waitUntil("the SMS code") { backend.smsCode(phone) != null }
        codeInput.findViewById<CodeInputView>(R.id.ci_code_input)!!.editText!!.setText(backend.smsCode(phone))
        AppLauncher.waitUntil("sign-in") { UserManager.getInstance().isLogin() }
    }

    /** A signed-out user taps a role on the discover tab and signs in on the SMS login screen that opens. */
    fun signInFromDiscoverTab(main: Activity, backend: BackendStandIn, phone: String) {
        UserSteps.firstRole(main).performClick()
        signInOnLoginScreen(backend, phone)
    }

    /** Taps a bottom tab of the main screen by its title (a press and release on the tab). */
    fun tapTab(main: Activity, title: String) {
        // Clicks belong to the tab item, the direct child of MainTabLayout, not to its label; a
        // label outside MainTabLayout fails the cast at the window root.
        var item: View = UserSteps.find(main.window.decorView, TextView::class.java) { it.id == R.id.main_tv_name && it.text == title }!!
        while (item.parent !is MainTabLayout) item = item.parent as View
        item.performClick()
        idle(1)
    }

    /** The user presses home: each activity still on screen pauses and stops, as Android stops the app's task. */
    fun toBackground() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        // RESUMED comes first: those activities pause, then stop, and so reach STOPPED before the
        // later stages are read; PAUSED and STARTED ones only stop.
        for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED)) {
            // toList() copies, since pausing and stopping move activities out of the stage list
            // being read.
            for (activity in monitor.getActivitiesInStage(stage).toList()) {
                if (stage == Stage.RESUMED) ReflectionHelpers.callInstanceMethod<Unit>(activity, "performPause")
                // These reflective calls need the exact parameter types of the platform methods
                // Robolectric runs; a mismatch fails at runtime.
                ReflectionHelpers.callInstanceMethod<Unit>(activity, "performStop",
                    ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "stop"))
            }
        }
        idle(1)
    }

    /** The user comes back to the app: its top activity starts and resumes again. */
    fun toForeground(top: Activity) {
        // Restart, then resume: the order the platform uses when the task returns.
        ReflectionHelpers.callInstanceMethod<Unit>(top, "performRestart", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        ReflectionHelpers.callInstanceMethod<Unit>(top, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "resume"))
        idle(1)
    }

    /** Draws [dialog]'s window into a PNG file. */
    fun screenshot(dialog: Dialog, file: File): File {
        val view = dialog.window!!.decorView
        // Bitmap.createBitmap throws for a zero width or height, e.g. a window not yet laid out,
        // so each is at least 1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** A photo on the phone: a small PNG of one colour, in the app's cache folder. */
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
            // peek leaves the intent in place; the next line takes it, so later checks see only
            // newer starts.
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
        // The result goes straight to the selector's listener, as when the user confirms, and the
        // gallery activity never runs.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        idle(1)
    }

    /** The text of the latest toast, as the user reads it (the app's toast style shows it in its own view). */
    fun toast(): String? = toasts().lastOrNull()

    /** The texts of the toasts shown so far, in order. */
    fun toasts(): List<String> {
        // Depth-first: the first non-empty TextView wins.
        fun text(view: View): String? = when (view) {
            is TextView -> view.text?.toString()?.takeIf { it.isNotEmpty() }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it)) }
            else -> null
        }
        return shadowOf(RuntimeEnvironment.getApplication()).shownToasts.mapNotNull { toast ->
            ReflectionHelpers.getField<CharSequence?>(shadowOf(toast), "text")?.toString() ?: toast.view?.let { text(it) }
        }
    }

    /** [view] or its nearest parent with [id]. */
    fun ancestor(view: View, id: Int): View {
        var v: View = view
        // No match before the window root fails with a cast error.
        while (v.id != id) v = v.parent as View
        return v
    }

    /**
     * Advances the main looper's clock by that many seconds, running each task due in that span.
     */
    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** A web page open in [root] (an activity's or dialog's window), as its script reaches the app through the bridge. */
    class Page(val web: DWebView) {
        private var calls = 0

        /** Calls [method] ("namespace.method") as the page's script does, with [data] (JSON); returns the app's answer to the page once it comes, its nested JSON unescaped. */
        fun call(method: String, data: String? = null, answered: Boolean = true): String? {
            // E.g. the first call with data "{}" sends {"data":{},"_dscbstub":"dscb1"}, and its
            // answer arrives as script starting "dscb1(".
            val callback = "dscb" + (++calls)
            val args = "{" + (data?.let { "\"data\":$it," } ?: "") + "\"_dscbstub\":\"$callback\"}"
            val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
            // Made accessible so the reflective call works whatever the bridge class's visibility.
            val ret = bridge.javaClass.getMethod("call", String::class.java, String::class.java).also { it.isAccessible = true }
                .invoke(bridge, method, args) as String
            // This is the synchronous reply; anything without code 0 means the bridge refused the
            // method.
            check(ret.contains("\"code\":0")) { "$method was refused: $ret" }
            // answered = false is for methods that give no answer, so there is nothing to wait
            // for.
            if (!answered) return null
            var answer: String? = null
            AppLauncher.waitUntil("the answer to $method") {
                // Only script for this call's callback counts, so an answer to an earlier call is
                // not taken.
                answer = shadowOf(web).lastEvaluatedJavascript?.takeIf { it.startsWith("$callback(") }
                answer != null
            }
            // Every backslash goes, including any that belonged to the data itself.
            return answer!!.replace("\\", "")
        }

        /** The app's latest answer to the page, its nested JSON unescaped. */
        fun lastAnswer(): String? = shadowOf(web).lastEvaluatedJavascript?.replace("\\", "")
    }

    /** The web page shown in [activity]'s window. */
    fun page(activity: Activity): Page = page(activity.window.decorView)

    fun page(dialog: Dialog): Page = page(dialog.window!!.decorView)

    private fun page(root: View): Page {
        var web: DWebView? = null
        // The web page can come later than the window, so this waits for a DWebView under root.
        AppLauncher.waitUntil("a web page") {
            web = UserSteps.find(root, DWebView::class.java)
            web != null
        }
        return Page(web!!)
    }
}
