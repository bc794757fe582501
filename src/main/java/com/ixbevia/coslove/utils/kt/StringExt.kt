/*
 * Helpers on strings used across the app. Image URLs on two CDN hosts get an image-processing
 * query appended for webp or a resize, or are swapped for a cached sandbox file. Colours, counts
 * and URLs are parsed or formatted with fallbacks rather than thrown errors. Event-bus posts,
 * routing, package lookups and current-user lookups are wrapped so a key or URL string can trigger
 * them directly. Most receivers may be null and yield a default, and the @JvmName twins give Java
 * callers the same functions with the string as an argument.
 */
package com.ixbevia.coslove.utils.kt

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AnimationType
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.OnlineResourceManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.CommonDataManager
import com.ixbevia.lib.common.utils.MD5Utils
import com.ixbevia.lib.log.util.Md5Util
import com.bumptech.glide.load.model.GlideUrl
import java.io.File
import java.math.BigDecimal
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern

/**
 * The cache name comes from the md5 of the URL, and a null receiver names "call_null.jpg" because
 * a null in a template prints as "null". The file's existence is only checked here; nothing
 * downloads it.
 */
fun String?.getCallBgUrl(): Any? {
    val fileName = "call_" + this?.md5() + ".jpg"
    val path = AppDirUtils.getSandboxPath(".call") + File.separator + fileName
    val file = File(path)
    if (file.exists()){
        return path
    }
    // A cached local path is returned as a String. Otherwise a GlideUrl carrying a Referer header
    // is returned, so callers must accept Any; a null or empty url, which GlideUrl rejects, is
    // returned as it is.
    return if (isNullOrEmpty()) this else GlideUrl(this) {
        val header = HashMap<String,String>()
        header.put("Referer", "https://api.app-one.example")
        header
    }
}

fun String.asAsset(): String {
    return "file:///android_asset/$this"
}

fun String.asOnline(): String {
    return OnlineResourceManager.getOnlineResPath(this)?.takeIf {
        it.isNotEmpty()
    } ?: OnlineResourceManager.getOnlineUrl(this)
}

private fun String?.checkUrl(): Boolean {
    if (isNullOrEmpty()) {
        return false
    }
    if (!startsWith("http")) {
        return false
    }
    // Only these two CDN hosts are rewritten. Animated or already-webp sources are left alone so
    // they are not converted again; so is a URL with a query of its own, which a second "?" would
    // break.
    if (!contains("imgcdn.app-one.example") &&!this.contains("imgcdn.app-two.example")) {
        return false
    }
    if (endsWith(".svga")||endsWith(".webp")||endsWith(".gif")||this.contains("format,webp")||(contains("?") && !contains("?x-oss-process"))) {
        return false
    }
    return true
}
fun String?.toWebp(): String? {
    if (!checkUrl()) {
        return this
    }
    return if (this?.contains("?x-oss-process") == true) {
        this + "/format,webp"
    } else {
        this + "?x-oss-process=image/format,webp"
    }
}
/**
 * Null means "leave the URL unchanged". The filters match checkUrl except that webp passes, and a
 * bare ".webp" gets "?x-oss-process=image" so that callers can always chain a step with "/" or
 * start a fresh query.
 */
private fun String?.realUrlForResize(): String? {
    if (isNullOrEmpty()) {
        return null
    }
    if (!startsWith("http")) {
        return null
    }
    if (!contains("imgcdn.app-one.example") &&!this.contains("imgcdn.app-two.example")) {
        return null
    }
    if (endsWith(".svga")||endsWith(".gif")||(contains("?") && !contains("?x-oss-process"))) {
        return null
    }
    var url = this
    if (endsWith(".webp")) {
        url = "$url?x-oss-process=image"
    }
    return url
}

fun String?.resizeForW(w: Int): String? {
    // A URL that realUrlForResize leaves alone (null, not on the CDN, animated or with a query
    // of its own) is returned as it is, without a resize.
    val url = realUrlForResize() ?: return this
    // "a.webp" becomes "a.webp?x-oss-process=image/resize,w_200" through the chained branch, while
    // "a.png" becomes "a.png?x-oss-process=image/resize,w_200" through the else branch.
    return if (url?.contains("?x-oss-process") == true) {
        "$url/resize,w_$w"
    } else {
        "$url?x-oss-process=image/resize,w_$w"
    }
}

