/*
 * Runs the one-key phone-number login built on OneKeyLoginManager. init registers the SDK,
 * pre-fetches the number for a logged-out user and tracks whether the SDK's authorization activity
 * is alive. openLoginAuth opens the authorization page styled by getConfig, then decrypts the
 * returned token, re-encrypts it and posts it through FlashLoginApi. The server reply is decrypted
 * into a UserBean, saved through LoginManager, and the user is routed onward. The isRunning and
 * isActivityDestroyed flags are shared by these callbacks so that a second page cannot open while
 * one is in progress or still closing. Failure paths hide the SDK loading indicator and show a
 * toast, and some also route to the regular login screen.
 */
package com.ixbevia.coslove.manager

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.FlashTokenBean
import com.ixbevia.coslove.bean.UserBean
import com.ixbevia.coslove.feature.test.TestConst
import com.ixbevia.coslove.http.api.FlashLoginApi
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.lib.common.bean.BaseHttpData
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.JsonUtil
import com.ixbevia.lib.common.utils.UIUtils
import com.ixbevia.lib_router.ARouterUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.LoginActivityStatusListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils

object ShanYanManager {

    const val TAG = "ShanYanManager"
    /**
     * The getter runs on every read. In test debug builds the switch comes from KvModel; in all
     * other builds one-key login is always on.
     */
    private val enableOneKeyLogin: Boolean
        get() = if (TestConst.isTestDebug) KvModel.enableOneKeyLogin else true

    @JvmStatic
    fun init(context: Context) {
        // When disabled, the SDK is never initialised and the status listener is never set, so
        // isActivityDestroyed keeps its initial true.
        if(!enableOneKeyLogin) return
        val appID = "YOUR_SHANYAN_APP_ID"//闪验AppID
        // The init callback starts the number pre-fetch whatever code i it reports; the code is
        // only logged.
        OneKeyLoginManager.getInstance()
            .init(context, appID) { i, s ->
                KLog.i(TAG, "闪验结果回调 初始化： code==$i   result==$s")
                getPrePhoneInfo()
            }
        // SDK debug output follows the app's own debug flag.
        OneKeyLoginManager.getInstance().setDebug(AppUtils.isDebug());
        setActivityStatusListener()
    }

