/*
 * Wraps the login screen's network calls: registering a GeeTest check, fetching an image captcha,
 * sending an SMS code and logging in by SMS. Each call goes through EasyHttp and reports back
 * through a ModelCallBack as either onSuccess or onFail. Every request is tagged with this
 * instance's hashCode(), which lets onDestroy cancel all of them together. The SMS login encrypts
 * its JSON body with EncryptManager, decrypts the string the server returns, parses it into a user
 * result and branches on its code, reporting a performance event through ReportManager. No state
 * is kept between calls apart from that tag.
 */
package com.ixbevia.coslove.mvp.login

import android.util.Log
import com.ixbevia.coslove.bean.GeeTestRegisterDataBean
import com.ixbevia.coslove.bean.GeeTestResultBean
import com.ixbevia.coslove.bean.ImageCodeDataBean
import com.ixbevia.coslove.bean.UserBean
import com.ixbevia.coslove.http.api.ImgCaptchaApi
import com.ixbevia.coslove.http.api.LoginBySmsApi
import com.ixbevia.coslove.http.api.RegisterGeetestApi
import com.ixbevia.coslove.http.api.SendCaptchaApi
import com.ixbevia.coslove.manager.EncryptManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.lib.common.bean.BaseHttpData
import com.ixbevia.lib.common.ui.mvp.IModel
import com.ixbevia.lib.common.ui.mvp.ModelCallBack
import com.ixbevia.lib.common.utils.JsonUtil
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener

class LoginModel : IModel,LoginContract.Model {
    override fun onDestroy() {
        // Cancels every request these methods started, since all of them carry the same hashCode()
        // tag; requests still running when the model is destroyed are dropped.
        EasyHttp.cancel(hashCode())
    }

    override fun getPhoneCode(
        phone: String,
        geeTestResultBean: GeeTestResultBean,
        modelCallBack: ModelCallBack<Boolean>
    ) {
        // A null captchaCode is sent as an empty string, while the other GeeTest fields are passed
        // through as they are.
        EasyHttp.post(ApplicationLifecycle.getInstance()).tag(hashCode()).api(
            SendCaptchaApi(geeTestResultBean.captchaCode?:"",geeTestResultBean.gtChallenge,geeTestResultBean.gtSeccode,geeTestResultBean.gtValidate,phone,geeTestResultBean.requestId)
        ).request(object : OnHttpListener<BaseHttpData<Boolean>> {
            override fun onSucceed(result: BaseHttpData<Boolean>) {
                // Only an explicit true counts as sent. Both false and null data go to onFail with
                // the server's message.
                if (result.data == true) {
                    modelCallBack.onSuccess(result.data)
                } else {
                    modelCallBack.onFail(result.msg)
                }
            }

            override fun onFail(e: Exception) {
                modelCallBack.onFail(e.message)
            }

        })
    }

    override fun initGeetest(modelCallBack: ModelCallBack<GeeTestRegisterDataBean>) {
        EasyHttp.get(ApplicationLifecycle.getInstance()).tag(hashCode()).api(
            RegisterGeetestApi()
        ).request(object : OnHttpListener<BaseHttpData<GeeTestRegisterDataBean>> {
            override fun onSucceed(result: BaseHttpData<GeeTestRegisterDataBean>) {
                // A response that parsed but carries no data is treated as a failure, with the
                // server's message passed on.
                if(result.data == null){
                    modelCallBack.onFail(result.msg)
                }else{
                    modelCallBack.onSuccess(result.data)
                }
            }

            override fun onFail(e: Exception) {
                modelCallBack.onFail(e.message)
            }

        })
    }