fun String?.resizeForH(h: Int): String? {
    val url = realUrlForResize() ?: return this
    return if (url?.contains("?x-oss-process") == true) {
        "$url/resize,h_$h"
    } else {
        "$url?x-oss-process=image/resize,h_$h"
    }
}

fun String?.resizeForWH(w: Int, h: Int): String? {
    val url = realUrlForResize() ?: return this
    // m_fill is passed with both sides so the service fills a w by h box rather than scaling by
    // one side.
    return if (url?.contains("?x-oss-process") == true) {
        "$url/resize,m_fill,w_$w,h_$h"
    } else {
        "$url?x-oss-process=image/resize,m_fill,w_$w,h_$h"
    }
}


/**
 * "ff0000" gets a "#" prepended and "#ff0000" is used as it is. A value Color.parseColor rejects,
 * such as "zz", is caught and defaultColor is parsed instead, so only an invalid defaultColor can
 * throw out of this function.
 */
fun String?.parseColor(defaultColor: String = "#000000") : Int {
    try {
        val color = if (isNullOrEmpty()) {
            defaultColor
        } else if (this.startsWith("#")) {
            this
        } else {
            "#$this"
        }
        return Color.parseColor(color)
    } catch (ex : Exception) {
        ex.printStackTrace()
    }
    return Color.parseColor(defaultColor)
}

/**
 * Only the header is read, so no pixel memory is allocated. A missing or undecodable file leaves
 * both values at -1.
 */
fun String.getImageWidthHeight(): Pair<Int, Int> {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true // 设置为true，表示只解码图片的边界信息
    // 解码指定路径的图片，并将解码信息存储到options中
    BitmapFactory.decodeFile(this, options)
    val width = options.outWidth
    val height = options.outHeight
    return Pair(width,height)
}

/**
 * The result keeps maxLength - 1 characters and then adds omit, so "abcdef" with maxLength 4 gives
 * "abc...". A string of exactly maxLength is returned whole.
 */
fun String?.getOmitSubstring(maxLength: Int, omit: String = "..."): String {
    if (this.isNullOrEmpty()) return ""
    return if (length > maxLength) {
        substring(0, maxLength - 1) + omit
    } else {
        this
    }
}


/**
 * The receiver is the event key, and it travels with the payload in one EventBusBean.
 */
fun <T> String.eventBus(data: T? = null) {
    EventBusUtils.post(EventBusBean(this, data))
}

@JvmName("eventBusOf")
fun <T> eventBus(key: String, value: T? = null) {
    key.eventBus(value)
}

/**
 * The post itself runs inside the block handed to runOnUiThread together with the key and
 * delayMillis.
 */
fun <T> String.eventBusDelay(delayMillis: Long, data: T? = null) {
    runOnUiThread(this, delayMillis) {
        EventBusUtils.post(EventBusBean(this, data))
    }
}

fun <T> String.stickyEventBus(data: T? = null) {
    EventBusUtils.postSticky(EventBusBean(this, data))
}


/**
 * 删除目录
 * @param this 要删除的目录的文件路径
 */
fun String?.deleteDirectory(): Boolean {
    if (isNullOrEmpty()) return false

    var flag = false

    val dirFile = File(this)
    if (!dirFile.exists() || !dirFile.isDirectory()) {
        return false
    }
    flag = true
    val files = dirFile.listFiles() ?: return false

    //删除子文件
    for (i in files.indices) {
        if (files[i].isFile) {
            flag = files[i].delete()
            if (!flag) break
        } else {
            flag = files[i].absolutePath.deleteDirectory()
            if (!flag) break
        }
    }

    if (!flag) return false

    //删除当前目录
    return if (dirFile.delete()) {
        true
    } else {
        false
    }
}

/**
 * An empty receiver counts as missing just like null, and a null def turns into "".
 */
fun String?.orEmpty(def: String?): String {
    if (this.isNullOrEmpty()) {
        return def?:""
    }
    return this
}

@JvmName("orEmptyOf")
fun orEmpty(str: String?, def: String?): String = str.orEmpty(def)