    /**
     * Pre-fetches the phone number only when no user is logged in.
     */
    private fun getPrePhoneInfo() {
        if (UserManager.getInstance().isLogin()) {
            return
        }
        //预取号
        finishGetPhone = false
        // finishGetPhone goes true after any callback. getPhoneSuccess goes true only for code
        // 1022 and is never set back to false here, so once set it stays true.
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            if (code == 1022) {
                getPhoneSuccess = true
            }
            finishGetPhone = true

            KLog.i(TAG, "闪验结果回调 预取号： code==$code   result==$result")
        }
    }

    /**
     * Keeps isActivityDestroyed in step with the SDK's authorization activity. openLoginAuth
     * refuses to open a page while this flag is false.
     */
    private fun setActivityStatusListener() {
        OneKeyLoginManager.getInstance()
            .setLoginActivityStatusListener(object : LoginActivityStatusListener {
                override fun onActivityCreated(activity: Activity) {
                    isActivityDestroyed = false
                }

                override fun onActivityDestroyed(activity: Activity) {
                    isActivityDestroyed = true
                }
            })
    }

    /**
     * Results of the pre-fetch in getPrePhoneInfo, written from the SDK callback.
     */
    private var finishGetPhone = false
    private var getPhoneSuccess = false

    /**
     * isRunning blocks re-entry. Each early return clears it, and so does each result path below,
     * except a page that opens successfully: there it is cleared by the login-result callback or
     * by the "other phone" view in getConfig.
     */
    fun openLoginAuth(from: String, isDialog: Boolean = false) {
        if (isRunning) {
            KLog.i(TAG, "openLoginAuth正在调用中")
            return
        }
        isRunning = true
        // With one-key login off, the regular login screen opens instead. isRunning is cleared one
        // second later on the UI thread, so repeated taps within that second are ignored.
        if(!enableOneKeyLogin) {
            Router.go("/login/loginActivity", null)
            KLog.i(TAG, "一键登录功能已关闭")
            CosThreadExecutor.runOnUiThread(1000L){
                isRunning = false
            }
            return
        }
        // A created but not yet destroyed authorization activity means a page is still on screen
        // or closing, so no new one is opened.
        if (!isActivityDestroyed) {
            KLog.i(TAG, "一键登录界面还没完成销毁，拦截不拉起")
            isRunning = false
            return
        }

        // With isDialog set, the call clears the flag and returns without opening anything.
        if (isDialog) {
            isRunning = false
            return
        }

        // The theme is rebuilt on every call from the application context, so the screen height is
        // measured again each time.
        val mConfig: ShanYanUIConfig = getConfig(AppUtils.getContext())
        OneKeyLoginManager.getInstance().setAuthThemeConfig(mConfig, null)

        // The action listener is replaced on every call. Only action type 3 is reported.
        OneKeyLoginManager.getInstance().setActionListener { type, code, result ->
            if (type == 3) {
                //用户点击授权页面一键登录按钮回调
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "onestep_login_buttonclick",
                    "obj_type" to "onestep_login"
                )
            }
        }

        KLog.i(TAG, "-- openLoginAuth from = $from")


        // The first callback reports whether the page opened; the trailing lambda receives the
        // user's result on that page. Any open code other than 1000 reports the failure, falls
        // back to the regular login screen and clears isRunning.
        OneKeyLoginManager.getInstance().openLoginAuth(false,
            { _code, _result ->
                KLog.i(TAG, "闪验结果回调 拉起授权页： _code==$_code   _result==$_result")
                if (_code == 1000) {
                    ReportManager.reportEvent(
                        "request",
                        "obj_id" to "onestep_login_success",
                        "obj_type" to "onestep_login"
                    )
                } else {
                    ReportManager.reportEvent(
                        "request",
                        "obj_id" to "onestep_login_fail",
                        "obj_type" to "onestep_login",
                        "fail_reason" to _result,
                        "code" to _code
                    )
                    Router.go("/login/loginActivity", null)
                    isRunning = false
                }
            }) { _code, _result ->
            KLog.i(TAG, "闪验结果回调 用户点击授权页返回： _code==$_code   _result==$_result")
            //用户点击授权页返回
            if (_code == 1000) {//成功
                ReportManager.reportEvent(
                    "performance",
                    "obj_id" to "onestep_login_shanyan_success",
                    "obj_type" to "onestep_login"
                )
                // The SDK result is decrypted into a FlashTokenBean. Only its token is put into a
                // new JSON object, which is encrypted again before being sent to the server.
                val bean = JsonUtil.fromJsonString(
                    EncryptManager.getDecrypt(_result),
                    FlashTokenBean::class.java
                )
                val json = JsonObject()
                json.addProperty("token", bean.token)
                val encryData = EncryptManager.getEncryptData(json.toString())
                // An empty result from getEncryptData counts as failure. This return skips the
                // final isRunning reset, so the flag is cleared here.
                if (encryData.isEmpty()) {
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                    ToastUtils.show("登录失败，请稍后重试！")
                    isRunning = false
                    return@openLoginAuth
                }
                // Binding the request to ApplicationLifecycle means it does not depend on any
                // activity being alive.
                EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(FlashLoginApi(encryData))
                    .request(object : OnHttpListener<BaseHttpData<String?>> {
                        override fun onSucceed(result: BaseHttpData<String?>) {
                            // A null or empty data field is treated as a failed login; nothing is
                            // decrypted.
                            if (result.data == null || result.data!!.isEmpty()) {
                                OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                                ToastUtils.show("登录失败，请重试！")
                            } else {
                                try {
                                    // The data field is encrypted too. It is decrypted and parsed
                                    // through a TypeToken so the generic UserBean type survives,
                                    // then cast. Any exception from decryption, parsing or the
                                    // cast lands in the catch below.
                                    val userResultData = JsonUtil.fromJsonString(
                                        EncryptManager.getDecrypt(result.data!!),
                                        object : TypeToken<BaseHttpData<UserBean?>?>() {}.type
                                    ) as BaseHttpData<UserBean>
                                    when (userResultData.code) {
                                        // Both 0 and 200 count as success. Login info is saved
                                        // first, then the authorization page is closed, and only
                                        // then is the callback or navigation run.
                                        0, 200 -> {
                                            ReportManager.reportEvent(
                                                "performance",
                                                "obj_id" to "onestep_register_success",
                                                "obj_type" to "onestep_login"
                                            )
                                            LoginManager.saveLoginInfo(
                                                userResultData.data
                                            )
                                            OneKeyLoginManager.getInstance().finishAuthActivity();
                                            // With a pending loginCallBack, it is notified and the
                                            // main screen opens. Otherwise a user whose sex is 0
                                            // is sent to SelectSexActivity, and any other value
                                            // goes to MainActivity.
                                            if (LoginManager.loginCallBack != null) {
                                                LoginManager.loginCallBack?.onSuccess()
                                                Router.go("/main/MainActivity", null)
                                            } else {
                                                if (UserManager.getInstance().sex == 0) {
                                                    ARouterUtils.go("/main/SelectSexActivity")
                                                } else {
                                                    Router.go("/main/MainActivity", null)
                                                }
                                            }
                                        }
                                        // For 201 the key material is reloaded through
                                        // EncryptManager.init(). The server msg is then shown as
                                        // is, with no fallback text, unlike the else branch.
                                        201 -> {
                                            KLog.i(TAG, "加密错误，请更新密钥")
                                            EncryptManager.init()
                                            OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                                            ToastUtils.show(userResultData.msg)
                                            ReportManager.reportEvent(
                                                "performance",
                                                "obj_id" to "onestep_register_fail",
                                                "obj_type" to "onestep_login"
                                            )
                                        }
                                        else -> {
                                            OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                                            ToastUtils.show(
                                                userResultData.msg ?: "登录失败，请重试！"
                                            )
                                            ReportManager.reportEvent(
                                                "performance",
                                                "obj_id" to "onestep_register_fail",
                                                "obj_type" to "onestep_login"
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                                    ToastUtils.show("登录失败，请重试！")
                                    ReportManager.reportEvent(
                                        "performance",
                                        "obj_id" to "onestep_register_fail",
                                        "obj_type" to "onestep_login"
                                    )
                                }
                            }
                        }

                        // A network or transport failure shows the exception message, or the
                        // generic text when it has none.
                        override fun onFail(e: Exception) {
                            OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                            ToastUtils.show(e.message ?: "登录失败，请重试！")
                            ReportManager.reportEvent(
                                "performance",
                                "obj_id" to "onestep_register_fail",
                                "obj_type" to "onestep_login"
                            )
                        }
                    })
            } else if (_code == 1011) { //取消登录
                // Code 1011 only notifies a pending callback; nothing else is shown.
                LoginManager.loginCallBack?.cancel()
            } else { //有误
                ToastUtils.show("登录失败，请重试！")
            }
            // Runs after every branch of this callback. In the 1000 branch the HTTP request is
            // only queued at this point, so isRunning clears before the server replies.
            isRunning = false
        }
    }

    /**
     * Starts true, so the first openLoginAuth is allowed before the SDK has reported any activity
     * events.
     */
    private var isActivityDestroyed = true
    /**
     * Internal, so other code in the module can read or reset the re-entry guard.
     */
    internal var isRunning = false;

    /**
     * Builds the authorization page theme. Layout offsets come in two sets, chosen by whether the
     * screen height is below 1800. For a height of 1600: logo 43, number 170, slogan 157, button
     * 250, and the "other phone" text 315 dp down. For 2340: 87, 250, 235, 340 and 412 dp.
     */
    fun getConfig(context: Context): ShanYanUIConfig {
        val ScreenHeight = UIUtils.getScreenHeight(context)
        Log.i(TAG, "ScreenHeight=$ScreenHeight")
        val mOtherTv = TextView(context)
        mOtherTv.setText(R.string.login_change_other_phone)
        mOtherTv.setTextColor(ContextCompat.getColor(context, R.color.color_969))
        mOtherTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        val otherLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The top margin is converted from dp through getDp2px, and the view is centered
        // horizontally within the RelativeLayout.
        otherLayoutParams.setMargins(
            0,
            if (ScreenHeight < 1800) getDp2px(315) else getDp2px(412),
            0,
            0
        )
        otherLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mOtherTv.setLayoutParams(otherLayoutParams)
        // The SDK renders the page from this config. The custom view's click handler below also
        // clears isRunning, because leaving through it skips the login-result callback in
        // openLoginAuth.
        return ShanYanUIConfig.Builder() //自定义导航栏文本
            .setNavText("")
            .setNavReturnImgPath(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.comon_back_black
                )
            ).setNavReturnBtnHeight(24)
            .setNavReturnBtnWidth(24)
            .setNavReturnBtnOffsetX(5)
            .setNavReturnImgHidden(false)
            //自定义窗口区域背景
            .setAuthBGImgPath(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.common_page_bg
                )
            )
            //自定义logo图标路径
            .setTextSizeIsdp(true)
            .setLightColor(true)
            .setLogoImgPath(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.login_app_logo
                )
            )
            .setLogoWidth(84)
            .setLogoHeight(84)
            .setLogoOffsetY(if (ScreenHeight < 1800) 43 else 87)
            //自定义号码栏相关
            .setNumFieldOffsetY(if (ScreenHeight < 1800) 170 else 250)
            .setNumberSize(36)
            .setNumberColor(UIUtils.getColor(R.color.black))
            .setNumberBold(true)
            .setNumberSize(32)
            //自定义slogan相关 描述
            .setSloganOffsetY(if (ScreenHeight < 1800) 157 else 235)
            .setSloganTextSize(13)
            .setSloganTextColor(Color.parseColor("#9696AF"))
            //自定义登录按钮相关
            .setLogBtnOffsetY(if (ScreenHeight >= 1800) 340 else 250)
            .setLogBtnHeight(55)
            .setLogBtnWidth(315)
            .setLogBtnImgPath(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_login_btn_bg
                )
            )
            .addCustomView(mOtherTv, true, false) { context, view ->
                Router.go("/login/loginActivity", null)
                // Choosing another phone number opens the regular login screen and frees the guard
                // so login can be started again.
                isRunning = false
            }
            //自定义checkbox相关
            .setCheckBoxWH(16, 16)
            .setUncheckedImgPath(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_cb_unselect
                )
            )
            .setCheckedImgPath(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_cb_select
                )
            )
            .setPrivacyState(false)
            .setPrivacyOffsetBottomY(70)
            .setPrivacyOffsetX(26)
            .setPrivacyTextSize(13)
            .setAppPrivacyColor(
                UIUtils.getColor(R.color.color_b4b),
                UIUtils.getColor(R.color.color_a7a7c3)
            )
            .setPrivacyText(
                "使用手机号码一键登录即代表您同意",
                "",
                "",
                "",
                "并授权获取本机号码"
            )
            .build()
    }
}
