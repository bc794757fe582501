/*
 * Extends the type-and-version config request to fetch a dynamic config by code and id. It
 * overrides the path and host and adds three chaining setters for the code, id and configs. The
 * inherited version, type and uid fields and their setters stay available.
 */
package com.ixbevia.coslove.http.api

import android.text.TextUtils
import com.ixbevia.coslove.http.HttpConstant
import com.ixbevia.coslove.manager.EnvTagManager
import com.hjq.http.model.BodyType

class SwitchIdApi : SwitchVersionApi() {
    private var switchCode: String? = null
    private var switchId: String? = null
    private var configs: String? = null

    override fun getApi(): String {
        return if (TextUtils.isEmpty(EnvTagManager.domainPrefix)) "/dynamic/config/getDynamicConfigByCodeAndId" else "/dynamic/config/getDynamicConfigByCodeAndId"
    }

    // A domain prefix selects the test environment host
    override fun getHost(): String {
        return if (TextUtils.isEmpty(EnvTagManager.domainPrefix)) HttpConstant.HOST_SWITCH else "http://test-app-dcs.example"
    }

    /**
     * These setters return the object as SwitchIdApi, so call them before the inherited setters.
     * The inherited setters return SwitchVersionApi, and after one of them these setters cannot be
     * reached without a cast.
     */
    fun setSwitchCode(switchCode: String): SwitchIdApi {
        this.switchCode = switchCode
        return this
    }

    fun setSwitchId(switchId: String): SwitchIdApi {
        this.switchId = switchId
        return this
    }

    fun setConfigs(configs: String): SwitchIdApi {
        this.configs = configs
        return this
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
