/*
 * Coordinates the user session: starting a login, applying a successful one, and tearing it down
 * on logout. Both start methods store the caller's callback in loginCallBack and open the
 * login-auth flow through ShanYanManager. While that callback is set, it marks a flow as in
 * progress and blocks a second one. saveLoginInfo stores the token and gender, hands the user to
 * UserManager, and re-initialises config, reporting, push and HTTP state. loginOut clears those
 * stores and shuts down chat, web and playback state. The two check methods decide from a
 * userLevel string whether a page needs login.
 */
package com.ixbevia.coslove.manager

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.UserBean
import com.ixbevia.coslove.dialogqueue.MainActivityDialogQueueManager
import com.ixbevia.coslove.manager.chat.CosSocketManager
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.report.GravityEngineManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.push.PushClient
import com.ixbevia.coslove.utils.DeviceInfoManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.WebCacheManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.http.HttpConfig
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.web.bean.RefreshBean
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.log.QSLog

import org.greenrobot.eventbus.EventBus

object LoginManager {
    /**
     * Holds the callback of the login flow in progress. While it is non-null, both start methods
     * return without opening another login page, so later attempts stay blocked until it is set
     * back to null.
     */
    var loginCallBack: LoginCallBack? = null

    /**
     * 常规登录流
     *
     * @param context 上下文
     * @param loginCallBack 回调
     */
    @JvmStatic
    @JvmOverloads
    fun startLogin(context: Context, loginCallBack: LoginCallBack) {
        // An existing session short-circuits: the callback succeeds at once and loginCallBack is
        // left untouched.
        if (UserManager.getInstance().isLogin()) {
            loginCallBack.onSuccess()
            return
        }
        if (LoginManager.loginCallBack != null) {
            LogUtils.e(
                LoginManager::class.java.simpleName,
                "startLogin，callback不为null， 已处在登录页面，拦截"
            )
            return
        }
        LoginManager.loginCallBack = loginCallBack

        ShanYanManager.openLoginAuth("LoginManager#startLogin",false)
    }

    /**
     * Set by startLoginIgnoreLoginStatus and cleared only by saveLoginInfo within this object. It
     * marks that the current login was started regardless of the stored login state.
     */
    var tokenExpire = false

    /**
     * 忽略登录状态的证书失效登录
     *
     * @param context  上下文
     * @param loginCallBack 登录结果的回调
     */
    @JvmStatic
    @JvmOverloads
    fun startLoginIgnoreLoginStatus(context: Context, loginCallBack: LoginCallBack) {
        // Raised before the in-progress check, so even a call dropped because a flow is already
        // open leaves tokenExpire true. Unlike startLogin, an existing login does not
        // short-circuit here.
        tokenExpire = true
        if (LoginManager.loginCallBack != null) {
            LogUtils.e(
                LoginManager::class.java.simpleName,
                "startLoginIgnoreLoginStatus，callback不为null， 已处在登录页面，拦截"
            )
            return
        }
        LoginManager.loginCallBack = loginCallBack

        ShanYanManager.openLoginAuth("LoginManager#startLoginIgnoreLoginStatus",false)
    }

    /**
     * 保存登录信息
     * @param userBean 登录返回的用户信息
     */
    @JvmStatic
    fun saveLoginInfo(userBean: UserBean) {
        // Token and gender are written before saveUser and the re-initialisation calls below, so
        // those calls run with the new session already stored.
        KvModel.authToken = userBean.authToken.toString()
        KvModel.sex = userBean.gender
        tokenExpire = false
        UserManager.getInstance().saveUser(userBean)
        // 登录的情况重新请求一次APP配置
        AppConfigManager.requestAppConfig()
        // 登录成功后触发一次sdk登录打点
        GravityEngineManager.login()
        // 登录后和其他信息设置一次push客户端信息
        PushClient.registerClientInfo(AppUtils.getApplication())
        // 登录成功后初始化统一请求的公参
        HttpConfig.init(AppUtils.getApplication())
        //登录成功后触发application sdk打点
        ReportManager.reportAppTrack("startup")

        EventBus.getDefault().post(RefreshBean())

        //登录后日志上传信息
        QSLog.setupLogInfo(userBean.memberId)
        "KEY_LOGIN_SUCCESS".eventBus(null)
        // The register event fires only for a new registration and only while isTrackRegisterEvent
        // is false. The flag is set before the call, so a second saveLoginInfo does not send it
        // again. If sDKInstance is null, the flag is still set and no event is sent.
        if (!GravityEngineManager.isTrackRegisterEvent && userBean.isNewRegister) {
            KLog.i("GravityEngineManager", "trackRegisterEvent(saveLoginInfo)")
            GravityEngineManager.isTrackRegisterEvent = true
            GravityEngineManager.sDKInstance?.trackRegisterEvent()
        }
    }


    /**
     * 退出登录
     */
    @JvmStatic
    fun loginOut() {
        // Clears the user and resets the stored token and gender to empty and zero, the reverse of
        // what saveLoginInfo writes.
        UserManager.getInstance().clearUser()
        KvModel.authToken = ""
        KvModel.sex = 0
        "KEY_CLEAR_CHAT_MSG".eventBus(null)
        // 停止与服务器的通信
        KLog.i("CosSocketManager", "退出登录")
        CosSocketManager.connectionShutdown()
        // 重登录退出时更新 deviceInfo 信息
        DeviceInfoManager.upLoadDeviceInfo(UIUtils.getContext())
        // 退出登录重置sdk ID
        GravityEngineManager.logout()
        // 网页（app和h5）退出登录
        WebCacheManager.clearCookies()
        WebCacheManager.clearLocalStorage()
        clearKey()
        // Player handling is posted to the main looper, so it runs after loginOut returns and
        // stops playback only if music is still playing at that moment. stopMusic leaves the
        // player resources allocated.
        Handler(Looper.getMainLooper()).post {
            if (CosPlayer.with().isPlaying) {
                CosPlayer.with().setAudioStreamType(0)
                // 停止播放，并未释放资源
                CosPlayer.with().stopMusic()
            }
        }
        //重置日志信息
        QSLog.setupLogInfo("")
        RoleInfoManager.clear()
        MainActivityDialogQueueManager.clear()
    }

    private fun clearKey() {
    }

    @JvmStatic
    fun checkNeedLoginByUserLevel(useLevel: String?): Boolean {
        // Returns true only when useLevel parses as an integer of 1 or more. For example, "2"
        // gives true; "0" or "-1" gives false; null or a non-number such as "abc" gives false,
        // with the NumberFormatException caught.
        return if (useLevel != null) {
            try {
                Integer.parseInt(useLevel) >= 1
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    /**
     * 根据url 是否带有登录状态，判定是否需要登录
     * @param url 传入URL
     * @return 是否需要登录
     */
    @JvmStatic
    fun checkNeedLoginByUrl(url:String):Boolean{
        // Reads the userLevel query parameter: a URL whose query holds userLevel=1 needs login,
        // while a missing parameter gives null and so false. Parse failures are caught and also
        // give false.
        return try {
            checkNeedLoginByUserLevel(Uri.parse(url).getQueryParameter("userLevel"))
        } catch (e :Exception){
            e.printStackTrace()
            false
        }
    }
}
