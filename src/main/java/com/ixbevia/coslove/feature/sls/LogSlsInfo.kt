/*
 * Builds a business-log record: setting msg appends it to the inherited query string, and track
 * sends that string to SlsManager as one SlsEntity.
 */
package com.ixbevia.coslove.feature.sls

import com.ixbevia.lib.sls.SlsManager
import com.ixbevia.lib.sls.info.BaseSlsInfo
import com.ixbevia.lib.sls.info.SlsEntity

class LogSlsInfo : BaseSlsInfo() {

    var msg: String = ""
        set(value) {
            field = value
            append("msg", value, false)
        }

    override fun getSlsType(): String {
        return "businessLog"
    }

    fun track() {
        val slsEntity = SlsEntity()
        slsEntity.data = queryString
        SlsManager.getInstance().track(slsEntity)
    }
}
