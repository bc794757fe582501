/*
 * Keeps the analytics SDK's registered client id in step with the app's current user. initSdk
 * starts the SDK, then adds a channel property to every event, turns on automatic events and runs
 * checkEnvironment. checkEnvironment compares the client id saved in DataServer with UserManager's
 * memberId, then registers, logs out or re-registers. register calls the SDK's initialize; on
 * success it saves the id and, for a logged-in user, calls the SDK's login. login and logout
 * handle later account changes, and all of them reach the SDK through sDKInstance, which only
 * initSdk sets.
 */
package com.ixbevia.coslove.manager.report

import cn.gravity.android.GEConfig
import cn.gravity.android.GravityEngineSDK
import cn.gravity.android.InitializeCallback
import cn.gravity.android.LogoutCallback
import cn.gravity.android.ResetCallback
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.ChannelUtils
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.data.DataServer
import org.json.JSONObject

/**
 * =====================================================================================
 *
 * 描述：引力引擎管理类
 *
 *
 * =====================================================================================
 */
object GravityEngineManager {


    /**
     * Null until initSdk runs; every SDK call goes through ?. so calls made before then do
     * nothing.
     */
    var sDKInstance: GravityEngineSDK? = null

    /**
     * DataServer key for the id last registered with the SDK; hasRegister treats a non-empty value
     * here as registered.
     */
    private const val KEY_REGISTER_TAG = "key_gravity_registerId_tag"

    const val TAG = "GravityEngineManager"

    /**
     * setupAndStart must assign sDKInstance first, because the three following steps reach the SDK
     * only through it.
     */
    fun initSdk(){
        val geConfig: GEConfig = GEConfig.getInstance(AppUtils.getApplication(), "YOUR_GRAVITY_ACCESS_TOKEN")
        geConfig.mode = if (AppUtils.isDebug()) {
            GEConfig.ModeEnum.DEBUG
        } else {
            GEConfig.ModeEnum.NORMAL
        }
        sDKInstance = GravityEngineSDK.setupAndStart(geConfig)
        initPublic()
        openAutoTrackEvent()
        checkEnvironment()
    }

    private fun initPublic(){
        val superProperties = JSONObject()
        // Super properties are attached to each event the SDK sends, so every event carries the
        // channel.
        superProperties.put("channel_characteristic", ChannelUtils.getChannel())
        sDKInstance?.setSuperProperties(superProperties)
    }

    private fun openAutoTrackEvent(){
        val typeList: MutableList<GravityEngineSDK.AutoTrackEventType> = ArrayList()
        typeList.add(GravityEngineSDK.AutoTrackEventType.APP_END) //Dwell events
        typeList.add(GravityEngineSDK.AutoTrackEventType.APP_CLICK) //user clicks
        typeList.add(GravityEngineSDK.AutoTrackEventType.APP_CRASH) //app crashed
        typeList.add(GravityEngineSDK.AutoTrackEventType.APP_INSTALL) //app install
        typeList.add(GravityEngineSDK.AutoTrackEventType.APP_START) //activity start
        typeList.add(GravityEngineSDK.AutoTrackEventType.APP_VIEW_SCREEN) //activity create
        sDKInstance?.enableAutoTrack(typeList)
    }

    /**
     * 校验埋点环境
     */
    private fun checkEnvironment(){
        // There are four cases. A guest with a saved id is logged out, then registered with the
        // device muid. A guest with no saved id registers with muid. A member with no saved id
        // registers with memberId. A member whose saved id differs is logged out and registered
        // again. Example: saved "m1" with memberId "1001" takes that last branch.
        val userId = UserManager.getInstance().memberId
        KLog.i(TAG,"当前userId: $userId")
        if(userId.isEmpty()){
            if(hasRegister()){//没有用户，后退到游客，但是游客是注册着的，得退出一下
                KLog.i(TAG,"当前无userId，但是已注册，登出 用 mUid 注册 ")
                // register runs only after logout's callback has cleared the saved id; if no id
                // were saved the callback would never run.
                logout {
                    register(DeviceUtils.getMuid())
                }
            }else{
                KLog.i(TAG,"当前无userId，未注册，用 mUid 注册!!")
                register(DeviceUtils.getMuid())
            }
        }else{//有用户了
            if(!hasRegister()){
                register(userId)
                KLog.i(TAG,"memberId：$userId，未注册，则补上注册")
            }else{
                val clientId = getClientId()
                if(clientId != userId){//已经注册了，但是ClientId和当前UserId不一致，更新ClientId
                    KLog.i(TAG,"memberId：$userId，已登录，已注册，但是ClientId不一致，则更新ClientId")
                    // This calls the SDK logout directly rather than logout(), so
                    // isTrackRegisterEvent is left unchanged here.
                    sDKInstance?.logout {
                        KLog.i(TAG,"memberId：$userId，退出登录，再注册")
                        updateRegisterClientId(false,"")
                        register(userId)
                    }
                }else{
                    KLog.i(TAG,"引力引擎环境校验通过！！")
                }
            }

        }

    }

