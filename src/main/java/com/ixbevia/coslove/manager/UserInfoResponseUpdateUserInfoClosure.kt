/*
 * Handles a user-info HTTP response by decrypting its string payload, parsing it as a wrapped
 * UserBean and, on code 0 or 200, saving that bean as the current user and handing it to the
 * optional callback. Any exception while doing this is printed and swallowed, and a TokenException
 * failure logs the user out.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.bean.UserBean
import com.ixbevia.coslove.http.exception.TokenException
import com.ixbevia.lib.common.bean.BaseHttpData
import com.ixbevia.lib.common.utils.JsonUtil
import com.google.gson.reflect.TypeToken
import com.hjq.http.listener.OnHttpListener

/**
 * 更新用户信息Http监听
 *
 */
class UserInfoResponseUpdateUserInfoClosure internal constructor(private val callback: UserInfoResponse.OnUserInfoCallback?) : OnHttpListener<BaseHttpData<String>> {
    override fun onSucceed(result: BaseHttpData<String>) {
        try {
            val userData = result.data.let {
                EncryptManager.getDecrypt(it)
            }
            val userResultData = JsonUtil.fromJsonString<BaseHttpData<UserBean>>(
                userData,
                object : TypeToken<BaseHttpData<UserBean>>() {}.type
            )
            // Any other code is ignored, so the callback is not called.
            when (userResultData.code) {
                0,200 -> {
                    UserManager.instance.saveUser(userResultData.data)
                    callback?.onSuccess(userResultData.data)
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFail(e: Exception) {
        if (e is TokenException) {
            LoginManager.loginOut()
        }
    }
}
