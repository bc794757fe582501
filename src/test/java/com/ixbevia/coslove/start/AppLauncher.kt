package com.ixbevia.coslove.start

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.SplashActivity
import com.ixbevia.coslove.http.HttpConstant
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android does: the manifest's application (Robolectric creates it), then the launcher
 * activity; the user accepts the privacy dialog, and each activity that the app starts is started in turn.
 * With a [host], HttpConstant's hosts point at it (the backend stand-in on loopback).
 */
object AppLauncher {

    fun pointHostsAt(host: String) {
        HttpConstant.HOST = host
        HttpConstant.HOST_USER = host
        HttpConstant.HOST_SWITCH = host
        HttpConstant.HOST_ADVERTISE = host
    }

    /**
     * Android binds a bound service of the app to the service itself: here the download services
     * (FileDownloader's, declared in the manifest) are created and handed to bindService.
     */
    private fun bindServices() {
        val app = RuntimeEnvironment.getApplication()
        for (cls in listOf(FileDownloadService.SharedMainProcessService::class.java, FileDownloadService.SeparateProcessService::class.java)) {
            val component = ComponentName(app, cls)
            // create() runs onCreate before onBind, as Android does when binding.
            val service = Robolectric.buildService(cls).create().get()
            // Afterwards, bindService to this component hands the app this binder.
            shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent().setComponent(component)))
        }
    }

    /** The phone is online: its active network reaches the internet. */
    private fun goOnline() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Only the active network gets the internet capability. The others keep Robolectric's
        // defaults.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Android creates the app's content providers as its process starts; Robolectric creates one only when it is
     * queried. androidx.startup's provider (the one merged from lifecycle-process's manifest) starts
     * ProcessLifecycleOwner, which tells the app when it goes to the background and comes back.
     */
    private fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        // The authority is the package name plus ".androidx-startup", the one androidx.startup's
        // merged provider declares.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
    }

    /**
     * The phone's media player plays each clip that the app hands it (here each lasts a second); a looping clip
     * starts over at its end, with one next end (Robolectric's own end event would schedule it twice at every loop).
     */
    private fun playMedia() {
        ShadowMediaPlayer.setMediaInfoProvider {
            // Each clip lasts 1000 ms and prepares with no delay.
            ShadowMediaPlayer.MediaInfo(1000, 0).apply {
                // Robolectric's own events are dropped, so this end event is the only one.
                events.clear()
                scheduleEventAtOffset(1000) { player, shadow ->
                    if (player.isLooping) {
                        // At the end, a looping clip seeks back to 0 and plays again.
                        shadow.setCurrentPosition(0)
                        shadow.doStart()
                        // The player's handler schedules the next end itself once this event has run.
                        shadow.handler.removeMessages(ShadowMediaPlayer.MEDIA_EVENT)
                    } else {
                        // A clip that does not loop stops, then tells the app it has completed, as
                        // it does on a phone.
                        shadow.doStop()
                        shadow.invokeCompletionListener()
                    }
                }
            }
        }
    }

    /** The activities that the app started here, until they finish. */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /** The started activities that another one covers: Android has stopped them. */
    private val covered = mutableSetOf<ActivityController<out Activity>>()

    /**
     * Android destroys an activity soon after it finishes: so are those that the app started here. The one that
     * shows again on top is started and resumed.
     */
    private fun destroyFinished() {
        // filter works on a copy, so started can lose members inside the loop.
        started.filter { it.get().isFinishing }.forEach { controller ->
            started.remove(controller)
            // A covered activity is already paused and stopped. A finished top activity is still
            // resumed, so it is paused and stopped before it is destroyed.
            if (covered.remove(controller)) controller.destroy() else controller.pause().stop().destroy()
            // Only an activity that was covered is restarted. One that is already resumed is left
            // alone.
            started.lastOrNull()?.takeIf { covered.remove(it) }?.restart()?.resume()
        }
    }

    /** An activity started over [below] covers it: Android pauses it, shows the new one, then stops it. */
    private fun cover(below: ActivityController<out Activity>?, above: ActivityController<out Activity>) {
        // The order is Android's: pause the old activity, show the new one, then stop the old one.
        below?.pause()
        above.start().postCreate(null).resume().visible()
        below?.stop()?.let { covered += it }
    }

    /** Launches SplashActivity and follows the started activities until [target] shows, or [timeoutMs] passes. */
    fun <T : Activity> launch(target: Class<T>, timeoutMs: Long = 30_000): T {
        // These are set before SplashActivity is created, so the app meets them from its first
        // onCreate.
        goOnline()
        bindServices()
        startProviders()
        playMedia()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), SplashActivity::class.java.name)
        // An earlier launch in the same JVM leaves controllers behind, and clearing them keeps
        // them from being resumed or destroyed here.
        started.clear()
        return follow(Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().also { started += it }.get(), target, timeoutMs)
    }

    /** From [current], starts each activity that the app starts, until [target] shows, or [timeoutMs] passes. */
    fun <T : Activity> follow(current: Activity?, target: Class<T>, timeoutMs: Long = 30_000): T {
        var shown = current
        // The deadline reads the wall clock, since the looper's clock only moves when it is idled.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!target.isInstance(shown)) {
            check(System.currentTimeMillis() < deadline) { "${target.simpleName} did not start; on ${shown?.javaClass?.simpleName}" }
            // 50 ms of looper time per turn lets delayed starts, such as a splash timer, fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            destroyFinished()
            // The privacy dialog can show at any turn, so each turn checks for it.
            acceptPrivacy()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next == null) {
                Thread.sleep(50)
                continue
            }
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            // An activity that finishes as it is created is destroyed without being started or shown, as Android does.
            val controller = Robolectric.buildActivity(cls, next).create()
            // An activity that finishes in onCreate is never started or shown.
            if (controller.get().isFinishing) controller.destroy()
            else cover(started.lastOrNull(), controller).also { started += controller }
            // [current] is the last built activity, even if it finished at once.
            shown = controller.get()
        }
        // The looper is drained so the target's posted work has run before it is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return target.cast(shown)
    }

    /** Runs the main looper (and its delayed work) until [done] holds, or [timeoutMs] passes. */
    fun waitUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            destroyFinished()
            Thread.sleep(50)
        }
    }

    /** Called once with the privacy dialog as it first shows, before the user accepts it. */
    var onPrivacyDialog: ((Dialog) -> Unit)? = null

    private fun acceptPrivacy() {
        // Only the latest dialog is checked.
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return
        if (!dialog.isShowing) return
        // Only the privacy dialog has tv_privacy_ok, so any other dialog is left alone.
        val ok = dialog.findViewById<View>(R.id.tv_privacy_ok) ?: return
        // The callback is cleared before it runs, so it runs once even if it throws.
        onPrivacyDialog?.let { onPrivacyDialog = null; it(dialog) }
        ok.performClick()
    }

    /** The texts on screen, in view order. */
    fun visibleTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    /** The texts shown under [root], in view order. */
    fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // isShown is false if the view or any ancestor is not visible, so hidden subtrees are
            // skipped whole.
            if (!view.isShown) return
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File): File = screenshot(activity.window.decorView, file)

    /** Draws a window's view (a dialog's decor view) into a PNG file. */
    fun screenshot(view: View, file: File): File {
        // createBitmap throws on a zero size, which a view that was never laid out has.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