fun String.getUrlParams(): HashMap<String, String> {
    val mapRequest = HashMap<String, String>()
    // 获取全部参数
    val strUrlParam = truncateUrlPage(this)
    if (strUrlParam.isNullOrEmpty()) {
        return mapRequest
    }
    val arrSplit = strUrlParam.split("&")
    for (strSplit in arrSplit) {
        val arrSplitEqual = strSplit.split("=")
        if (arrSplitEqual.size > 1) {
            //正确解释使用参数对
            runCatching {
                mapRequest.put(
                    arrSplitEqual[0],
                    URLDecoder.decode(arrSplitEqual[1], "UTF-8")
                )
            }
        } else {
            if (arrSplitEqual[0].isNotEmpty()) {
                //添加参数，值为空
                mapRequest.put(arrSplitEqual[0], "")
            }
        }
    }
    return mapRequest
}

@JvmName("getUrlParamsOf")
fun getUrlParams(url: String): HashMap<String, String> = url.getUrlParams()

/**
 * Everything after the first '?' is returned. A '?' at index 0 yields null, and a trailing '?'
 * yields "".
 */
fun truncateUrlPage(strURL: String): String? {
    var strAllParam: String? = null
    val indexIndex: Int = strURL.indexOf("?")
    if (indexIndex > 0 && indexIndex < strURL.length) {
        strAllParam = strURL.substring(indexIndex + 1, strURL.length)
    }
    return strAllParam
}

/**
 * Character.isDigit accepts any Unicode digit, while a sign or a decimal point fails. An empty
 * string passes because the loop never runs.
 */
fun String.isNumeric(): Boolean {
    val length = this.length
    for (i in (length - 1) downTo 0) {
        val c = this[i]
        if (!Character.isDigit(c)) {
            return false
        }
    }
    return true
}

/**
 * 123456 gives n1 = 12 and n2 = 3, so "12.3万". The one decimal is truncated, not rounded, and
 * values under 10000 are returned as given.
 */
fun String?.formatBigNum2(): String {
    if (isNullOrEmpty()) return "0"
    if (isNumeric().not()) return this!!
    var r = this
    val num = this.toLong()
    if (num >= 10000) {
        val n1 = num / 10000
        val n2 = (num % 10000) / 1000
        r = "$n1.${n2}万"
    }

    return r
}

/**
 * Dividing by a power of ten always terminates, so BigDecimal.divide without a scale cannot throw
 * here. The first decimal is then kept and everything after it cut: 1500 → "1.5k", 2000 → "2k",
 * 1050 → "1k" (its first decimal is 0), 25000 → "2.5w", 3000000 → "3m". Any exception returns the
 * original text.
 */
fun String?.formatBigNum(): String {
    if (this.isNullOrEmpty()) return "0"
    try {
        var s = ""
        val sb = StringBuffer()
        if (!isNumeric()) return this

        val b0 = BigDecimal("1000")
        val b1 = BigDecimal("10000")
        val b2 = BigDecimal("1000000")
        val b3 = BigDecimal(this)
        var formatedNum= ""
        var unit = ""
        if (b3.compareTo(b0) == -1) {
            sb.append(b3.toString())
        } else if ((b3.compareTo(b0) == 0 || b3.compareTo(b0) == 1) && b3.compareTo(b1) == -1) {
            formatedNum = b3.divide(b0).toString()
            unit = "k"
        } else if (b3.compareTo(b1) == 0 && b3.compareTo(b1) == 1 || b3.compareTo(b2) == -1) {
            formatedNum = b3.divide(b1).toString()
            unit = "w"
        } else if (b3.compareTo(b2) == 0 || b3.compareTo(b2) == 1) {
            formatedNum = b3.divide(b2).toString()
            unit = "m"
        }
        if (formatedNum != "") {
            val i = formatedNum.indexOf(".")
            if (i == -1) {
                sb.append(formatedNum).append(unit)
            } else {
                val v = formatedNum.substring(i + 1, i + 2)
                if (v != "0") {
                    s = formatedNum.substring(0, i + 2)
                    sb.append(s).append(unit)
                } else {
                    s = formatedNum.substring(0, i)
                    sb.append(s).append(unit)
                }
            }
        }

        return if (sb.isEmpty()) "0" else sb.toString()
    } catch (e: Exception) {
        e.printStackTrace()

        return this
    }
}

