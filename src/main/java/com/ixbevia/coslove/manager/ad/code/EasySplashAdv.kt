/*
 * Builds a splash ad for the SDK registered under a tag: chained setters fill an AdvSplashConfig,
 * and showSplashAdv passes it to the ISplashAdv from EasyAdvInstall. A hot splash, or an SDK init
 * that has already settled, shows at once. Otherwise an IO coroutine polls
 * EasyAdvInstall.sdkStatusMap until init finishes or times out, then shows the ad or reports an
 * error on Main. splashAdvFlag is shared across calls, so only the first cold call waits.
 */
package com.ixbevia.coslove.manager.ad.code

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EasySplashAdv(
    val activity: FragmentActivity?,
    val tag: String,
){
    private val config = AdvSplashConfig()
    private var splashAdv: ISplashAdv? = null //开屏广告
    /**
     * Reset on every cold show call; the polling loop measures its timeout from this moment.
     */
    @Volatile
    private var showSplashAdvTime = 0L //广告开始调用拉起时间
    /**
     * Set once a wait settles; later calls then read the SDK status directly instead of polling.
     */
    @Volatile
    private var splashAdvFlag: AtomicBoolean = AtomicBoolean(false)//sdk是否初始化完成

    /**
     * If EasyAdvInstall.splashAdv gives null here, every show and error callback below is skipped.
     */
    init {
        //广告初始化
        config.activity = activity
        //全局config
        config.globalConfig = EasyAdvInstall.globalConfig
        //广告调用
        splashAdv = EasyAdvInstall.splashAdv(tag)
    }

    /**
     * Setters only record into config and return this for chaining.
     */
    fun setCodeId(codeId: String?):EasySplashAdv {
        config.codeId = codeId
        return this
    }

    fun setContainer(container : ViewGroup?):EasySplashAdv {
        config.container = container
        return this
    }

    fun isHotSplash(isHotSplash : Boolean):EasySplashAdv{
        config.isHotSplash = isHotSplash
        return this
    }

    fun timeOutMillis(timeOutMillis : Long):EasySplashAdv{
        config.timeOutMillis = timeOutMillis
        return this
    }

    fun setWidth(width : Int):EasySplashAdv {
        config.width = width
        return this
    }

    fun setHeight(height : Int):EasySplashAdv {
        config.height = height
        return this
    }

    fun setUserId(userId: String):EasySplashAdv {
        config.userId = userId
        return this
    }

    fun setAdCount(count : Int):EasySplashAdv {
        config.adCount = count
        return this
    }

    /**
     * Releases the ad when the owner reaches lifeEvent, by default ON_DESTROY; other events are
     * ignored.
     */
    fun life(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY):EasySplashAdv{
        lifecycleOwner.lifecycle.addObserver(object:LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if(lifeEvent == event){
                    release()
                }
            }
        })
        return this
    }

    /**
     * The block receives the ad, then the code id, error code and message.
     */
    fun onError(block: ISplashAdv.(String, String, String) -> Unit):EasySplashAdv {
        config.onError = block
        return this
    }

    fun onTimeOut(block: ISplashAdv.(String) -> Unit):EasySplashAdv {
        config.onTimeOut = block
        return this
    }

    fun onAdLoad(block: ISplashAdv.(String) -> Unit):EasySplashAdv {
        config.onAdLoad = block
        return this
    }

    fun onAdClicked(block: ISplashAdv.(String) -> Unit):EasySplashAdv {
        config.onAdClicked = block
        return this
    }

    fun onAdShow(block: ISplashAdv.(String) -> Unit):EasySplashAdv {
        config.onAdShow = block
        return this
    }

    fun onAdSkip(block: ISplashAdv.(String) -> Unit):EasySplashAdv {
        config.onAdSkip = block
        return this
    }

    fun onAdTimeOver(block: ISplashAdv.(String) -> Unit):EasySplashAdv {
        config.onAdTimeOver = block
        return this
    }

    //开屏广告调用
    fun showSplashAdv(){
        val status = EasyAdvInstall.sdkStatusMap[tag]
        if(status == null){
            //找不到对应的广告sdk
            splashAdv?.also {
                config.onError?.invoke(it,config.codeId ?: "","-3866","广告 找不到 sdkStatus tag=$tag")
            }
            return
        }
        val sdk = EasyAdvInstall.sdkMap[tag]
        // The wait limit comes from the SDK's own config, not from timeOutMillis set on this
        // builder; it is 0 when the SDK is absent.
        val timeOut = sdk?.config?.timeOutMillis ?: 0L
        splashAdv?.setUpSplashConfig(config)
        if(config.isHotSplash){
            splashAdv?.showSplashAdv()
            return
        }
        showSplashAdvTime = System.currentTimeMillis()
        // A prior wait already settled, so this call reads the success flag directly instead of
        // polling.
        if(splashAdvFlag.get()){
            if(status.isInitSdkSuccess){
                splashAdv?.showSplashAdv()
            }else{
                splashAdv?.also {
                    config.onError?.invoke(it,config.codeId ?: "","-3866","广告sdk初始化失败")
                }
            }
            return
        }
        // A null activity means no coroutine and no callback; the loop lives in lifecycleScope, so
        // it ends if that scope is cancelled.
        if(activity!=null) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                while (!splashAdvFlag.get()){
                    val sdkStatus = EasyAdvInstall.sdkStatusMap[tag]
                    // Init is done: show the ad or report failure on Main, then set the flag so
                    // the loop exits.
                    if(sdkStatus != null && sdkStatus.isFinishSdkInit){
                        //初始化完成
                        withContext(Dispatchers.Main){
                            val fFlag = sdkStatus.isInitSdkSuccess
                            if(fFlag){
                                splashAdv?.showSplashAdv()
                            }else{
                                splashAdv?.also {
                                    config.onError?.invoke(it,config.codeId ?: "","-3866","广告sdk初始化失败")
                                }
                            }
                        }
                        splashAdvFlag.set(true)
                        continue
                    }
                    if(timeOut>0) {
                        val time = System.currentTimeMillis()
                        // Example: timeOut 3000, call at 10000, and a check at 13001 gives 3001 >
                        // 3000, so the timeout error fires.
                        if ((time - showSplashAdvTime) > timeOut) {
                            //初始化sdk超时
                            withContext(Dispatchers.Main) {
                                splashAdv?.also {
                                    config.onError?.invoke(it,config.codeId ?: "","-3866","广告sdk初始化超时")
                                }
                            }
                            splashAdvFlag.set(true)
                            continue
                        }
                    }else{
                        // With no positive timeout, the first pass that finds init unfinished ends
                        // the loop without any callback.
                        splashAdvFlag.set(true)
                    }
                }
            }
        }
    }


    /**
     * Clears the activity held in config; this object's own activity field and splashAdvFlag stay
     * as they are.
     */
    fun release(){
        //变量置空
        config.activity = null
        //广告释放
        splashAdv?.release()
    }

    companion object{
        fun with(activity: FragmentActivity?, tag: String): EasySplashAdv {
            return EasySplashAdv(activity, tag)
        }
    }
}
