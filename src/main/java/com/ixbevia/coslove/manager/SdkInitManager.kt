/*
 * Brings up the app's analytics, sharing, push, ads, player, floating-window, leak-detection and
 * file SDKs in a fixed order, all started by one call to init, which the mHasInit flag makes
 * one-shot. Logging is configured first, ahead of every other step, and ARouter is set up before
 * anything that navigates. initHttp runs before EncryptManager, JsPermissionManager and initSls.
 * Most helpers read the process-wide Application or Context from AppUtils, and several use the !!
 * operator on it, so AppUtils must hold a context before init runs. The only state kept here is
 * the one-shot flag and the lazily created Tencent instance.
 */
package com.ixbevia.coslove.manager

import ando.file.core.FileOperator
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.ixbevia.coslove.BuildConfig
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.Constants
import com.ixbevia.coslove.feature.permission.PermissionInterceptor
import com.ixbevia.coslove.feature.sls.SlsGlobalInfo
import com.ixbevia.coslove.feature.test.TestConst
import com.ixbevia.coslove.manager.ad.HotSplashAdv
import com.ixbevia.coslove.manager.ad.bz.BzAdvSdkInit
import com.ixbevia.coslove.manager.ad.bz.BzFullScreenVideoAdv
import com.ixbevia.coslove.manager.ad.bz.BzRewardVideoAdv
import com.ixbevia.coslove.manager.ad.bz.BzSplashAdvImpl
import com.ixbevia.coslove.manager.ad.code.EasyAdvInstall
import com.ixbevia.coslove.manager.leakcanary.RecordToService
import com.ixbevia.coslove.manager.report.GravityEngineManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.audiotape.AudioTapePlayingActivity
import com.ixbevia.coslove.mvp.card.GetCardActivity
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.videocall.VideoCallWaitActivity
import com.ixbevia.coslove.mvp.videocall.VideoCallingActivity
import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.player.CosPlayerInstall
import com.ixbevia.coslove.push.PushClient
import com.ixbevia.coslove.utils.ChannelUtils
import com.ixbevia.coslove.utils.CustomDebugIml
import com.ixbevia.coslove.utils.DeviceInfoManager
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.http.HttpConfig
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.isDebuggableBuild
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.CustomDebugManager
import com.ixbevia.lib.log.QSLog
import com.ixbevia.lib.log.bean.LogConfig
import com.ixbevia.lib.sls.SlsConfig
import com.ixbevia.lib.sls.SlsHttpIml
import com.ixbevia.lib.sls.SlsManager
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.hjq.toast.style.CustomViewToastStyle
import com.kwai.auth.KwaiAuthAPI
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.FxAppHelper
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig
import com.yl.lib.sentry.hook.PrivacySentry
import kotlin.jvm.JvmStatic
import leakcanary.AppWatcher
import leakcanary.LeakCanary
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.loader.glide.GlideImageLoader
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory

object SdkInitManager {
    /**
     * Filled on the first getTencent call and reused after that; it stays null until getTencent is
     * called.
     */
    private var mTencent: Tencent? = null
    /**
     * Runs every setup step in order on the first call; later calls return at once. The flag is
     * set before the first step, so if a later step throws, init still counts as done and a second
     * call will not resume it.
     */
    fun init() {
        if (mHasInit) {
            return
        }
        mHasInit = true
        initLog()
        PrivacySentry.Privacy.updatePrivacyShow()
        XXPermissions.setInterceptor(PermissionInterceptor())
        GravityEngineManager.initSdk()
        OaidManager.init()
        this.initARouter()

        // getContext()!! throws a NullPointerException here if AppUtils has no context yet.
        ShanYanManager.init(AppUtils.getContext()!!)
        this.initUM()
        this.initWX()
        this.initQQ()
        this.initXhsShare()
        this.initDouyinShare()
        this.initKwaiShouShare(AppUtils.getApplication())
        this.initHttp()
        EncryptManager.init()
        JsPermissionManager.initData()
        initSls()
        ToastUtils.init(AppUtils.getApplication())
        // The toast view is inflated from view_toast and anchored with Gravity.BOTTOM; dp2px turns
        // the -100 offset into pixels, so the offset scales with screen density.
        ToastUtils.setStyle(
            CustomViewToastStyle(
                R.layout.view_toast,
                Gravity.BOTTOM,
                0,
                (-100).dp2px,
                0f,
                0f
            )
        )
        ToastUtils.setStrategy(CosLoveToastStrategy())
        DeviceInfoManager.upLoadDeviceInfo(AppUtils.getApplication())
        CustomDebugManager.setCustomDebugIml(CustomDebugIml())

        TimeManager.init()
        initPush()
        initCosPlayer()
        initLeakCanary()
        initAdv()
        initAudioFloatingDialog()
        initFile()
        // Sets up the image viewer with a Glide-backed loader and a Sketch-based view factory.
        Mojito.initialize(
            GlideImageLoader.with(AppUtils.getApplication()),
            SketchImageLoadFactory()
        )
    }

