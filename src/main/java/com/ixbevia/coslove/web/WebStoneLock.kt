package com.ixbevia.coslove.web

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.annotation.DrawableRes
import com.google.gson.Gson
import com.ixbevia.lib.common.utils.AppUtils
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.net.URLEncoder

/**
 * Data of the stone-lock page that unlocks a theater option: the option, its price in stones and
 * the images the page shows.
 *
 * @param img image of the option, as a data url or a link
 * @param position row of the option in the list, sent back when the page unlocks it
 */
data class WebStoneLock(
    val id: String?,
    val content: String,
    val gold: String,
    val img: String?,
    val imgSplit: String? = null,
    val conversationId: String? = null,
    val position: Int = 0,
) : Serializable {

    /**
     * The data as JSON, URL-encoded to go in the page's "data" query parameter.
     */
    fun serialize(): String {
        return URLEncoder.encode(Gson().toJson(this), "UTF-8")
    }

    companion object {
        /**
         * A drawable resource as a PNG data url; empty when the resource is not a bitmap.
         */
        @JvmStatic
        fun encodeRes(@DrawableRes res: Int): String {
            val bitmap = BitmapFactory.decodeResource(AppUtils.getContext().resources, res) ?: return ""
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            val base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
            return "data:image/png;base64,$base64"
        }
    }
}
