package com.ixbevia.coslove

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.XXPermissions
import com.ixbevia.coslove.base.AppStatusManager
import com.ixbevia.coslove.bean.GeeTestRegisterDataBean
import com.ixbevia.coslove.feature.permission.PermissionInterceptor
import com.ixbevia.coslove.http.HttpConstant
import com.ixbevia.coslove.mvp.login.LoginModel
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.http.HttpConfig
import com.ixbevia.lib.common.ui.mvp.ModelCallBack
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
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
        // The active network reports internet capability, so connectivity checks on the request
        // path see the device online.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"成功","data":{"requestId":"r-1","challenge":"c-1"}}"""))
        // server.url("") ends in '/'; trimming it lets the host join the request path checked
        // below as "/gt/v1/register".
        HttpConstant.HOST_USER = server.url("").toString().trimEnd('/')
        HttpConfig.init(RuntimeEnvironment.getApplication())
        var reply: Any? = null
        LoginModel().initGeetest(object : ModelCallBack<GeeTestRegisterDataBean> {
            override fun onSuccess(t: GeeTestRegisterDataBean) { reply = t }
            override fun onFail(errorMsg: String?) { reply = errorMsg }
        })
        // The callback is posted to the paused main looper and runs only when it is idled; the
        // 10-second deadline ends the wait instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (reply == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // On failure the error message, or null, is compared, so the assertion shows it instead of
        // a cast error.
        assertEquals("r-1", (reply as? GeeTestRegisterDataBean)?.requestId ?: reply)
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
        shadowOf(Looper.getMainLooper()).idle()
        // The request is expected to start an activity for result; without one this is null and
        // the next line fails.
        val ask = shadowOf(activity).nextStartedActivityForResult
        // The grant comes before the result, so the check on return sees the camera allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("granted", result)
    }
}