/**
 * An empty name falls back to the logged-in user's nickname, and "coser" is used when that is
 * empty too.
 */
fun String?.orDefUserName(): String? {
    return if (this.isNullOrEmpty()) {
        UserManager.getInstance().getNickname().takeIf {
            it.isNullOrEmpty().not()
        } ?: "coser"
    } else {
        this
    }
}

fun String?.orDefUserAvatar(): Any? {
    return if (this.isNullOrEmpty()) {
        UserManager.getInstance().userAvatar
    } else {
        this
    }
}

fun String?.orDef(def: String): String {
    return if (this.isNullOrEmpty()) def else this
}

fun String.md5(): String {
    return Md5Util.getMD5(this)
}

/**
 * The checks match anywhere in the string and run in this order, so a string containing both
 * ".svga" and ".mp4" counts as svga.
 */
fun String.animationType(): Int {
    return if (this.contains(".svga")) {
        AnimationType.svga.value
    } else if (this.contains(".mp4")){
        AnimationType.mp4.value
    } else if (this.contains(".webp")){
        AnimationType.webp.value
    } else {
        AnimationType.default.value
    }
}

/**
 * Presence is inferred from whether the package manager throws NameNotFoundException for this
 * package name.
 */
fun String.isAppInstalled(): Boolean {
    try {
        getAppVersionName(AppUtils.getContext(), this)
        return true
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return false
}

@Throws(PackageManager.NameNotFoundException::class)
private fun getPackageInfo(context: Context?, pkgName: String?): PackageInfo? {
    return if (context == null || pkgName.isNullOrEmpty()) {
        null
    } else context.applicationContext.packageManager.getPackageInfo(pkgName, 0)
}

/**
 * 获取应用程序的版本名称
 */
@Throws(PackageManager.NameNotFoundException::class)
fun getAppVersionName(context: Context?, pkgName: String?): String? {
    val pkgInfo: PackageInfo? = getPackageInfo(context, pkgName)
    return if (pkgInfo != null) {
        pkgInfo.versionName ?: null
    } else null
}

/**
 * 获取文件的uri地址
 *
 * @param file 文件
 * @return uri
 */
fun Context.getFileUri(file: File?): Uri? {
    if (file == null || !file.exists()) {
        return null
    }
    // 调用FileProvider.getUriForFile方法，将绝对路径转换成content Uri
    return FileProvider.getUriForFile(
        this,
        AppUtils.getContext().packageName + ".fileprovider",
        file
    )
}

/**
 * find() succeeds whenever the text contains a '?', so parseSuffix uses it only as a test for a
 * query.
 */
val pattern: Pattern = Pattern.compile("\\S*[?]\\S*")
fun String.parseSuffix(): String {
    val matcher = pattern.matcher(this)
    val spUrl = this.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val endUrl = spUrl[spUrl.size - 1]
    var flag = false
    flag = matcher.find()
    var key = ""
    if (flag) {
        val spEndUrl = endUrl.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val realEndUrl = spEndUrl[spEndUrl.size - 1]
        val suffix = realEndUrl.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        key = if (suffix.size > 1) {
            suffix[suffix.size - 1]
        } else {
            ""
        }
    } else {
        val end =
            endUrl.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        key = if (end.size > 1) {
            end[end.size - 1]
        } else {
            ""
        }
    }
    return key
}

/**
 * 组装 web 路由的参数
 */
fun String.webParams(key: String, value: String?): String {
    val r = if (this.contains("?")) {
        "$this&$key=${value?:""}"
    } else {
        "$this?$key=${value?:""}"
    }
    return r
}

@JvmName("webParamsOf")
fun webParams(url: String, key: String, value: String?): String = url.webParams(key, value)

fun String.navToWebPager() {
    Router.go(this)
}

@JvmName("navToWebPagerOf")
fun navToWebPager(url: String) = url.navToWebPager()

fun String.onlineUrlToPath() :String {
    if (this.isEmpty()) {
        KLog.e("在线资源全量路径", "在线资源路径为空，非法")
        LogUtils.e("资源路径为空，非法")
        return ""
    }
    var fileForm = try {
        Uri.parse(this).path?.split(".")?.lastOrNull()?: ""
    } catch (e : Exception) {
        LogUtils.e("${e.message}")
        "unknown"
    }
    if (TextUtils.equals("unknown", fileForm)) {
        return ""
    }
    return File.separator + MD5Utils.toMD5(this) + "." + fileForm
}

fun String?.isMe(): Boolean {
    return UserManager.getInstance().memberId == this
}

/**
 * This is the exact negation of isMe, so it holds for any id that differs, null included.
 */
fun String?.isOther(): Boolean {
    return UserManager.getInstance().memberId != this
}

fun String?.getFileExtensionFromUrl(): String {
    if (isNullOrEmpty()) {
        return ""
    }
    var text = this
    text = text.lowercase(Locale.getDefault())
    val fragment = text.lastIndexOf('#')
    if (fragment > 0) {
        text = text.substring(0, fragment)
    }
    val query = text.lastIndexOf('?')
    if (query > 0) {
        text = text.substring(0, query)
    }
    val filenamePos = text.lastIndexOf('/')
    val filename =
        if (0 <= filenamePos) text.substring(filenamePos + 1) else text
    if (filename.isNotEmpty()) {
        val dotPos = filename.lastIndexOf('.')
        if (0 <= dotPos) {
            return filename.substring(dotPos + 1)
        }
    }
    return ""
}

/**
 * Only '\n' is counted, so "\r\n" counts once and a lone '\r' does not count.
 */
fun String.countNewLine(): Int {
    var count = 0
    for (c in this) {
        if (c == '\n') {
            count++
        }
    }
    return count
}

/**
 * URLDecoder also turns '+' into a space, and a malformed '%' sequence throws, which returns the
 * original string.
 */
fun String.toUrlDecode(): String {
    return try {
        URLDecoder.decode(this,"utf-8")
    } catch (e : Exception) {
        LogUtils.i("UrlDecoder解码异常，使用原字符串")
        this
    }
}

fun String.toUrlEncode(): String {
    return  try {
        URLEncoder.encode(this,"utf-8")
    } catch (e : Exception) {
        LogUtils.i("UrlEncoder编码异常，使用原字符串")
        this
    }
}

/**
 * reified lets T::class.java be used at runtime, so type arguments of a generic T are not
 * preserved. Gson is tried first and FastJson second, and if FastJson also fails its exception
 * propagates to the caller.
 */
inline fun <reified T> String.fromJson(): T {
    return try {
        GsonUtil.getGson().fromJson(this, T::class.java)
    } catch (it: Exception) {
        it.printStackTrace()
        KLog.i("fromJson", "gson 解析 crash = ${it.message}")
        JSON.parseObject(this, T::class.java).apply {
            KLog.i("fromJson", "换成 FastJson 解析 = ${this}")
        }
    }
}

/**
 * Data is keyed under the current member id, so each logged-in user has separate values.
 */
fun String.setPrivateData(key: String) {
    CommonDataManager.getInstance().setPrivateData(memberId(), key, this)
}

/**
 * A null receiver produces "null_" followed by the id, because the template prints null.
 */
fun String?.addUid(): String {
    return "${this}_${UserManager.getInstance().memberId}"
}

fun Any.isMember(): Boolean = UserManager.getInstance().isMember()

fun Any.memberId(): String = UserManager.getInstance().memberId

fun Any.nickname(): String = UserManager.getInstance().getNickname()

fun Any.memberAvatar(): String = UserManager.getInstance().avatarUrl.orEmpty()

/**
 * The !! throws NullPointerException when the user has no avatar object.
 */
fun Any.userAvatar(): Any = UserManager.getInstance().userAvatar!!

fun Any.currentActivity(): Activity? = GlobalActivityManager.getCurrentActivity()

/**
 * Null comes back both when there is no current activity and when it is not a FragmentActivity.
 */
fun Any.fragmentActivity(): FragmentActivity? = currentActivity() as? FragmentActivity

@JvmName("asOnlineOf")
fun asOnline(name: String): String = name.asOnline()

/**
 * id.orEmpty() turns null into "", so the result starts with "_" rather than "null_".
 */
fun Any.addUid(id: String?): String = id.orEmpty().addUid()

fun Any.isMe(id: String?): Boolean = id.isMe()
