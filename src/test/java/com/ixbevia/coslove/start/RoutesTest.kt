package com.ixbevia.coslove.start

import android.app.Activity
import android.os.Bundle
import backend.BackendStandIn
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.mvp.capsule.aidl.ChatMsgListDataStub
import com.ixbevia.coslove.utils.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Once the app has started, each activity route in ARouter's tables opens through the app's Router.go. */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() {
        // The scale is static, so it is restored for any test that runs after this one in the JVM.
        durationScale(1f)
        backend.stop()
    }

    /** The phone's animator duration scale (Android's developer setting; 0 turns animations off). */
    private fun durationScale(scale: Float) {
        // setDurationScale is a hidden static method, so it is found by reflection and invoked
        // with no receiver.
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, scale)
    }

    /** What the app's callers hand the screens that can't open without it: a task, the chosen messages, the images. */
    private val extras = mapOf(
        "/main/CreateAIImagePage" to Bundle().apply { putString("taskId", "task-1"); putString("type", "theater") },
        "/main/CreateCapsuleActivity" to Bundle().apply { putBinder("ChatNoteList", ChatMsgListDataStub(mutableListOf())) },
        "/main/EditCoverActivity" to Bundle().apply { putBinder("ChatNoteList", ChatMsgListDataStub(mutableListOf())) },
        "/main/PictureDetailPreviewActivity" to Bundle().apply { putSerializable("imageUrls", arrayListOf("https://cdn.example/a.png")) },
    )

    /** ARouter's activity routes: those it has loaded, and those of the groups it has not loaded yet. */
    @Suppress("UNCHECKED_CAST")
    private fun activityRoutes(): List<String> {
        // Warehouse is internal to ARouter, so its tables are read by reflection.
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        fun <T> field(name: String) = warehouse.getDeclaredField(name).apply { isAccessible = true }.get(null) as T
        // Copying the map means loading the groups below leaves ARouter's own routes map
        // unchanged.
        val routes = HashMap(field<Map<String, RouteMeta>>("routes"))
        // Each group class adds its routes to the copy through loadInto.
        field<Map<String, Class<out IRouteGroup>>>("groupsIndex").values.forEach { it.getConstructor().newInstance().loadInto(routes) }
        // The paths are sorted, so failures always list in the same order.
        return routes.filterValues { it.type == RouteType.ACTIVITY }.keys.sorted()
    }

    @Test
    fun everyRoutedScreenOpensThroughRouterGo() {
        AppLauncher.pointHostsAt(backend.start())
        AppLauncher.launch(MainActivity::class.java)
        // The phone's animations are off (its developer setting): VideoCallingActivity's pulse repeats 99999 times.
        durationScale(0f)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val failures = activityRoutes().mapNotNull { path ->
            while (app.nextStartedActivity != null) continue
            // Each failure is collected as "path: exception", so one failing screen does not hide
            // the rest.
            runCatching {
                Router.go(path, extras[path])
                val started = checkNotNull(app.nextStartedActivity) { "nothing started" }
                // Left with back: each screen is closed before the next opens, as a user goes through them.
                Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup().pause().stop().destroy()
            }.exceptionOrNull()?.let { "$path: $it" }
        }
        // Comparing to an empty list makes a failure print every failing path.
        assertEquals(emptyList<String>(), failures)
    }
}
