package com.ixbevia.coslove.manager

import android.content.Context
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.isDebuggableBuild
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.log.constant.LogConstant

/**
 * Environment tag of the service hosts. Every host is built as "https://" + [domainPrefix] + name,
 * so an empty prefix means production and "test-" style prefixes (test-, test1-, ...) the test
 * environments. Only a debuggable build honours the prefix saved on the test screen
 * (KvModel.hostPrefixKey); a release build is always production.
 */
class EnvTagManager {
    companion object {
        private const val TAG = "EnvTagManager"

        /**
         * Host list label of the production environment on the test screen.
         */
        private const val ENV_RELEASE_NAME = "正式"

        private var prefix: String? = null

        /**
         * Resolved on first read if [init] has not run yet, so hosts built early still get the
         * saved environment.
         */
        val domainPrefix: String
            get() = prefix ?: resolvePrefix(AppUtils.getContext()).also { prefix = it }

        fun init(context: Context) {
            prefix = resolvePrefix(context)
            // Also published to the log module, so logs carry the environment.
            LogConstant.EvnTag = domainPrefix
            KLog.i(TAG, "domainPrefix = $domainPrefix")
        }

        private fun resolvePrefix(context: Context?): String {
            // A null context or a non-debuggable build is always production.
            if (context == null || !context.isDebuggableBuild()) {
                return ""
            }
            val key = KvModel.hostPrefixKey.trim()
            // The production label on the test screen counts the same as no prefix.
            if (key.isEmpty() || key == ENV_RELEASE_NAME) {
                return ""
            }
            // Normalised to end in "-", e.g. "test1" becomes "test1-", while "test-" is kept.
            return if (key.endsWith("-")) key else "$key-"
        }
    }
}
