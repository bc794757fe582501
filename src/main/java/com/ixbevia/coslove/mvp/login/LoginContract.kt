/*
 * Defines the login flow's MVP contract: the presenter sends code and login requests, the model
 * makes the network calls and answers through ModelCallBack, and the view shows the results. A
 * code request can end in success, failure or a demand for an image captcha, which then uses its
 * own refresh and result calls.
 */
package com.ixbevia.coslove.mvp.login

import com.ixbevia.coslove.bean.GeeTestRegisterDataBean
import com.ixbevia.coslove.bean.GeeTestResultBean
import com.ixbevia.coslove.bean.ImageCodeDataBean
import com.ixbevia.coslove.bean.UserBean
import com.ixbevia.lib.common.ui.mvp.IView
import com.ixbevia.lib.common.ui.mvp.ModelCallBack

interface LoginContract {
    /**
     * loginSuccess and loginFail have empty default bodies, so a view that only requests codes may
     * leave them out.
     */
    interface View : IView {
        //展示loading
        fun showLoading(show: Boolean)

        //验证码获取成功
        fun getPhoneCodeSuccess(phone: String)

        //验证码获取失败
        fun getPhoneCodeFail(message: String)

        //显示图形验证码弹框
        fun showCaptcha(phone: String, dataBean: GeeTestRegisterDataBean)

        //图片验证码获取失败
        fun getImgCaptchaFail(message: String)

        //图片验证码获取成功
        fun getImgCaptchaSuccess(imageCode: ImageCodeDataBean)

        fun loginSuccess() {}
        fun loginFail(message: String) {}
    }

    /**
     * Each call reports its result through the given ModelCallBack, typed by what the request
     * returns.
     */
    interface Model {
        fun initGeetest(modelCallBack: ModelCallBack<GeeTestRegisterDataBean>)
        fun getPhoneCode(
            phone: String,
            geeTestResultBean: GeeTestResultBean,
            modelCallBack: ModelCallBack<Boolean>
        )

        fun getDowntimeImgCaptcha(
            requestId: String,
            modelCallBack: ModelCallBack<ImageCodeDataBean>
        )

        fun smsLogin(
            phone: String,
            code: String,
            voice: String = "",
            modelCallBack: ModelCallBack<UserBean>
        )
    }

    /**
     * getPhoneCode takes no bundle for the first try; the activity passes the captcha bundle, with
     * the typed code set, when it resends after a captcha.
     */
    interface Presenter {
        //获取手机验证码
        fun getPhoneCode(phone: String, dataBean: GeeTestRegisterDataBean? = null)
        fun getDowntimeImgCaptcha(requestId: String)

        fun smsLogin(phone: String, code: String, voice: String = "")
    }
}
