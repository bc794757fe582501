/* Stand-in for PrivacySentry (com.yl.lib.sentry): no API hooks are woven in here, so init only records the settings and no privacy report is produced. */
package com.yl.lib.sentry.hook

import android.content.Context

class PrivacySentry {
    object Privacy {
        private var builder: PrivacySentryBuilder? = null
        private var privacyShown = false

        fun init(context: Context, builder: PrivacySentryBuilder?) {
            this.builder = builder
        }

        fun updatePrivacyShow() {
            privacyShown = true
        }
    }
}
