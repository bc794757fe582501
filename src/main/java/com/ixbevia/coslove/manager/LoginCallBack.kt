/*
 * Base class for login outcomes. Both onSuccess and cancel close the code-input and login screens,
 * run the subclass hook and then clear LoginManager.loginCallBack, so LoginManager no longer holds
 * this object.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.mvp.login.CodeInputActivity
import com.ixbevia.coslove.mvp.login.LoginActivity
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.lib.common.utils.ActivityManager
import com.ixbevia.lib_router.ARouterUtils

abstract class LoginCallBack(private var callbackUrl: String? = null) {

    fun onSuccess() {
        LogUtils.i("登录成功")
        ActivityManager.getInstance().finishActivity(CodeInputActivity::class.java)
        ActivityManager.getInstance().finishActivity(LoginActivity::class.java)
        // When sex is 0 the user is sent to sex selection instead, and the subclass hook with
        // callbackUrl is not called here.
        if (UserManager.getInstance().sex == 0) {
            ARouterUtils.go("/main/SelectSexActivity")
        } else {
            onSuccess(callbackUrl)
        }
        LoginManager.loginCallBack = null
        LogUtils.e("LoginManager", "登录成功，callback$callbackUrl")
    }

    protected abstract fun onSuccess(callbackUrl: String?)

    fun cancel() {
        ActivityManager.getInstance().finishActivity(CodeInputActivity::class.java)
        ActivityManager.getInstance().finishActivity(LoginActivity::class.java)
        onCancel()
        LoginManager.loginCallBack = null
        LogUtils.e("LoginManager", "已取消，callback")
    }

    abstract fun onCancel()
}
