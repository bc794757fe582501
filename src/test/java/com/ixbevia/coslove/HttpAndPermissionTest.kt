/*
 * Robolectric tests that run the app's HTTP stack against a local MockWebServer and run its
 * runtime-permission flow against shadowed activities. userHostReplying sets the shadowed
 * connectivity to report internet, queues one JSON reply, points HttpConstant.HOST_USER at the
 * server and runs HttpConfig.init. Each network test must call it before sending its request.
 * Replies arrive off the main thread and are posted back, so idleUntil pumps the main looper until
 * the test's flag flips. Tests that start a server shut it down at their end.
 */
package com.ixbevia.coslove

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.permissions.XXPermissions
import com.ixbevia.coslove.base.AppStatusManager
import com.ixbevia.coslove.bean.GeeTestRegisterDataBean
import com.ixbevia.coslove.feature.permission.PermissionInterceptor
import com.ixbevia.coslove.http.HttpConstant
import com.ixbevia.coslove.http.api.RegisterGeetestApi
import com.ixbevia.coslove.mvp.login.LoginModel
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.http.HttpConfig
import com.ixbevia.coslove.utils.kt.flowRequest
import com.ixbevia.lib.common.ui.mvp.ModelCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class HttpAndPermissionTest {

    @Test
    fun loginModelGetsTheCaptchaRegistrationParsedFromTheServer() {
        val server = userHostReplying("r-1")
        var reply: Any? = null
        LoginModel().initGeetest(object : ModelCallBack<GeeTestRegisterDataBean> {
            override fun onSuccess(t: GeeTestRegisterDataBean) { reply = t }
            override fun onFail(errorMsg: String?) { reply = errorMsg }
        })
        idleUntil { reply != null }
        // If onFail ran, the fallback passes the error string itself as the actual value, so a
        // failure prints the server or client message instead of null.
        assertEquals("r-1", (reply as? GeeTestRegisterDataBean)?.requestId ?: reply)
        // takeRequest returns the first request the server recorded, so this checks the path the
        // model built from HOST_USER.
        assertEquals("/gt/v1/register", server.takeRequest().path)
        server.shutdown()
    }

    @Test
    fun cameraRequestEndsGrantedOnceTheUserAllowsIt() {
        AppStatusManager.appStatus = 1
        XXPermissions.setInterceptor(PermissionInterceptor())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result = ""
        activity.requestPermission("摄像头", arrayOf(Manifest.permission.CAMERA), object : PermissionListener {
            override fun permissionGranted() { result = "granted" }
            override fun permissionDenied() { result = "denied" }
        }, false)
        // Idling lets the permission request start its activity for result, which the next line
        // picks up.
        shadowOf(Looper.getMainLooper()).idle()
        val ask = shadowOf(activity).nextStartedActivityForResult
        // The grant goes on the shadow application before the result is delivered, so any check
        // made while handling the result finds CAMERA granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, Intent())
        // Idling again runs the listener callbacks that handling the result posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("granted", result)
    }

    @Test
    fun aFlowRequestEndsAfterItsReplySoTheCodeAfterItsCollectRuns() {
        val server = userHostReplying("r-2")
        val replies = mutableListOf<Map<String, Any?>>()
        var collected = false
        // Unconfined runs the coroutine on the test thread until its first suspension, so launch
        // returns while the request is in flight and `collected` flips only once the flow
        // completes.
        CoroutineScope(Dispatchers.Unconfined).launch {
            EasyHttp.get(ApplicationLifecycle.getInstance()).api(RegisterGeetestApi())
                .flowRequest<Map<String, Any?>>().collect { replies += it }
            collected = true
        }
        // If the flow never completes, idleUntil gives up after ten seconds and the assertTrue
        // below fails with its message.
        idleUntil { collected }
        assertTrue("the collect returned after the reply", collected)
        // single() requires exactly one emission, and the body's nested "data" object comes back
        // as a map.
        assertEquals("r-2", (replies.single()["data"] as Map<*, *>)["requestId"])
        server.shutdown()
    }

    /** The app online, its user host a local server that answers the captcha registration with [requestId]. */
    private fun userHostReplying(requestId: String): MockWebServer {
        // Registering INTERNET on the active network's capabilities makes connectivity checks
        // through ConnectivityManager see the app as online.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"成功","data":{"requestId":"$requestId","challenge":"c"}}"""))
        HttpConstant.HOST_USER = server.url("").toString().trimEnd('/')
        // HOST_USER is set before HttpConfig.init runs.
        HttpConfig.init(RuntimeEnvironment.getApplication())
        return server
    }

    /** Runs the main looper until [done], for at most ten seconds. */
    private fun idleUntil(done: () -> Boolean) {
        // Returns quietly at the deadline; the caller's assertions report the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // The sleep gives OkHttp's threads time to post their results before each idle drains
            // the main looper.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
