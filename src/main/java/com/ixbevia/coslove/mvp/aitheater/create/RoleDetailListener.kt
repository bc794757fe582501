/*
 * Handles the raw response to one role's detail request and publishes it as an AiTheaterRole on
 * roleDetailLd. A parse error shows a retry toast and publishes null. A network failure only shows
 * the toast and leaves roleDetailLd unchanged.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.AiTheaterRole
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils

class RoleDetailListener(
    private val role: String,
    private val model: AiTheaterCreateViewModel
) : OnHttpListener<String> {

    override fun onSucceed(result: String) {
        try {
            // A missing data object leaves obj null, so the next read throws and lands in the
            // catch.
            val obj = JSON.parseObject(result).getJSONObject("data")
            val aiTheaterRole = AiTheaterRole().apply {
                this.role = this@RoleDetailListener.role
                sourceRoleId = obj.getString("roleId")
                name = obj.getString("nickname")
                setting = obj.getString("description")
                voiceId = obj.getString("voiceId")
                // When voiceInfo is absent, the voice name, vol, speed and pitch stay unset.
                obj.getJSONObject("voiceInfo")?.also {
                    voiceName = it.getString("name")
                    vol = it.getString("vol")
                    speed = it.getString("speed")
                    pitch = it.getString("pitch")
                }
            }
            model.roleDetailLd.value = aiTheaterRole
        } catch (e: Throwable) {
            ToastUtils.show(e.message + " 请重试")
            model.roleDetailLd.value = null
        }
    }

    override fun onFail(e: Exception) {
        ToastUtils.show(e.message + " 请重试")
    }

}
