/*
 * Supplies the device OAID from DeviceUtils through static entry points callable from Java, each
 * returning it either as a bare string or wrapped in a JSON object under the key "joad". The
 * variants differ only in what they return for a null or empty OAID: a bare empty string, an empty
 * string instead of JSON, or an empty object "{}". Each variant ignores its Context and param
 * arguments.
 */
package com.ixbevia.coslove.hook

import android.content.Context
import android.text.TextUtils
import com.ixbevia.coslove.utils.DeviceUtils
import org.json.JSONObject

class OtherProxy {

    object Proxy {

        @JvmStatic
        fun getOAID4(context: Context?): String {
            // A null OAID becomes "" so the non-null return type holds.
            return DeviceUtils.getOAID() ?: ""
        }

        @JvmStatic
        fun getOAID5(context: Context?): String? {
            return JSONObject().apply {
                put("joad", DeviceUtils.getOAID() ?: "")
            }.toString()
        }

        @JvmStatic
        fun getOAID6(context: Context?, param: String?): String? {
            val jsonObject = JSONObject()
            // For a null or empty OAID this returns "" rather than JSON, unlike getOAID7 to
            // getOAID9, which return "{}".
            if (TextUtils.isEmpty(DeviceUtils.getOAID())) {
                return ""
            }
            jsonObject.put("joad", DeviceUtils.getOAID() ?: "")
            return jsonObject.toString()

        }

        @JvmStatic
        fun getOAID7(context: Context?): String? {
            val jsonObject = JSONObject()
            // For a null or empty OAID the key is left out and the result is "{}"; getOAID8 and
            // getOAID9 do the same.
            DeviceUtils.getOAID().let {
                if (!TextUtils.isEmpty(it)) {
                    jsonObject.put("joad", it)
                }
            }
            return jsonObject.toString()
        }

        @JvmStatic
        fun getOAID8(context: Context?): String {
            val jsonObject = JSONObject()
            DeviceUtils.getOAID().let {
                if (!TextUtils.isEmpty(it)) {
                    jsonObject.put("joad", it)
                }
            }
            return jsonObject.toString()
        }

        @JvmStatic
        fun getOAID9(context: Context?): String {
            val jsonObject = JSONObject()
            DeviceUtils.getOAID().let {
                if (!TextUtils.isEmpty(it)) {
                    jsonObject.put("joad", it)
                }
            }
            return jsonObject.toString()
        }


    }



}
