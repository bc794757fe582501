/*
 * Sends analytics events along two paths: trackEvent hands a JSON of the given pairs to
 * GravityEngineManager's instance, while reportEvent builds the event on a thread-pool task,
 * merges device, user and navigation fields into its properties, wraps it in a root object and
 * posts it gzip-compressed and Base64-encoded as a form body. reportAppTrack goes through EasyHttp
 * with TrackApi instead. curTabName and objTypeList are shared mutable state that addCommon reads
 * and updates for each posted event, so the page_source_type it writes depends on the order of
 * earlier reportEvent calls.
 */
package com.ixbevia.coslove.manager.report

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log

import com.ixbevia.coslove.http.api.TrackApi
import com.ixbevia.coslove.manager.UserAgentManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.coslove.utils.http.HttpConfig
import com.ixbevia.coslove.utils.threadpool.threadPool
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.util.Date
import java.util.Random
import java.util.UUID
import java.util.zip.GZIPOutputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONObject

/**
 *  desc   : 埋点
 */
object ReportManager {
    /**
     * Built on the first getHttpClient call and reused by every later post.
     */
    private var mBuild: OkHttpClient? = null

    private const val SA_SERVER_URL = "https://report.example"

    /**
     * Copied into each posted event's location property when addCommon runs on the pool thread, so
     * it must be set before the event is reported.
     */
    var curTabName: String = ""
    var curTabId: String = ""
    /**
     * Holds recent obj_type values appended by addCommon, and getPreObjType reads index 0 to fill
     * page_source_type.
     */
    var objTypeList: FixSizeLinkedList<String> = FixSizeLinkedList(2)


    fun addObjType(objType: String) {
        objTypeList.add(objType)
    }

    /**
     * Returns empty when exactly one obj_type has been recorded, so the first typed event has no
     * source. Otherwise it returns the element at index 0, or empty when the list is empty.
     */
    fun getPreObjType(): String {
        return if (objTypeList.size == 1) {
            ""
        } else {
            objTypeList.getOrNull(0) ?: ""
        }
    }

    @JvmStatic
    fun trackEvent(event: String, vararg keys: Pair<String, Any?>) {
        // Null values are stored as empty strings, and the event is dropped without error when
        // sDKInstance is null.
        val trackJson = JSONObject()
        if (keys.isNotEmpty()) {
            keys.forEach {
                trackJson.put(it.first, it.second ?: "")
            }
        }
        Log.i("ReportManager", "event=${event} value=${trackJson}")
        GravityEngineManager.sDKInstance?.track(event, trackJson)
    }

    @JvmStatic
    fun reportEvent(event: String, vararg keys: Pair<String, Any?>) {
        val trackJson = JSONObject()
        if (keys.isNotEmpty()) {
            keys.forEach {
                trackJson.put(it.first, it.second ?: "")
            }
        }
        Log.i("ReportManager", "event=${event} value=${trackJson}")
        // Delegates to the JSONObject overload, which does the sending off the caller's thread.
        reportEvent(event, trackJson)
    }

