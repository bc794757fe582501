/*
 * Account-job tests for the ad code, run under FreshProcessRunner with native graphics. The first
 * test launches the whole app through AppLauncher against a BackendStandIn seeded from seed.json,
 * edits its state before start, and drives the app with AccountSteps and UserSteps. The other
 * tests call the ad library's parts directly: a database helper with a subclassed row, the event
 * report manager with a display rule, and a ViewExposureTracker whose report model counts coverage
 * checks. The backend is stopped after each test.
 */
package com.ixbevia.coslove.account

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import backend.BackendStandIn
import com.google.gson.JsonParser
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.AppStatusManager
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.dialogqueue.GlobalDialogQueueManager
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.push.KtxAppLifeObserver
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.FreshProcessRunner
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.widget.MainTabLayout
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import xyz.calretra.ad.AdEvent
import xyz.calretra.ad.AdEventListener
import xyz.calretra.ad.AdRequestContext
import xyz.calretra.ad.EventReportManager
import xyz.calretra.ad.ReportCallback
import xyz.calretra.ad.ReportEvent
import xyz.calretra.ad.ViewExposureTracker
import xyz.calretra.ad.model.impl.db.AdvertisingDBModel
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel
import xyz.calretra.ad.publish.ad.splash.ISplashAdConfig
import xyz.calretra.common.v2.model.IDatabaseModel
import xyz.calretra.common.v2.model.annotation.DataBaseNode
import xyz.calretra.common.v2.persistent.db.IBaseDbHelper

