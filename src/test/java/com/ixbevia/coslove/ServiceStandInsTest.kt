/*
 * Robolectric tests of four fallback paths: login falling back to the login screen, sharing to a
 * platform whose app is not installed, a gift effect the player cannot show, and a scan screen
 * without a camera. Each test calls the app's entry point, lets the main looper run, and checks
 * the screen started, the callback outcome, or the state of a view.
 */
package com.ixbevia.coslove

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.hjq.toast.ToastUtils
import com.ixbevia.coslove.base.AppStatusManager
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.GiftItemBean
import com.ixbevia.coslove.bean.GiftPlayEvent
import com.ixbevia.coslove.manager.SdkInitManager
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.mvp.login.LoginActivity
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.kt.onlineUrlToPath
import com.ixbevia.coslove.web.ShareCallback
import com.ixbevia.coslove.web.ShareHelper
import com.ixbevia.coslove.widget.GiftAnimationView
import com.ixbevia.lib_scan.ScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ServiceStandInsTest {

    @Before
    fun startApp() {
        // Runs before each test, so every test sees appStatus 1 whatever the order the tests run
        // in.
        AppStatusManager.appStatus = 1
    }

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun oneTapLoginUnavailableFallsBackToThePhoneLoginScreen() {
        SdkInitManager.init()
        ShanYanManager.openLoginAuth("test")
        // Runs the pending main-thread work, so the login screen's start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    @Test
    fun xiaohongshuShareWithoutTheAppTellsTheUser() {
        ToastUtils.init(RuntimeEnvironment.getApplication())
        var failure = ""
        ShareHelper.from(activity()).setShareCallback(object : ShareCallback {
            override fun onShareSuccess() { failure = "shared" }
            override fun onStareFail(code: Int, msg: String) { failure = "$code $msg" }
        }).setPlatform("xiaohongshu").setShareType("1").share()
        // Expects the failure callback with code -1 and the not-installed message, not success.
        assertEquals("-1 抱歉，您还没有安装小红书", failure)
    }

    @Test
    fun giftEffectThePlayerCannotShowEndsAndHidesItsLayers() {
        val activity = activity()
        val view = GiftAnimationView(activity).also { activity.setContentView(it) }
        val url = "https://cdn.example/gift/rose.mp4"
        // Places a file at the path built from the gift sandbox folder and the URL; the file holds
        // a few bytes of text rather than video data.
        File(AppDirUtils.getSandboxPath(".gift") + url.onlineUrlToPath()).apply { parentFile?.mkdirs(); writeText("mp4") }
        var finished = false
        view.setCallBack(object : GiftAnimationView.AnimationFinishCallBack { override fun finish() { finished = true } })
        EventBusUtils.post(GiftPlayEvent(GiftItemBean(id = "1", resultUrl = url), "me", "role", 1))
        // Advances the main looper by 300 ms, so event delivery and the playback failure handling
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(finished)
        assertFalse(view.getGiftPlaying())
        assertEquals(View.GONE, view.findViewById<View>(R.id.clGIftBg)!!.visibility)
    }

    @Test
    fun scanScreenWithoutACameraStaysOpenUntilTheUserGoesBack() {
        val activity = activity()
        // Camera permission is granted, so the scan screen does not close because of a refused
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        var outcome = ""
        ScanActivity.startScan(activity, null, object : ScanActivity.IScanCallBack {
            override fun success(result: String) { outcome = result }
            override fun cancel(error: Int) { outcome = "cancel $error" }
        })
        // Builds ScanActivity from the intent that startScan recorded, because Robolectric only
        // records started activities and does not create them.
        val scan = Robolectric.buildActivity(ScanActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertFalse(scan.isFinishing)
        scan.findViewById<View>(com.ixbevia.lib_scan.R.id.scan_iv_back)!!.performClick()
        assertTrue(scan.isFinishing)
        // Going back calls neither success nor cancel, so outcome stays empty.
        assertEquals("", outcome)
    }
}