    /**
     * One-shot guard for init; nothing here resets it, so init cannot run twice in the same
     * process.
     */
    private var mHasInit = false

    private fun initPush() {
        // Any exception from PushClient.init is caught and dropped, so a push failure does not
        // stop the init steps that follow.
        runCatching {
            PushClient.init(AppUtils.getContext())
        }
    }


    private fun initSls() {
        // Debug builds send to the test error-tracking endpoint with SLS debug on; release builds
        // use the production endpoint with debug off.
        val config = SlsConfig.Builder()
            .setServerUrl(if (AppUtils.isDebug()) Constants.API.TEST_NET_ERROR_TRACK else Constants.API.NET_ERROR_TRACK)
            .setDebug(AppUtils.isDebug())
            .setSLSHttp(SlsHttpIml())
            .setGlobalInfo(SlsGlobalInfo())
            .build()
        SlsManager.initWithConfig(
            AppUtils.getContext(),
            config
        )
    }

    private fun initARouter() {
        if (AppUtils.isDebug()) {
            ARouter.openDebug()
        }
        // Without the arouter-register plugin ARouter finds its tables by scanning the dex files,
        // which a JVM run does not have; LogisticsCenter.register is the hook that plugin calls.
        LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }.let { register ->
            listOf("Root\$\$app", "Root\$\$arouterapi", "Providers\$\$arouterapi")
                .forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }
        }
        // Runs after the route tables above are registered. Each registered name is the routes
        // package plus one suffix, so Root$$app becomes
        // com.alibaba.android.arouter.routes.ARouter$$Root$$app; register is static, hence the
        // null receiver.
        ARouter.init(AppUtils.getApplication())
    }

    /**
     * 初始化http
     */
    private fun initHttp() {
        HttpConfig.init(AppUtils.getApplication())
    }

    private fun initWX() {
        // Registers WeChat with the UMeng share config.
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET")
        // The FileProvider authority is the package name plus ".fileprovider". getTencent
        // hard-codes the same authority string, so the two match only while the package is
        // com.ixbevia.coslove.
        PlatformConfig.setWXFileProvider(AppUtils.getContext()!!.packageName + ".fileprovider")
    }

    private fun initQQ() {
        // Only this flag is set at startup; the Tencent instance itself is created on demand by
        // getTencent.
        Tencent.setIsPermissionGranted(true)
    }

    @JvmStatic
    fun getTencent(context: Context): Tencent? {
        if (mTencent == null) {
            mTencent =
                Tencent.createInstance("YOUR_QQ_APP_ID", context, "com.ixbevia.coslove.fileprovider")
        }
        return mTencent
    }

    private fun initXhsShare() {
        // Uses the same package-derived FileProvider authority as WeChat, so shared files resolve
        // through one provider.
        val config = XhsShareGlobalConfig()
            .setEnableLog(true)   // 是否开启日志
            // 分享完成后是否清除Cache
            .setClearCacheWhenShareComplete(true)
            .setFileProviderAuthority(AppUtils.getContext()!!.packageName + ".fileprovider")
        XhsShareSdk.registerApp(
            AppUtils.getApplication(), "YOUR_XHS_APP_KEY", config,
            SdkInitManagerInitXhsShareClosure()
        )
    }

    private fun initKwaiShouShare(application: Application) {
        KwaiAuthAPI.init(application)
    }

    private fun initDouyinShare() {
        DouYinOpenApiFactory.init(DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"))
    }

    private fun initUM() {
        /**
         * 初始化common库
         * 参数1:上下文，必须的参数,不能为空
         * 参数2:设备唯一标识 appKey
         * 参数3:渠道名称
         * 参数4:设备类型
         * 参数5:Push推送业务的secret
         */
        //预初始化函数
        UMConfigure.preInit(AppUtils.getContext(), null, ChannelUtils.getChannel())

        UMConfigure.setLogEnabled(AppUtils.isDebug())
        UMConfigure.init(
            AppUtils.getContext(),
            null,
            ChannelUtils.getChannel(),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )

        // UMeng's own uncaught-exception capture is switched off. Page views are collected
        // automatically rather than tracked by hand.
        MobclickAgent.setCatchUncaughtExceptions(false)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    /**
     * Installs only when the test switch is on and the build is debuggable; if either check fails,
     * the method returns before LeakCanary.config is touched.
     */
    private fun initLeakCanary() {
        if (!TestConst.leakCanarySwitch) {
            return
        }
        if (!AppUtils.getApplication().isDebuggableBuild()) {
            return
        }
        val config = LeakCanary.config
        // copy builds a new config that keeps every existing field and listener and appends
        // RecordToService, so the default listeners still run.
        LeakCanary.config = config.copy(
            // 追加 RecordToService 事件监听
            eventListeners = config.eventListeners + RecordToService()
        )
        // AppWatcher is installed by hand, and only after the config swap above.
        AppWatcher.manualInstall(AppUtils.getApplication())
    }

    private fun initAdv() {
        // Registers a single ad SDK under the key "bz", makes it the active SDK and binds splash,
        // reward-video and full-screen implementations to that key. The same key appears in
        // addAdvSdk, switchAdvSdk and each add*Adv call. apply with the Application starts it.
        EasyAdvInstall.addAdvSdk("bz", BzAdvSdkInit()) {
            appId = "YOUR_ADV_APP_ID"
            appName = "Cos Love 虚拟情感聊天"
            userId = memberId()
            // Timeout of 3000 ms, that is 3 seconds.
            timeOutMillis = 3000
            debug = AppUtils.isDebug()
        }
            .enableMultipleSdk(true)
            .switchAdvSdk("bz")
            .globalConfig {
                // 30 * 60 * 1000L = 1,800,000 ms, or 30 minutes; the L suffix makes the product a
                // Long.
                advCacheTimeOut = 30 * 60 * 1000L
                enableHotSplashAdv = true
            }
            .onSdkInitSuccess { sdkName ->
                KLog.i("Adv", "广告 $sdkName 初始化成功")
            }
            .onSdkInitFail(SdkInitManagerInitAdvClosure4)
            .addSplashAdv("bz", BzSplashAdvImpl())
            .addRewardVideoAdv("bz", BzRewardVideoAdv())
            .addFullScreenVideoAdv("bz", BzFullScreenVideoAdv())
            .setHotSplashAdv(HotSplashAdv())
            .apply(AppUtils.getApplication())
    }

    /**
     * Both global listeners are attached before apply.
     */
    private fun initCosPlayer() {
        CosPlayerInstall.init(AppUtils.getApplication())
            .setGlobalPlayProgressListener(SdkInitManagerInitCosPlayerClosure())
            .setGlobalPlaybackStageListener(SdkInitManagerInitCosPlayerClosure2())
            .apply()
    }

    /**
     * Installs two app-wide floating windows told apart by their tags: an audio-tape ball and a
     * sign-in chat message bar.
     */
    private fun initAudioFloatingDialog() {
        FloatingX.install {
            setContext(AppUtils.getApplication())
            setLayout(R.layout.layout_floating_audio)
            setTag("AudioTapePlayingActivity")
            // Acts only when something is playing and its songName equals
            // "AudioTapePlayingActivity"; the name is used as a marker for audio-tape playback. A
            // null song or any other name returns without doing anything.
            setOnClickListener {
                val songInfo = CosPlayer.with().getNowPlayingSongInfo()
                if (songInfo == null) {
                    return@setOnClickListener
                }
                if (songInfo.songName != "AudioTapePlayingActivity") {
                    return@setOnClickListener
                }
                reportEvent(
                    "click",
                    "audiotape_ball_click",
                    "audiotape_play",
                    "audiotape_id", songInfo.songId
                )
                // Maps songId, role, artist and songCover to the id, role, nickname and avatar
                // extras, then opens the player page from the current activity with a
                // slide-from-bottom animation.
                val bundle = Bundle()
                bundle.put("id", songInfo.songId)
                bundle.put("role", songInfo.role)
                bundle.put("nickname", songInfo.artist)
                bundle.put("avatar", songInfo.songCover)
                ARouter.getInstance()
                    .build("/main/AudioTapePlayingActivity")
                    .with(bundle)
                    .withTransition(
                        R.anim.slide_in_bottom,
                        R.anim.slide_out_bottom
                    ) // 自定义切换效果
                    .navigation(currentActivity())

            }
            // Sits at the right-bottom edge, reacts to clicks only, keeps a 400f bottom margin and
            // may be dragged past the screen edge.
            setGravity(FxGravity.RIGHT_OR_BOTTOM)
            setDisplayMode(FxDisplayMode.ClickOnly)
            setBottomBorderMargin(400f)
            setEnableScrollOutsideScreen(true)
            // The ball is not installed on these activities, so it never covers the player page or
            // call screens.
            addInstallBlackClass(
                AudioTapePlayingActivity::class.java,
                GetCardActivity::class.java,
                VideoCallingActivity::class.java,
                VideoCallWaitActivity::class.java,
            )
            addViewLifecycle(SdkInitManagerInitAudioFloatingDialogClosure1x1())

        }
        // The second window sits top-center, cannot leave the screen and is also kept off
        // ChatDetailActivity.
        FloatingX.install {
            setContext(AppUtils.getApplication())
            setLayout(R.layout.layout_floating_sign_in_chat_msg)
            setTag("SignInChat")
            // A click here runs an empty handler.
            setOnClickListener {

            }
            setGravity(FxGravity.TOP_OR_CENTER)
            setDisplayMode(FxDisplayMode.ClickOnly)
            setEnableScrollOutsideScreen(false)
            addInstallBlackClass(
                AudioTapePlayingActivity::class.java,
                GetCardActivity::class.java,
                VideoCallingActivity::class.java,
                VideoCallWaitActivity::class.java,
                ChatDetailActivity::class.java
            )
            addViewLifecycle(SdkInitManagerInitAudioFloatingDialogClosure2x1())
        }
    }

    private fun initFile() {
        // Uses BuildConfig.DEBUG, while the other helpers use AppUtils.isDebug().
        FileOperator.init(AppUtils.getApplication(), BuildConfig.DEBUG)
    }

    private fun initLog() {
        // Debug mode and console printing are off in every build. Each record carries the app
        // code, version, channel, muid and user agent.
        QSLog.init(
            AppUtils.getApplication(),
            LogConfig.Builder()
                .setDebugMode(false)
                .setCode("com.ixbevia.coslove")
                .setAppVersion(AppUtils.getVersionName())
                .setChannel(ChannelUtils.getChannel())
                .setMuid(DeviceUtils.getMuid())
                .setAppName("coslove")
                .setUserAgent(UserAgentManager.getUserAgent())
                .setPrintToConsole(false)
                .build()
        )
        // The member id is attached only if the user is already logged in when init runs.
        if (UserManager.instance.isLogin) {
            QSLog.setupLogInfo(UserManager.instance.memberId)
        }
        KLog.addHook(SdkInitManagerInitLogClosure())
    }
}