    @JvmStatic
    fun reportEvent(eventId: String, properties: JSONObject) {
        // post makes a blocking network call, so building and sending both happen on the pool.
        // Failures, including a non-200 response, are only printed.
        threadPool {
            try {
                addCommon(properties)
                val jsonRoot: JSONObject = getRootJson(eventId)
                jsonRoot.put("properties", properties)
                // The payload is a JSON array that holds a single event object.
                this.post("[$jsonRoot]")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun reportAppTrack(type: String) {
        // The call is skipped until HttpConfig reports that it is initialized, and both success
        // and failure are ignored.
        if (!HttpConfig.isInit) {
            return
        }
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .tag(hashCode())
            .api(TrackApi(type))
            .request(object : OnHttpListener<String> {

                override fun onSucceed(result: String) {
                }

                override fun onFail(e: Exception) {
                }

            })
    }

    private fun getRootJson(eventId: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("project", "coslove")
        jsonObject.put("product", "black_unique")
        jsonObject.put("type", "track")
        // _track_id and distinct_id are drawn fresh for every event.
        jsonObject.put("_track_id", Random().nextInt())
        val mDate = Date()
        // %tF and %tT give the date as year-month-day and the time as hour:minute:second, joined
        // as local_time. %tz gives the zone offset, for example +0800.
        val mF = String.format("%tF", mDate)
        val mT = String.format("%tT", mDate)
        val mZ = String.format("%tz", mDate)
        jsonObject.put("local_time", "$mF $mT")
        jsonObject.put("time_zone", mZ)
        jsonObject.put("time", System.currentTimeMillis())
        jsonObject.put("distinct_id", UUID.randomUUID().toString())
        jsonObject.put("event", eventId)
        return jsonObject
    }


    private fun addCommon(properties: JSONObject) {
        properties.put("report_type", "android")
        properties.put("sa_login_id", UserManager.getInstance().getMemberId())
        val displayMetrics: DisplayMetrics = AppUtils.getContext().resources.displayMetrics
        properties.put("\$screen_height", displayMetrics.heightPixels)
        properties.put("\$screen_width", displayMetrics.widthPixels)
        properties.put("\$lib", "Android")
        properties.put("\$os", "Android")
        properties.put("\$model", Build.MODEL)
        properties.put("\$manufacturer", Build.MANUFACTURER)
        properties.put("\$app_version", AppUtils.getVersionName())
        properties.put("muid", DeviceUtils.getMuid())
        // The item_* fields are defaulted only when the caller left them out, while the location
        // fields are always overwritten.
        if (!properties.has("item_id")) {
            properties.put("item_id", "")
        }
        if (!properties.has("item_name")) {
            properties.put("item_name", "")
        }
        if (!properties.has("item_sort")) {
            properties.put("item_sort", "1")
        }
        properties.put("location", curTabName)
        properties.put("location_id", "")
        properties.put("location_sort", "1")
        // obj_type is recorded before page_source_type is computed, so the current event's own
        // type counts toward what getPreObjType reads.
        if (properties.has("obj_type")) {
            addObjType(properties.getString("obj_type"))
        }
        if (!properties.has("page_source_type")) {
            val preObjType=getPreObjType()
            Log.i("preObjType","preObjType=${preObjType}")
            properties.put("page_source_type", preObjType)
        }
    }

    private fun getHttpClient(): OkHttpClient {
        if (mBuild == null) {
            val builder = OkHttpClient().newBuilder()
            mBuild = builder.build()
        }
        return mBuild!!
    }

    fun post(rawMessage: String) {
        // Empty input or a compression failure makes post return silently without sending
        // anything.
        val data: String = compressForGzip(rawMessage) ?: return
        // Base64 output can contain plus, slash and equals signs, so it is URL-encoded for the
        // form body.
        val content = "gzip=1&data_list=" + URLEncoder.encode(data, "utf-8")
        val reqBody: RequestBody = RequestBody.create(
            "application/x-www-form-urlencoded".toMediaTypeOrNull(),
            content
        )
        val request: Request = Request.Builder().url(SA_SERVER_URL).addHeader(
            "Accept-Encoding", "gzip"
        ).addHeader("User-Agent", UserAgentManager.getUserAgent())
            .post(reqBody).build()
        // execute blocks the calling thread, and use closes the response whether or not the status
        // check throws.
        val response: Response = getHttpClient().newCall(request).execute()
        response.use {
            response.code
            response.message
            // Any status other than 200, including other 2xx codes, raises an exception that
            // reportEvent catches.
            if (response.code != 200) {
                throw Exception("response error " + response.message)
            }
        }
    }

    /**
     * 使用Gzip进行压缩
     */
    private fun compressForGzip(unGzipStr: String?): String? {
        if (TextUtils.isEmpty(unGzipStr)) {
            return null
        }
        try {
            val baos = ByteArrayOutputStream()
            val gzip = GZIPOutputStream(baos)
            gzip.write(unGzipStr!!.toByteArray())
            // Closing the gzip stream writes its trailer first, so baos holds the complete
            // compressed data before toByteArray is called.
            gzip.close()
            val encode: ByteArray = baos.toByteArray()
            baos.flush()
            baos.close()
            // NO_WRAP keeps the encoded data on one line with no newline characters.
            val bytes: ByteArray = Base64.encode(encode, Base64.NO_WRAP)
            return String(bytes)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

}