/** An account job against the backend stand-in, from the app's start (see AccountJobsTest). */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsJobTest {
    /**
     * Created with the test instance, so state edits made by one test last only as long as that
     * instance.
     */
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /**
     * Job 57: with ads on (isBanana "0"), the splash and hot-start ads answer "no ad" and the app goes on: to the main
     * screen, then back to the screen it left. A page's reward video fails the same way: the page hears it, and no
     * reward is granted.
     */
    @Test
    fun adsAnswerNoAdAndTheAppGoesOn() {
        // These edits come before start() and launch so the app's first load sees them; the
        // KvModel assertions below check that the channel reached the app.
        backend.state.getAsJsonObject("tabs").addProperty("isBanana", "0")
        backend.state.add("channel", JsonParser.parseString(
            """{"adSdk":"bz","coldStartOpenScreenAdForBz":"cold-1","hotStartOpenScreenAdForBz":"hot-1","chatCountRewardAdForBz":"reward-1",
               "afterInsertAdForBz":"full-1","voiceCallTrigger":{},"startUrl":"","keywords":["你好"]}"""))
        AppLauncher.pointHostsAt(backend.start())
        val main = AppLauncher.launch(MainActivity::class.java)
        assertEquals("bz", KvModel.adSdk)
        assertEquals("hot-1", KvModel.hotStartOpenScreenAd)

        AccountSteps.tapTab(main, "消息")
        // Staying in the background through the long idle and then coming back is the hot-start
        // path named in the job; its no-ad answer must leave no dialog showing and no hot ad
        // queued.
        AccountSteps.toBackground()
        AccountSteps.idle(11 * 60)
        AccountSteps.toForeground(main)
        AccountSteps.idle(2)
        assertTrue(KtxAppLifeObserver.isForeground)
        assertEquals(main, GlobalActivityManager.getCurrentActivity())
        // "消息" was the tab tapped before backgrounding, and the app is expected to come back on
        // the tab whose id is "chat".
        assertEquals("chat", UserSteps.find(main.window.decorView, MainTabLayout::class.java)!!.currentTab?.id)
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertFalse(GlobalDialogQueueManager.hasHotAdToShow)
        assertTrue(main.findViewById<View>(R.id.main_vp_container).isShown)

        UserSteps.signInFromDiscoverTab(main, backend, "13300133000")
        val home = UserSteps.pickSex()
        AccountSteps.tapTab(home, "羁绊")
        val page = AccountSteps.page(home)
        // The codeId is the reward id set in the channel above, and the toasts are the texts the
        // page would show on success or failure.
        val answer = page.call("common.showRewardVideoAd",
            """{"source":"fetter","codeId":"reward-1","rewardSuccessToast":"免费抽卡+1","rewardFailToast":"广告加载失败，请稍后再试"}""")!!
        // The answer is passed as the message so a failure prints it; success means code "0", an
        // onAdFail notice, and no reward toast text.
        assertTrue(answer, answer.contains("\"code\":\"0\"") && answer.contains("onAdFail") && !answer.contains("免费抽卡+1"))
        val user = backend.users.getValue("13300133000")
        // The backend's user record gains no adRewards entry, so no reward was granted
        // server-side.
        assertFalse(user.has("adRewards"))
    }

    /**
     * The ad cache's rows are loaded back whole: a row class that extends the cache's row keeps its inherited
     * columns, and a number column comes back as a number.
     */
    @Test
    fun cachedAdRowsLoadBackTheirInheritedAndNumberColumns() {
        val db = ShownAdsDb(RuntimeEnvironment.getApplication())
        // Rows are inserted in order, space-1 then space-2, which is the order the assertions
        // expect back from the query.
        for ((space, shows) in listOf("space-1" to 3, "space-2" to 12)) {
            db.insert(ShownAdRow().apply { appId = "app-1"; spaceId = space; this.shows = shows })
        }
        val rows = db.query(ShownAdRow::class.java, null)
        // appId and spaceId are declared by AdvertisingDBModel, so these checks cover inherited
        // columns; `shows` checks an Int column.
        assertEquals(listOf("app-1", "app-1"), rows.map { it.appId })
        assertEquals(listOf("space-1" to 3, "space-2" to 12), rows.map { it.spaceId to it.shows })
    }

    /** A display whose rule for an event has passed its interval and its sampling reports that event once. */
    @Test
    fun aSampledAdEventIsReportedOnce() {
        // The implementation is fetched for the "reward-1" code id and then bound to a display
        // whose report rules cover events 501 and 67.
        val service = EventReportManager.getInstance().getOrCreateImplement(RuntimeEnvironment.getApplication(), "reward-1")
        service.bindDisplayModel(DisplayModel(
            """{"report":{"exposureArea":50,"rule":[{"type":501,"calExposureTime":0,"calRandomNum":0},{"type":67,"calExposureTime":0,"calRandomNum":0}]}}"""))
        val context = AdRequestContext(ISplashAdConfig.Builder().build("cold-1", "bz"))
        // The request time is marked before any report call.
        context.markRequestTime()
        val heard = mutableListOf<String>()
        for (code in listOf(501, 67)) {
            service.report(object : ReportEvent { override fun getEventCode() = code }, context, object : ReportCallback {
                override fun onReport() { heard.add("report $code") }
                override fun onComplete() { heard.add("complete $code") }
            })
        }
        // The expected order means each event's onReport and onComplete fire within its own report
        // call, before the next event is sent.
        assertEquals(listOf("report 501", "complete 501", "report 67", "complete 67"), heard)
    }

    /**
     * An ad view that comes half on screen is reported shown once; once wholly on screen, recognised and exposed
     * once; once hidden, paused.
     */
    @Test
    fun anAdViewsExposureEventsReachThePresenterOnceEach() {
        AppStatusManager.appStatus = 1
        // windowFocusChanged(true) gives the activity window focus before the tracker is attached.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
        val frame = FrameLayout(activity)
        val adView = View(activity)
        frame.addView(adView, FrameLayout.LayoutParams(200, 200))
        // The 200-pixel-tall ad view sits in a frame 100 pixels tall, so 50% of it shows, below
        // the 80% exposure area: only event 67 is expected at first.
        activity.setContentView(frame, FrameLayout.LayoutParams(200, 100))
        shadowOf(Looper.getMainLooper()).idle()
        val ticks = AtomicInteger()
        val heard = CopyOnWriteArrayList<String>()
        val tracker = ViewExposureTracker(adView, "ad-view")
        tracker.setReportModel(object : ReportModel("""{"exposureArea":80}""") {
            // Each call to getExposureArea counts as one coverage check.
            override fun getExposureArea(): Int = super.getExposureArea().also { ticks.incrementAndGet() }
        })
        tracker.setPresenter(object : AdEventListener {
            override fun onMonitorUpdated(monitor: ViewExposureTracker) {}
            override fun reportExposure(adEvent: AdEvent, adView: View) { heard.add("exposure ${adEvent.eventCode}") }
            override fun reportExposure(adView: View) { heard.add("exposure") }
            override fun reportPause(adEvent: AdEvent, adView: View) { heard.add("pause ${adEvent.eventCode}") }
            override fun reportPause(adView: View) { heard.add("pause") }
        })
        // Waits for three more coverage checks after the step, so the tracker has rechecked the
        // changed layout before the assertion runs.
        fun ticksPass(step: () -> Unit) {
            step()
            val until = ticks.get() + 3
            AppLauncher.waitUntil("three coverage checks") { ticks.get() >= until }
        }
        ticksPass { tracker.startTracking() }
        assertEquals(listOf("exposure 67"), heard)
        // Making the frame 200 tall shows 100% of the ad view, past 80%, which adds a plain
        // exposure and event 501.
        ticksPass { frame.layoutParams = FrameLayout.LayoutParams(200, 200) }
        assertEquals(listOf("exposure 67", "exposure", "exposure 501"), heard)
        // Making the view invisible should bring a single pause; stopTracking runs only after the
        // checks have seen it.
        ticksPass { adView.visibility = View.INVISIBLE }
        tracker.stopTracking()
        assertEquals(listOf("exposure 67", "exposure", "exposure 501", "pause"), heard)
    }

    class ShownAdRow : AdvertisingDBModel() {
        @field:DataBaseNode(column = "shows")
        var shows: Int = 0
    }

    /**
     * The helper's only table is ShownAdRow, in a database named ShownAds.
     */
    class ShownAdsDb(context: Context) : IBaseDbHelper(context, "bz") {
        override fun createDBNameWithoutSuffix() = "ShownAds"

        override fun acceptTable(): List<Class<out IDatabaseModel>> = listOf(ShownAdRow::class.java)
    }
}
