/* Stand-in for PrivacySentry (com.yl.lib.sentry), which Maven Central does not serve: result-file callback; no result file is written here. */
package com.yl.lib.sentry.hook

interface PrivacyResultCallBack {
    fun onResultCallBack(filePath: String)
}
