/* Stand-in for PrivacySentry (com.yl.lib.sentry): settings builder; the values are kept, nothing monitors with them. */
package com.yl.lib.sentry.hook

class PrivacySentryBuilder {
    var resultFileName: String? = null
        private set
    var watchTime: Long = 0L
        private set
    var enableFileResult: Boolean = false
        private set
    var visitorModel: Boolean = false
        private set
    var resultCallBack: PrivacyResultCallBack? = null
        private set

    fun configResultFileName(fileName: String): PrivacySentryBuilder = apply { resultFileName = fileName }

    fun configWatchTime(time: Long): PrivacySentryBuilder = apply { watchTime = time }

    fun enableFileResult(enable: Boolean): PrivacySentryBuilder = apply { enableFileResult = enable }

    fun configVisitorModel(visitor: Boolean): PrivacySentryBuilder = apply { visitorModel = visitor }

    fun configResultCallBack(callBack: PrivacyResultCallBack): PrivacySentryBuilder = apply { resultCallBack = callBack }
}
