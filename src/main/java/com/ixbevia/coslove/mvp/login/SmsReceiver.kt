/*
 * Watches incoming SMS broadcasts. When the joined text has the CosLove tag and the
 * verification-code word, it takes six characters at a fixed offset and posts them on the event
 * bus under KEY_SMS_CODE.
 */
package com.ixbevia.coslove.mvp.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.util.Log
import com.ixbevia.coslove.utils.kt.eventBus

class SmsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("SmsReceiver", "onReceive: ${intent?.action}")
        if (intent?.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION
            || intent?.action == Telephony.Sms.Intents.SMS_DELIVER_ACTION
        ) {
            var message = ""
            var from = ""
            // A long SMS arrives in several parts; their bodies are joined in order, and from
            // keeps only the last part's sender.
            Telephony.Sms.Intents.getMessagesFromIntent(intent).apply {
                this.forEach {
                    from = it.displayOriginatingAddress
                    message += it.messageBody
                }
            }
            Log.i("SmsReceiver", "from = $from")
            if (message.contains("【CosLove】")
                && message.contains("验证码")
            ) {
                // The code is read by position, right after this prefix's length: the prefix has
                // 16 characters, so the code is substring(16, 22).
                val temp = "【CosLove】您的验证码是："
                // 验证码为固定前缀后的 6 位
                if (message.length >= temp.length + 6) {
                    val code = message.substring(temp.length, temp.length + 6)
                    eventBus("KEY_SMS_CODE", code)
                }
            }
        }
    }
}