    /**
     * 是否注册了 引力注册 id
     */
    private fun hasRegister() : Boolean{
        val clientId = getClientId()
        // A null or empty saved id both count as not registered.
        return clientId.isNullOrEmpty().not()
    }

    /**
     * When isReg is false the key is removed and id is ignored.
     */
    internal fun updateRegisterClientId(isReg: Boolean,id : String){
        if(isReg){
            DataServer.getInstance().putString(KEY_REGISTER_TAG,id)
        }else{
            DataServer.getInstance().remove(KEY_REGISTER_TAG)
        }
    }

    /**
     * 获取注册id，为空表示未注册
     */
    internal fun getClientId() : String?{
        return DataServer.getInstance().getString(KEY_REGISTER_TAG)
    }

    /**
     * 去注册引力引擎
     */
    private fun register(id : String?){
        KLog.i(TAG,"去注册引力引擎：id = $id")
        // A null id skips registration and changes nothing.
        id?.let { curId ->
            sDKInstance?.initialize("YOUR_GRAVITY_ACCESS_TOKEN",
                curId,
                UserManager.getInstance().nickname,
                ChannelUtils.getChannel(),
                object : InitializeCallback{
                    override fun onFailed(p0: String?, p1: JSONObject?) {
                        // Nothing is saved on failure, so hasRegister stays false and the next
                        // checkEnvironment or login tries again.
                        KLog.i(TAG,"注册引力引擎失败：$p0")
                    }

                    override fun onSuccess(p0: JSONObject?, p1: JSONObject?) {
                        // The saved id changes only after the SDK reports success.
                        updateRegisterClientId(true, curId)
                        if(UserManager.getInstance().isLogin){
                            sDKInstance?.login(curId)
                            // The flag keeps the register event to at most one send until logout()
                            // clears it.
                            if(!isTrackRegisterEvent && UserManager.getInstance().isNewRegister){
                                KLog.i(TAG,"trackRegisterEvent(sDKInstance?.initialize)")
                                isTrackRegisterEvent = true
                                sDKInstance?.trackRegisterEvent()
                            }
                            KLog.i(TAG,"注册引力引擎成功：${getClientId()}，已登录，补充登录事件")
                        } else{
                            KLog.i(TAG,"注册引力引擎成功：${getClientId()}，游客，仅注册")
                        }
                    }
                },false)
        }
    }

    /**
     * Set once the register event is tracked; only logout() sets it back to false.
     */
    var isTrackRegisterEvent = false

    @JvmStatic
    fun login(){
        // An unregistered state registers memberId. A registered state with an empty memberId does
        // nothing, and a matching saved id also does nothing. A different saved id is first moved
        // to memberId with resetClientId.
        KLog.i(TAG,"登录 doRegisterOrLogin")
        if(!hasRegister()){
            register(UserManager.getInstance().memberId)
        }else{
            val memberId = UserManager.getInstance().memberId
            if(memberId.isEmpty()){
                KLog.i(TAG,"登录引擎拦截，memberId为null")
            }else{
                val clientId = getClientId()
                if(clientId != memberId){//已经注册了，但是ClientId和当前UserId不一致，更新ClientId
                    KLog.i(TAG,"memberId：$memberId，已登录，已注册，但是ClientId不一致，退出旧的ClientId：${getClientId()}")
                    sDKInstance?.resetClientId("YOUR_GRAVITY_ACCESS_TOKEN", memberId,object : ResetCallback{
                        // If the reset fails, the code falls back to logout, clears the saved id
                        // and registers memberId from scratch.
                        override fun onFailed(p0: String?) {
                            KLog.i(TAG,"更新 client onFailed =$p0")
                            sDKInstance?.logout {
                                KLog.i(TAG,"memberId：$memberId，退出成功！当前ClientId = ${getClientId()}")
                                updateRegisterClientId(false, "")
                                register(memberId)
                            }
                        }

                        override fun onSuccess() {
                            // Unlike register's success path, this path never tracks the register
                            // event.
                            updateRegisterClientId(true,memberId)
                            KLog.i(TAG,"更新 client onSuccess")
                            if(UserManager.getInstance().isLogin){
                                sDKInstance?.login(memberId)
                                KLog.i(TAG,"注册引力引擎成功：${getClientId()}，已登录，补充登录事件")
                            } else{
                                KLog.i(TAG,"注册引力引擎成功：${getClientId()}，游客，仅注册")
                            }
                        }
                    })
                }

            }
        }
    }

    /**
     * 退出登录
     */
    @JvmStatic
    fun logout(callback: LogoutCallback? = null){
        // Both the SDK logout and the callback run only when an id is saved; with no saved id the
        // callback is never called.
        if(hasRegister()){
            KLog.i(TAG,"登出引擎:${getClientId()}")
            // Cleared before logging out so that the next new registration can track its register
            // event again.
            isTrackRegisterEvent = false
            sDKInstance?.logout {
                updateRegisterClientId(false,"")
                KLog.i(TAG,"登出引擎成功:${getClientId()}")
                callback?.onFinish()
            }
        }else{
            KLog.i(TAG,"登出引擎:是空的，没有用户，不用做退出操作")
        }
    }

}
