/*
 * Plays a page's script against DWebView's JS bridge under Robolectric. page waits until a
 * DWebView appears under a view. Page.call invokes, by reflection, the object that view registered
 * as "_dsbridge", giving each call a fresh callback name, and requires the bridge's immediate
 * return to hold code 0. Call.answer then polls the last script the view evaluated until it is
 * that callback, and unwraps the data it carries.
 */
package com.ixbevia.coslove.web

import android.os.Looper
import android.view.View
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.lib.web.dsbridge.DWebView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A web page's side of DWebView's bridge, as its script calls the app and reads the answers. */
object WebSteps {

    fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The web page shown under [root], once it shows. */
    fun page(root: View): Page {
        var web: DWebView? = null
        AppLauncher.waitUntil("a web page") {
            web = UserSteps.find(root, DWebView::class.java)
            web != null
        }
        return Page(web!!)
    }

    class Page(val web: DWebView) {
        private var calls = 0
        val url: String get() = shadowOf(web).lastLoadedUrl

        /** Calls [method] ("namespace.method") as the page's script does, with [data] (JSON). */
        fun call(method: String, data: String? = null): Call {
            // Callback names count up per page (dscb1x, dscb2x, and so on), so each Call waits for
            // its own script. refused takes its number from the same count.
            val callback = "dscb" + (++calls) + "x"
            val ret = invoke(method, data, callback)
            check(ret.contains("\"code\":0")) { "$method was refused: $ret" }
            return Call(callback)
        }

        /** What the bridge returns at once for a call that it refuses. */
        fun refused(method: String, data: String?): String = invoke(method, data, "dscb" + (++calls) + "x")

        private fun invoke(method: String, data: String?, callback: String): String {
            // For data {"a":1} and callback dscb2x this builds
            // {"data":{"a":1},"_dscbstub":"dscb2x"}; with null data the data key is left out.
            val args = "{" + (data?.let { "\"data\":$it," } ?: "") + "\"_dscbstub\":\"$callback\"}"
            val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
            return bridge.javaClass.getMethod("call", String::class.java, String::class.java).also { it.isAccessible = true }
                .invoke(bridge, method, args) as String
        }

        /** One call: its answer, as the app hands it to the page's callback. */
        inner class Call(private val callback: String) {
            fun answer(timeoutMs: Long = 15_000): String {
                var script = ""
                AppLauncher.waitUntil("the answer to $callback", timeoutMs) {
                    // Only the latest evaluated script is seen, so the wait ends when that script
                    // is this call's callback.
                    script = shadowOf(web).lastEvaluatedJavascript.orEmpty()
                    script.startsWith("$callback(")
                }
                // "cb({"code":0,"data":ANSWER}.data);delete window.cb": the answer, a JSON string.
                val envelope = com.google.gson.JsonParser.parseString(script.removePrefix("$callback(").substringBeforeLast(".data);")).asJsonObject
                val data = envelope.get("data")
                // A string payload comes back unquoted; an object or array comes back as its JSON
                // text.
                return if (data.isJsonPrimitive) data.asString else data.toString()
            }
        }
    }
}
