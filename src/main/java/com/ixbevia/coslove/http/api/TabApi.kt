/*
 * Describes the tabs request, carrying an app version and market set through chaining setters. It
 * sets no host or body type, so both come from elsewhere.
 */
package com.ixbevia.coslove.http.api

import com.hjq.http.config.IRequestApi

class TabApi : IRequestApi {
    private var appVersion: String? = null
    private var appMarket: String? = null
    override fun getApi(): String = "/app/v1/tabs"

    fun setAppVersion(appVersion: String): TabApi {
        this.appVersion = appVersion
        return this
    }

    fun setAppMarket(appMarket: String): TabApi {
        this.appMarket = appMarket
        return this
    }

}
