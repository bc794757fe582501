package com.ixbevia.coslove.start

import backend.BackendStandIn
import com.ixbevia.coslove.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): `mvn -B test -Dtest=AppStart`. Starts the backend stand-in on loopback from
 * its seed (`-Dbackend.seed=FILE`, default src/test/resources/backend/seed.json), points the app's hosts at it,
 * starts the app from its launcher and prints what the privacy dialog shows as it first opens and what MainActivity
 * shows: their texts, and the paths of PNGs of their windows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // The seed comes from -Dbackend.seed, or from the default seed when the property is unset.
        val seed = File(System.getProperty("backend.seed") ?: "src/test/resources/backend/seed.json")
        val backend = BackendStandIn(seed)
        val host = backend.start()
        println("== backend stand-in on $host ==")
        AppLauncher.pointHostsAt(host)
        // This is set before launch, since the dialog shows and is accepted inside launch.
        AppLauncher.onPrivacyDialog = { dialog ->
            val view = dialog.window!!.decorView
            val privacyPng = AppLauncher.screenshot(view, File("target/start/privacy.png").absoluteFile)
            println("== privacy dialog ==")
            AppLauncher.visibleTexts(view).forEach { println("  $it") }
            println("== screen: $privacyPng ==")
        }
        val main = AppLauncher.launch(MainActivity::class.java)
        val png = AppLauncher.screenshot(main, File("target/start/screen.png").absoluteFile)
        println("== ${main.javaClass.simpleName} ==")
        AppLauncher.visibleTexts(main).forEach { println("  $it") }
        println("== screen: $png ==")
        backend.stop()
    }
}
