/*
 * Refreshes the logged-in user's profile and membership state from the server. updateUserInfo
 * starts a profile request and then calls updateMemberStatus, which builds a flow of member info,
 * parses each response into a BaseHttpData wrapper and keeps only the data of accepted responses.
 * That flow runs on the IO_COS_LOVE dispatcher and is collected in MainScope.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.UserBean
import com.ixbevia.coslove.http.api.UserMemberInfoApi
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

object UserInfoResponse {

    fun interface OnUserInfoCallback {
        fun onSuccess(info: UserBean)
    }

    /**
     * Does nothing when not logged in, so the callback is then never called; otherwise the member
     * status refresh starts without waiting for the profile request.
     */
    fun updateUserInfo(callback: OnUserInfoCallback? = null) {
        if (UserManager.getInstance().isLogin() == false) {
            return
        }

        EasyHttp.get(ApplicationLifecycle.getInstance()).api(UserMemberInfoApi())
            .request(UserInfoResponseUpdateUserInfoClosure(callback))
        updateMemberStatus()
    }

    /**
     * Sets the member flag locally for the current memberId, with no server call.
     */
    fun setCurUserAsMember() {
        KvModel.isMember.set(UserManager.getInstance().memberId, true)
    }

    fun updateMemberStatus(callback: (() -> Unit)? = null) {
        val hostApi = getHostApi()
        val memberData = hostApi.getMemberInfo()
            // Parse with Gson first, fall back to fastjson on failure
            .map { res ->
                try {
                    // Builds the generic type BaseHttpData<JSONObject> at runtime so Gson can type
                    // the data field despite erasure.
                    val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                    GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(res, type)
                } catch (e: Throwable) {
                    val result = BaseHttpData<JSONObject>()
                    val tagObj = JSON.parseObject(res)
                    result.code = tagObj.getIntValue("code")
                    result.msg = tagObj.getString("msg")
                    result.serverTime = tagObj.getLongValue("serverTime")
                    result.data = JSON.parseObject(tagObj.getString("data"), JSONObject::class.java)
                    result
                }
            }
            // Accept code 0 or a success message, otherwise fail with the server message
            .map { res ->
                if (res.code == 0 || res.msg == "成功") {
                    return@map res.data
                }
                throw IllegalArgumentException(if (res.msg == "成功") "" else res.msg)
            }
        // Each call launches a new collection in MainScope that is not cancelled here, so repeated
        // calls run side by side.
        UserInfoResponseUpdateMemberStatusInlinedMapClosure2(
            UserInfoResponseUpdateMemberStatusInlinedMapClosure(memberData)
                .flowOn(Dispatchers.IO_COS_LOVE)
                .catch(UserInfoResponseUpdateMemberStatusClosure2()),
            callback
        ).launchIn(MainScope())
    }

}
