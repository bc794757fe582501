/*
 * Drives phone-number login: requesting an SMS code, sometimes behind a GeeTest challenge or an
 * image captcha, and then logging in with that code. getPhoneCode either sends the code request at
 * once, using a captcha answer the caller already holds, or first asks the model whether GeeTest
 * is needed. It then routes to the view's captcha screen or to showGeeTest. The GeeTest dialog
 * result gets the registration request id and goes into the same model code request. The GeeTest
 * helper is released when the lifecycle owner is destroyed.
 */
package com.ixbevia.coslove.mvp.login

import androidx.lifecycle.LifecycleOwner
import com.ixbevia.coslove.bean.GeeTestRegisterDataBean
import com.ixbevia.coslove.bean.GeeTestResultBean
import com.ixbevia.coslove.bean.ImageCodeDataBean
import com.ixbevia.coslove.bean.UserBean
import com.ixbevia.coslove.manager.LoginManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.lib.common.ui.mvp.IPresenter
import com.ixbevia.lib.common.ui.mvp.ModelCallBack
import com.ixbevia.lib.common.utils.JsonUtil
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import org.json.JSONObject

class LoginPresenter : IPresenter<LoginContract.View, LoginModel>(), LoginContract.Presenter {

    /**
     * Created on the first GeeTest run and reused after that; onDestroy dismisses and releases it.
     */
    private var gT3GeetestUtils: GT3GeetestUtils? = null
    /**
     * Rebuilt on each showGeeTest call; onButtonClick later writes the registration data into it.
     */
    private var configBean: GT3ConfigBean? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The dialog is dismissed before the helper is released; both calls do nothing if GeeTest
        // never ran.
        gT3GeetestUtils?.dismissGeetestDialog()
        gT3GeetestUtils?.destory()
    }

    /**
     * A non-null dataBean holds the registration data for an image captcha the user has just
     * answered. Null starts the check for whether GeeTest is needed.
     */
    override fun getPhoneCode(phone: String, dataBean: GeeTestRegisterDataBean?) {
        mView.showLoading(true)
        //不需要极验，直接请求验证码接口
        if (dataBean != null) {
            mModel?.getPhoneCode(
                phone,
                GeeTestResultBean("", "", "", "", dataBean.requestId, dataBean.imgCaptcha),
                object : ModelCallBack<Boolean> {
                    override fun onSuccess(t: Boolean) {
                        mView.showLoading(false)
                        mView.getPhoneCodeSuccess(phone)
                    }

                    override fun onFail(errorMsg: String?) {
                        mView.showLoading(false)
                        mView.getPhoneCodeFail(errorMsg ?: "数据请求异常，请重试！")
                    }
                })
        } else {//请求极验接口
            mModel?.initGeetest(object : ModelCallBack<GeeTestRegisterDataBean> {
                override fun onSuccess(t: GeeTestRegisterDataBean) {
                    mView.showLoading(false)
                    // Any success value other than 1, for example 0, opens the image captcha with
                    // the returned data; exactly 1 opens the GeeTest dialog.
                    if (1 != t.success) {//不需要极验
                        mView.showCaptcha(phone, t)
                    } else {
                        showGeeTest(phone, t)
                    }
                }

                override fun onFail(errorMsg: String?) {
                    mView.showLoading(false)
                    mView.getPhoneCodeFail(errorMsg ?: "数据请求异常，请重试！")
                }
            })
        }
    }

    override fun getDowntimeImgCaptcha(requestId: String) {
        mModel?.getDowntimeImgCaptcha(requestId, object : ModelCallBack<ImageCodeDataBean> {
            override fun onSuccess(t: ImageCodeDataBean) {
                mView.getImgCaptchaSuccess(t)
            }

            override fun onFail(errorMsg: String?) {
                mView.getImgCaptchaFail(errorMsg ?: "验证码刷新失败，请重试！")
            }
        })
    }

    /**
     * This method never shows the loading indicator; it only hides it in both callbacks.
     */
    override fun smsLogin(phone: String, code: String, voice: String) {
        mModel?.smsLogin(phone, code, voice, object : ModelCallBack<UserBean> {
            override fun onSuccess(t: UserBean) {
                // The user data is saved through LoginManager before the view is told that login
                // succeeded.
                LoginManager.saveLoginInfo(t)
                mView.showLoading(false)
                mView.loginSuccess()
            }

            override fun onFail(errorMsg: String?) {
                mView.showLoading(false)
                mView.loginFail(errorMsg ?: "登录失败，请重试！")
            }
        })
    }

    /**
     * Runs the manual flow. init takes the config and startCustomFlow begins it. onButtonClick
     * then supplies the API1 data and calls getGeetest, and onDialogResult passes the second-step
     * result into the code request.
     */
    private fun showGeeTest(phone: String, bean: GeeTestRegisterDataBean) {
        if (gT3GeetestUtils == null) {
            gT3GeetestUtils = GT3GeetestUtils(mView.getContext())
        }
        // 配置bean文件
        configBean = GT3ConfigBean()
        // 设置验证模式
        configBean?.pattern = 1
        // 设置点击灰色区域是否消失
        configBean?.isCanceledOnTouchOutside = false
        // 设置加载webview超时时间，单位毫秒
        configBean?.timeout = 10000
        // 设置回调监听
        configBean?.listener = object : GT3Listener() {
            /**
             * 验证码加载完成
             */
            override fun onDialogReady(duration: String) {
                LogUtils.e("geetest-onDialogReady: $duration")
            }

            override fun onReceiveCaptchaCode(code: Int) {
                LogUtils.e("geetest-onReceiveCaptchaCode: $code")
            }

            /**
             * 验证码关闭回调
             */
            override fun onClosed(num: Int) {
                LogUtils.e("geetest-onClosed: $num")
            }

            /**
             * 滑动验证结果成功回调
             * @param result
             */
            override fun onSuccess(result: String) {
                LogUtils.e("geetest-onSuccess: $result")
            }

            /**
             * 滑动验证结果失败回调
             * @param errorBean
             */
            override fun onFailed(errorBean: GT3ErrorBean) {
                LogUtils.e("geetest-onFailed: ${JsonUtil.toJsonString(errorBean)}")
            }

            /**
             * 验证结果回调，带上请求id后请求验证码接口
             */
            override fun onDialogResult(result: String) {
                LogUtils.e("geetest-onDialogResult: $result")
                // Parses the dialog result JSON into the request bean, then sets requestId from
                // the registration data.
                val geeTestResultBean = JsonUtil.fromJsonObject(result, GeeTestResultBean::class.java) as GeeTestResultBean
                geeTestResultBean.requestId = bean.requestId
                mModel?.getPhoneCode(phone, geeTestResultBean, object : ModelCallBack<Boolean> {
                    override fun onSuccess(t: Boolean) {
                        // The dialog shows success or failure according to the SMS code request,
                        // not only the slide check.
                        gT3GeetestUtils?.showSuccessDialog()
                        mView.getPhoneCodeSuccess(phone)
                    }

                    override fun onFail(errorMsg: String?) {
                        gT3GeetestUtils?.showFailedDialog()
                        mView.getPhoneCodeFail(errorMsg ?: "数据请求异常，请重试！")
                    }
                })
            }

            override fun onStatistics(result: String) {}

            /**
             * 验证码的点击回调
             */
            override fun onButtonClick() {
                LogUtils.e("geetest-onButtonClick: ${JsonUtil.toJsonString(bean)}")
                // 设置api_1结果集
                val jsonObject = JSONObject(JsonUtil.toJsonString(bean))
                configBean?.api1Json = jsonObject
                // 继续执行验证
                gT3GeetestUtils?.let {
                    it.getGeetest()
                }
            }
        }
        // 运行时手动加载API1配置
        gT3GeetestUtils?.init(configBean)
        // 开启验证
        gT3GeetestUtils?.startCustomFlow()
    }
}
