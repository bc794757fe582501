/*
 * Sets up the JPush SDK, tracks whether the app process is in the foreground, and reports the
 * device's push registration ID. The flow runs init, then registerClientInfo(context), then the
 * private registerClientInfo(String). That last call sends the ID two ways: a JSON POST to a
 * register endpoint, and a tracking event built on getPushRootJson and handed to ReportManager on
 * a thread pool. It then calls pushCallback, which issues a GET. isForeground is shared state,
 * flipped only by the process lifecycle callbacks that init registers.
 */
package com.ixbevia.coslove.push

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import cn.jiguang.api.JCoreInterface
import cn.jiguang.api.JCoreManager
import cn.jiguang.api.utils.JCollectionAuth
import cn.jiguang.internal.JConstants
import cn.jpush.android.api.JPushInterface
import com.ixbevia.coslove.base.Constants
import com.ixbevia.coslove.http.api.AllUrlApi
import com.ixbevia.coslove.http.api.PushCallbackApi
import com.ixbevia.coslove.manager.EnvTagManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.ChannelUtils
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.coslove.utils.threadpool.threadPool
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.JsonUtil
import com.google.gson.JsonObject
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.Random
import java.util.UUID

object PushClient : LifecycleObserver {

    const val TAG = "PushClient"
    /**
     * Stays false until the observer is added in init. After that it follows ON_START and ON_STOP
     * of the whole process, not of single activities.
     */
    var isForeground = false

    //app从后台唤醒，进入前台
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onForeground() {
        // The check makes repeated ON_START events a no-op. The end state is the same either way.
        if (!isForeground) {
            isForeground = true
        }

    }

