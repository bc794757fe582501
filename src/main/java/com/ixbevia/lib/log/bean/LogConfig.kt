/*
 * Holds logging settings, which are built through a nested Builder that checks required fields.
 * Callers set values on Builder with chained setters and then call build(). build() throws if code
 * or muid is empty; otherwise it copies every builder field into a new LogConfig. Because the
 * constructor is private, code outside this class can only get an instance through build(). The
 * built object's properties stay mutable afterwards.
 */
package com.ixbevia.lib.log.bean

class LogConfig private constructor() {
    var code: String = ""
    var appVersion: String? = null
    var channel: String? = null
    var appName: String? = null
    var muid: String = ""
    var isDebugMode: Boolean = false
    var isPrintToConsole: Boolean = false
    var userAgent: String = ""
    var configMethodOffset: Int = 0

    /**
     * Staging area for the settings; its getters let callers read values back before calling
     * build().
     */
    class Builder {
        private var code: String = ""
        private var appVersion: String? = null
        private var channel: String? = null
        private var appName: String? = null
        private var muid: String = ""
        private var isDebugMode: Boolean = false
        private var isPrintToConsole: Boolean = false
        private var userAgent: String = ""
        private var configMethodOffset: Int = 0

        fun getCode(): String {
            return code
        }

        fun getAppVersion(): String? {
            return appVersion
        }

        fun getChannel(): String? {
            return channel
        }

        fun getAppName(): String? {
            return appName
        }

        fun getMuid(): String {
            return muid
        }

        fun isDebugMode(): Boolean {
            return isDebugMode
        }

        fun isPrintToConsole(): Boolean {
            return isPrintToConsole
        }

        fun getUserAgent(): String {
            return userAgent
        }

        fun getConfigMethodOffset(): Int {
            return configMethodOffset
        }

        fun build(): LogConfig {
            // The defaults for code and muid are empty strings, so both setCode and setMuid must
            // be called with non-empty values before build(). A missing value is reported as
            // NullPointerException even though nothing is null.
            if (code.isEmpty()) throw NullPointerException("code 不能为空!")
            if (muid.isEmpty()) throw NullPointerException("muid 不能为空!")
            // Each call creates a fresh LogConfig from the current builder values. Later setter
            // calls only replace the builder's own fields, so configs that were already built do
            // not change.
            return LogConfig().apply {
                this.appVersion = this@Builder.appVersion
                this.code = this@Builder.code
                this.channel = this@Builder.channel
                this.appName = this@Builder.appName
                this.muid = this@Builder.muid
                this.isDebugMode = this@Builder.isDebugMode
                this.isPrintToConsole = this@Builder.isPrintToConsole
                this.userAgent = this@Builder.userAgent
                this.configMethodOffset = this@Builder.configMethodOffset
            }
        }

        /**
         * Returns this same builder, so calls can be chained, for example
         * Builder().setCode(c).setMuid(m).build().
         */
        fun setCode(code: String): Builder {
            this.code = code
            return this
        }

        fun setMuid(muid: String): Builder {
            this.muid = muid
            return this
        }

        /**
         * This setter and the other nullable setters accept null, while setUserAgent, setCode and
         * setMuid require non-null strings.
         */
        fun setAppVersion(appVersion: String?): Builder {
            this.appVersion = appVersion
            return this
        }

        fun setChannel(channel: String?): Builder {
            this.channel = channel
            return this
        }

        fun setAppName(appName: String?): Builder {
            this.appName = appName
            return this
        }

        fun setDebugMode(isDebugMode: Boolean): Builder {
            this.isDebugMode = isDebugMode
            return this
        }

        fun setPrintToConsole(isPrintToConsole: Boolean): Builder {
            this.isPrintToConsole = isPrintToConsole
            return this
        }

        fun setUserAgent(userAgent: String): Builder {
            this.userAgent = userAgent
            return this
        }

        fun setConfigMethodOffset(configMethodOffset: Int): Builder {
            this.configMethodOffset = configMethodOffset
            return this
        }
    }

}
