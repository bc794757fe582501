/* Stand-in for PrivacySentry (com.yl.lib.sentry): its log helper, writing to logcat. */
package com.yl.lib.sentry.hook.util

class PrivacyLog {
    object Log {
        fun i(msg: String) {
            android.util.Log.i("PrivacySentry", msg)
        }
    }
}