    override fun getDowntimeImgCaptcha(
        requestId: String,
        modelCallBack: ModelCallBack<ImageCodeDataBean>
    ) {
        EasyHttp.get(ApplicationLifecycle.getInstance()).tag(hashCode()).api(
            ImgCaptchaApi(requestId)
        ).request(object : OnHttpListener<BaseHttpData<ImageCodeDataBean>> {
            override fun onSucceed(result: BaseHttpData<ImageCodeDataBean>) {
                // Same rule as initGeetest: a response with null data fails with the server's msg.
                if(result.data == null){
                    modelCallBack.onFail(result.msg)
                }else{
                    modelCallBack.onSuccess(result.data)
                }
            }

            override fun onFail(e: Exception) {
                modelCallBack.onFail(e.message)
            }

        })
    }

    override fun smsLogin(
        phone: String,
        code: String,
        voice: String,
        modelCallBack: ModelCallBack<UserBean>
    ) {
        // Builds the plain login payload from the phone number and SMS code plus fixed terminal
        // and level values; the voice parameter is not added to it.
        val jsonObject = JsonObject()
        jsonObject.addProperty("phone",phone)
        jsonObject.addProperty("smsCaptcha",code)
        jsonObject.addProperty("terminal","APP")
        jsonObject.addProperty("level","1")
        val encryptStr = EncryptManager.getEncryptData(jsonObject.toString())
        // An empty encryption result stops the login here with a local failure message, and no
        // request is sent.
        if(encryptStr.isEmpty()){
            modelCallBack.onFail("登录失败，请稍后重试！")
        }else
        EasyHttp.post(ApplicationLifecycle.getInstance()).tag(hashCode()).api(
            LoginBySmsApi(encryptStr)
        ).request(object : OnHttpListener<BaseHttpData<String>> {
            override fun onSucceed(result: BaseHttpData<String>) {
                // The server returns its payload as an encrypted string, so a null or empty one
                // cannot be decrypted and fails with the outer message.
                if(result.data == null || result.data.isEmpty()){
                    modelCallBack.onFail(result.msg)
                }else{
                    try {
                        val obs = EncryptManager.getDecrypt(result.data)
                        Log.i("LoginModel","登录成功")
                        // The TypeToken keeps the generic UserBean type, so the decrypted JSON
                        // parses into BaseHttpData<UserBean> rather than a raw map.
                        val userResultData = JsonUtil.fromJsonString<BaseHttpData<UserBean>>(obs,object : TypeToken<BaseHttpData<UserBean>>() {}.type)
                        when(userResultData.code){
                            // Both 0 and 200 are accepted as success codes. For example, code 200
                            // with non-null data calls onSuccess with that UserBean.
                            0,200 -> {
                                if(userResultData.data == null){
                                    modelCallBack.onFail(userResultData.msg)
                                }else modelCallBack.onSuccess(userResultData.data)
                                ReportManager.reportEvent("performance",
                                    "obj_id" to "phone_number_register_success",
                                    "obj_type" to "onestep_login",
                                )


                            }
                            201 ->{
                                Log.i("LoginModel","加密错误，请更新密钥")
                                ReportManager.reportEvent("performance",
                                    "obj_id" to "phone_number_register_fail",
                                    "obj_type" to "onestep_login",
                                )
                                // Code 201 re-initialises EncryptManager before failing, so the
                                // next login attempt encrypts with whatever state init sets up.
                                EncryptManager.init()
                                modelCallBack.onFail(userResultData.msg)
                            }
                            else -> {
                                ReportManager.reportEvent("performance",
                                    "obj_id" to "phone_number_register_fail",
                                    "obj_type" to "onestep_login",
                                )

                                modelCallBack.onFail(userResultData.msg)
                            }
                        }

                    }catch (e : Exception){
                        modelCallBack.onFail("登录失败，请重试！")
                        ReportManager.reportEvent("performance",
                            "obj_id" to "phone_number_register_fail",
                            "obj_type" to "onestep_login",
                        )
                    }
                }
            }

            override fun onFail(e: Exception) {
                // On a transport failure the exception's message is passed on as it is, and it may
                // be null.
                modelCallBack.onFail(e.message)
                ReportManager.reportEvent("performance",
                    "obj_id" to "phone_number_register_fail",
                    "obj_type" to "onestep_login",
                )
            }

        })
    }
}
