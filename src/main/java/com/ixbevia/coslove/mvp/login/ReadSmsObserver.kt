/*
 * Watches for SMS content changes and takes a six-digit CosLove verification code from the newest
 * unread inbox message, then publishes it on the event bus as KEY_SMS_CODE. onChange reads the
 * inbox on an IO dispatcher. On the first code found it sets hasCode, and 2.5 seconds later it
 * reads again and prefers a newer, different code. Nothing is read unless the context is an
 * AppCompatActivity, whose lifecycle scope runs the work.
 */
package com.ixbevia.coslove.mvp.login

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.eventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadSmsObserver(val handler: Handler, val context: Context) : ContentObserver(handler) {

    /**
     * Set once a code is found and never reset, so each observer delivers at most one code.
     */
    private var hasCode = false
    private val SMS_INBOX_URI = "content://sms/inbox"
    private val PROJECTION = arrayOf("_id", "address", "body", "date")

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        // Changes reported for the raw URI are skipped; other SMS URIs trigger a read.
        if ("$uri" == "content://sms/raw") {
            return
        }
        if (hasCode) {
            return
        }
        if (context is AppCompatActivity) {
            context.lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
                val smsCode = readSmsMsg()
                withContext(Dispatchers.Main) {
                    smsCode?.let { it ->
                        hasCode = true
                        Log.i("SmsReceiver", "验证码已获取")
                        // Clears anything still pending on the handler, including an earlier
                        // delayed re-read.
                        handler.removeCallbacksAndMessages(null)
                        // 延迟后再读一次，以最新的验证码为准
                        handler.postDelayed({
                            // Runs later on the handler's looper. If the second read finds a
                            // different code, that code wins, so a freshly arrived SMS replaces an
                            // older one.
                            var result = it
                            val again = readSmsMsg()
                            Log.i("SmsReceiver", "再拉一次验证码")
                            if (again != null && it != again) {
                                result = again
                            }
                            "KEY_SMS_CODE".eventBus(result)
                        }, 2500)
                    }
                }
            }
        }
    }

    //获取短信验证码
    private fun readSmsMsg(): String? {
        var smsCode: String? = null
        // Queries only unread inbox messages, newest first, and only the first row is checked.
        val cursor = context.contentResolver.query(
            Uri.parse(SMS_INBOX_URI),
            PROJECTION,
            "read=?",
            arrayOf("0"),
            "date DESC"
        ) ?: return null
        if (cursor.moveToFirst()) {
            val index: Int = cursor.getColumnIndex("body")
            val smsBody = if (index >= 0) cursor.getString(index) else null
            if (!smsBody.isNullOrEmpty() && smsBody.contains("【CosLove】") && smsBody.contains("验证码")) {
                val startIndex = "【CosLove】您的验证码是："
                // Example: the prefix followed by 123456 and more text gives 123456. Fewer than
                // six characters after the prefix gives null.
                if (smsBody.startsWith(startIndex) && smsBody.length >= startIndex.length + 6) {
                    smsCode = smsBody.substring(startIndex.length, startIndex.length + 6)
                }
            }
        }
        cursor.close()
        return smsCode
    }
}
