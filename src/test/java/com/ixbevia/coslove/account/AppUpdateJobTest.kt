package com.ixbevia.coslove.account

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.update.AppUpdateDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** An account job against the backend stand-in, from the app's start (see AccountJobsTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUpdateJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    private val apkType = "application/vnd.android.package-archive"

    /** The phone's package installer, which opens APK files. */
    private fun installPackageInstaller() {
        val app = RuntimeEnvironment.getApplication()
        val installer = ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(installer)
        pm.addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply { addDataType(apkType) })
    }

    /**
     * Job 60: a newer version with rule 2 (the seed's update switch turned on) shows the forced update at start; its
     * button downloads the APK from the stand-in and hands it to the installer. With rule 1 the dialog can be closed,
     * and a page's common.checkAppUpdate checks the same way.
     */
    @Test
    fun forcedUpdateDownloadsTheApkAndAnOptionalOneCanBeClosed() {
        val switch = backend.state.getAsJsonArray("switches").map { it.asJsonObject }.first { it.get("switchId").asInt == 10001 }
        switch.addProperty("switchStatus", 1)
        installPackageInstaller()
        AppLauncher.pointHostsAt(backend.start())
        AppLauncher.launch(MainActivity::class.java)
        AppLauncher.waitUntil("the update") { ShadowDialog.getLatestDialog() is AppUpdateDialog }
        val forced = ShadowDialog.getLatestDialog() as AppUpdateDialog
        AccountSteps.screenshot(forced, File("target/account/update-forced.png"))
        assertEquals("发现新版本 1.1.0", forced.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, forced.findViewById<View>(R.id.btn_close).visibility)
        forced.onBackPressed()
        assertTrue(forced.isShowing)

        forced.findViewById<View>(R.id.btn_update).performClick()
        assertEquals(View.VISIBLE, forced.findViewById<View>(R.id.proLayout).visibility)
        val app = RuntimeEnvironment.getApplication()
        var install: Intent? = null
        AppLauncher.waitUntil("the installer", 30_000) {
            install = shadowOf(app).nextStartedActivity?.takeIf { it.type == apkType } ?: install
            install != null
        }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        val apk = File(app.getExternalFilesDir("sandbox"), ".apk").listFiles()!!.single { it.name.startsWith("App_") }
        assertArrayEquals(backend.files.getValue("coslove-1.1.0.apk").second, apk.readBytes())

        switch.addProperty("extraInfo", switch.get("extraInfo").asString.replace("\"rule\":2", "\"rule\":1"))
        val main = AppLauncher.launch(MainActivity::class.java)
        AppLauncher.waitUntil("the optional update") { ShadowDialog.getLatestDialog().let { it is AppUpdateDialog && it !== forced } }
        val optional = ShadowDialog.getLatestDialog()
        optional.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(!optional.isShowing)

        AccountSteps.tapTab(main, "羁绊")
        AccountSteps.page(main).call("common.checkAppUpdate", "{}")
        AppLauncher.waitUntil("the update from the page") { ShadowDialog.getLatestDialog().let { it is AppUpdateDialog && it !== optional } }
        val again = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.btn_close).visibility)
        again.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(!again.isShowing)
    }
}