    //app 进入后台
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        if (isForeground) {
            isForeground = false
        }
    }

    var curClickRole: String? = null

    /**
     * Everything up to JPushInterface.init only configures the SDK. After init, the object starts
     * observing the process lifecycle and tries to report the registration ID at once.
     */
    fun init(context: Context) {
        JConstants.CMD_TO_PRINT_ALL_LOG = AppUtils.isDebug()
        JPushInterface.setDebugMode(AppUtils.isDebug())
        val configs = Bundle()
        // A 30 heartbeat interval is passed to JCore before JPushInterface.init runs.
        configs.putInt("heartbeat_interval", 30)
        JCoreManager.setSDKConfigs(context, configs)
        // resumePush undoes an earlier stopPush, so push is re-enabled on every init.
        JPushInterface.resumePush(AppUtils.getApplication().applicationContext)
        JCoreInterface.setImLBSEnable(AppUtils.getApplication().applicationContext, false)
        JCollectionAuth.enableAutoWakeup(context, false)
        JPushInterface.init(context)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // If the SDK has no registration ID yet, this call sends nothing. A later call of the
        // public registerClientInfo(context) is then needed to report it.
        registerClientInfo(context)
    }


    fun registerClientInfo(context: Context) {
        val rid = JPushInterface.getRegistrationID(context)
        Log.i(TAG,"Push--获取设备号=$rid")
        // A null or empty ID returns quietly, with no request and no event.
        if (!rid.isNullOrEmpty()) {
            registerClientInfo(rid)
        }
    }

    /**
     * 保存推送id
     */
    private fun registerClientInfo(registerID: String?) {
        // This repeats the caller's emptiness check, so an empty ID never reaches either report.
        if (TextUtils.isEmpty(registerID)) return
        //token、deviceType（安卓为2）、pushDisable（用户推送开关状态标识，Notification true为0，false为1）
        val params = JSONObject()
        // On a JSONException, the fields after the failing put are skipped. The POST below still
        // goes out with whatever was added.
        try {
            params.put("appId", "coslove")
            // A logged-out user has a null memberId, so they register with an empty userId.
            params.put("userId", UserManager.getInstance().memberId ?: "")
            params.put("token", registerID)
            params.put("deviceType", "2")
            params.put("deviceName", Build.BRAND + Build.DEVICE)
            params.put("deviceDesc", "android")
            params.put("deviceOS", Build.VERSION.RELEASE)
            // The flag is inverted: notifications enabled gives 0, disabled gives 1.
            params.put("pushDisable", if (AppDirUtils.isNotificationEnabled()) 0 else 1)
            params.put("reportTime", System.currentTimeMillis())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Both callbacks ignore the result, so a failed registration is neither retried nor
        // logged. The request is bound to the application lifecycle, not to a screen.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(AllUrlApi(Constants.API.REGISTER_CLIENTINFO))
            .body(JsonBody(params.toString()))
            .request(object : OnHttpListener<String> {
                override fun onSucceed(result: String?) {
                }

                override fun onFail(e: Exception) {
                }

            })

        val properties = JsonObject()
        try {
            properties.addProperty("appId", "coslove")
            properties.addProperty("app_type", "black")
            // With a null memberId, Gson stores a JSON null here. sa_login_id below stores ""
            // instead.
            properties.addProperty("userid", UserManager.getInstance().memberId)
            properties.addProperty("mobile_type", "android")
            properties.addProperty("mobile_brand", Build.BRAND)
            properties.addProperty("mobile_token", registerID)
            properties.addProperty("aurora_token", registerID)
            properties.addProperty("token",registerID)
            // open_push comes from an XXPermissions check. It is separate from pushDisable in the
            // first payload and uses "1"/"0" strings rather than inverted numbers.
            properties.addProperty(
                "open_push",
                if (XXPermissions.isGranted(
                        AppUtils.getContext(),
                        "android.permission.NOTIFICATION_SERVICE"
                    )
                ) "1" else "0"
            )
            properties.addProperty("muid", DeviceUtils.getMuid())
            properties.addProperty(
                "is_login",
                if (UserManager.getInstance().isLogin()) "1" else "0"
            )
            // A domainPrefix such as "test-api" gives "0"; any prefix without "test" gives "1".
            properties.addProperty(
                "is_dev",
                if (EnvTagManager.domainPrefix.contains("test")) "0" else "1"
            )
            properties.addProperty("source", ChannelUtils.getChannel())
            properties.addProperty("app_version", AppUtils.getVersionName())
            properties.addProperty("sys_version", Build.VERSION.RELEASE)
            properties.addProperty("open_udid", "")
            properties.addProperty("sa_card_id", "")
            properties.addProperty("account_uv", "")
            properties.addProperty("page_source_type", "")
            properties.addProperty("item_id", "")
            properties.addProperty("item_name", "")
            properties.addProperty("item_sort", 1)
            properties.addProperty("location", "")
            properties.addProperty("location_id", "")
            properties.addProperty("location_sort", 1)
            // imei and oaid are added only when non-empty. Each getter is called twice, once to
            // test and once to store.
            if (!TextUtils.isEmpty(DeviceUtils.getImei(AppUtils.getContext())))
                properties.addProperty("imei", DeviceUtils.getImei(AppUtils.getContext()))
            if (!TextUtils.isEmpty(DeviceUtils.getOAID()))
                properties.addProperty("oaid", DeviceUtils.getOAID())
            properties.addProperty("obj_type", "app_push")
            properties.addProperty("obj_id", "app_push")
            properties.addProperty("report_type", "android")

            properties.addProperty("sa_login_id", UserManager.getInstance().memberId ?: "")
            // 获取屏幕信息
            val metrics = AppUtils.getContext().resources.displayMetrics
            // The backslash escapes Kotlin templating, so the key is the literal text starting
            // with a dollar sign.
            properties.addProperty("\$screen_height", metrics.heightPixels)
            properties.addProperty("\$screen_width", metrics.widthPixels)

            // 系统信息
            properties.addProperty("\$lib", "Android")
            properties.addProperty("\$os", "Android")
            properties.addProperty("\$model", Build.MODEL)
            properties.addProperty("\$manufacturer", Build.MANUFACTURER)
            properties.addProperty("\$app_version", AppUtils.getVersionName())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The properties are nested under the envelope. Wrapping the single event in a list makes
        // the serialized payload a JSON array of one.
        val pushRootJson: JsonObject = getPushRootJson()
        pushRootJson.add("properties", properties)

        val metaDatas = ArrayList<JsonObject>()
        metaDatas.add(pushRootJson)
        // Serialization and posting run off the calling thread. Any exception there is printed and
        // dropped.
        threadPool {
            try {
                val json = JsonUtil.toJsonString(metaDatas)
                Log.i(TAG,"json=$json")
                ReportManager.post(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This runs right after the report is scheduled, without waiting for it to finish.
        pushCallback()
    }


    /**
     * Each call builds a new envelope. _track_id and distinct_id are random every time, so two
     * events never share them by design.
     */
    private fun getPushRootJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("project", "coslove")
        json.addProperty("product", "black_unique")
        json.addProperty("type", "track")

        // Random().nextInt() covers the full int range, negative values included.
        json.addProperty("_track_id", Random().nextInt())

        //系统时间,utc时间，
        val time = System.currentTimeMillis()
        val mDate = Date()
        // %tF, %tT and %tz give date, time and UTC offset in the default time zone. local_time
        // becomes "yyyy-MM-dd HH:mm:ss" and time_zone an offset such as +0800.
        val mF = String.format("%tF", mDate)
        val mT = String.format("%tT", mDate)
        val mZ = String.format("%tz", mDate)

        json.addProperty("local_time", "$mF $mT")
        json.addProperty("time_zone", "$mZ")
        json.addProperty("time", time)

        json.addProperty("distinct_id", UUID.randomUUID().toString())
        json.addProperty("event", "syslog")

        return json
    }

    /**
     * The GET is wrapped in a callbackFlow that is launched with no collector action, so emitted
     * values are discarded. Only onFail closes the flow; a success leaves it waiting in
     * awaitClose.
     */
    fun pushCallback() {
        val request = EasyHttp.get(ApplicationLifecycle.getInstance())
            .tag(this.hashCode())
            .api(PushCallbackApi(UserManager.getInstance().memberId ?: ""))
        val throwableFail = true
        callbackFlow<String> {
            request.request(object : OnHttpListener<String> {
                override fun onSucceed(result: String) {
                    // Empty responses are not emitted.
                    if (result != "") {
                        trySend(result)
                    }
                }

                override fun onFail(e: Exception?) {
                    if (throwableFail) {
                        // Closing with the exception ends the flow with an error. The catch below
                        // prints that error instead of letting it propagate.
                        close(e)
                    } else {
                        close()
                    }
                }

            })
            awaitClose()
        }.catch { t -> t.printStackTrace() }
            .launchIn(MainScope())
    }
}
