/*
 * Sets up the app process. attachBaseContext starts privacy monitoring first. onCreate then runs
 * shared utility setup in every process that creates this application, and hands off to setup that
 * only the main process receives. There the code wires the preference serializer, data, location
 * and image handlers, loading-state delegates, downloader, crash and network monitoring.
 * Third-party SDKs start only once the privacy policy no longer needs showing. Memory callbacks
 * report to the log tracker, and onTerminate releases image caches and the router.
 */
package com.ixbevia.coslove

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.ixbevia.coslove.base.data.MyDataHandler
import com.ixbevia.coslove.base.image.GlideImageEngine
import com.ixbevia.coslove.base.location.LocationHandlerDelegateIml
import com.ixbevia.coslove.feature.privacy.PrivacyPolicyManager
import com.ixbevia.coslove.feature.sls.LogSlsInfo
import com.ixbevia.coslove.log.CrashManager
import com.ixbevia.coslove.manager.CopyMp4Manger
import com.ixbevia.coslove.manager.EnvTagManager
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.SdkInitManager
import com.ixbevia.coslove.manager.WebViewDirHelper
import com.ixbevia.coslove.push.KtxAppLifeObserver
import com.ixbevia.coslove.socket.NetworkMonitorManager
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.ProcessUtils
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.widget.LoadingViewCustomDelegate
import com.ixbevia.coslove.widget.MyErrorViewDelegate
import com.ixbevia.lib.common.imageloader.GlobalConfig
import com.ixbevia.lib.common.ui.delegate.EmptyViewDelegate
import com.ixbevia.lib.common.ui.delegate.ToolBarViewDelegate
import com.ixbevia.lib.common.utils.ActivityManager
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.UIUtils
import com.ixbevia.lib.data.DataServer
import com.ixbevia.lib.location.LocationManager
import com.bumptech.glide.Glide
import com.dylanc.loadingstateview.LoadingStateView
import com.teltevia.glidedslib.GlideDsl
import com.teltevia.glidedslib.GlideMemoryState
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.lzx.pref.KvPrefModel
import com.lzx.pref.Serializer
import com.yl.lib.sentry.hook.PrivacyResultCallBack
import com.yl.lib.sentry.hook.PrivacySentry
import com.yl.lib.sentry.hook.PrivacySentryBuilder
import com.yl.lib.sentry.hook.util.PrivacyLog
import pers.zy.borderlib.utils.GradientBorderInit
import java.lang.reflect.Type

class CosApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppUtils.init(this)
        // This and the next call sit outside the main-process branch, so every process that starts
        // this application runs them.
        WebViewDirHelper.setWebViewDataDir(this)
        GradientBorderInit.init(this)
        initMainProcess()
    }

    private fun initMainProcess() {
        // Other processes stop after the three calls in onCreate and skip everything in this
        // block.
        val isMainProcess = ProcessUtils.isAppMainProcess(this)
        if (isMainProcess) {
            // Preferences store non-primitive values as JSON through one shared Gson instance, so
            // reads use the same settings as writes.
            KvPrefModel.initKvPref(this, object : Serializer {
                override fun serializeToJson(value: Any?): String? {
                    return GsonUtil.gson.toJson(value)
                }

                override fun deserializeFromJson(json: String?, type: Type): Any? {
                    return GsonUtil.gson.fromJson(json, type)
                }
            })

            DataServer.getInstance().registerDataHandler(MyDataHandler())
            LocationManager.registerLocationHandler(LocationHandlerDelegateIml())
            GlobalConfig.setImageEngine(GlideImageEngine())

            // SDKs start here only if the privacy policy does not need showing. Otherwise
            // SdkInitManager.init is not called from this method on this launch.
            if (!PrivacyPolicyManager.getInstance().isNeedShow()) {
                SdkInitManager.init()
            }

            GlobalActivityManager.INSTANCE.init(this)
            UIUtils.init()
            // These are the delegates LoadingStateView picks from when a screen shows its toolbar,
            // loading, error or empty state.
            LoadingStateView.setViewDelegatePool {
                register(
                    ToolBarViewDelegate(),
                    LoadingViewCustomDelegate(),
                    MyErrorViewDelegate(),
                    EmptyViewDelegate()
                )
            }

            EnvTagManager.init(this)
            ActivityManager.getInstance().init(this);
            KeyboardMutual.init(this);

            // Downloads use a URL connection with 15_000 ms (15 second) connect and read timeouts.
            // commit applies the configuration.
            FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(
                    FileDownloadUrlConnection.Creator(
                        FileDownloadUrlConnection.Configuration()
                            .connectTimeout(15_000)
                            .readTimeout(15_000)
                    )
                )
                .commit();
            GlideDsl.init(this)
            CrashManager.init()
            NetworkMonitorManager.init(this)

            KtxAppLifeObserver.startObserver()
            CopyMp4Manger.preCopyAllToFile();

        }
    }

    /**
     * Android calls attachBaseContext before onCreate, so privacy monitoring is running before any
     * of the onCreate setup makes its calls.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        initPrivacyTransformComplete()
    }

    private fun initPrivacyTransformComplete() {
        // The watch time is 1000 * 60 * 10 = 600,000 ms, ten minutes. A result file is written
        // only when AppUtils reports a debug build.
        val builder = PrivacySentryBuilder()
            .configResultFileName("longmao") //统计结果生成的文件名
            .configWatchTime((1000 * 60 * 10).toLong()) //监控接口的时间
            .enableFileResult(AppUtils.isDebug()) //是否需要生成结果文件
            .configVisitorModel(false) //是否使用 访问者 形式监控接口
            .configResultCallBack(object : PrivacyResultCallBack {
                // The callback only logs where the result file was written.
                override fun onResultCallBack(filePath: String) {
                    PrivacyLog.Log
                        .i("result file patch is $filePath")
                }
            })
        PrivacySentry.Privacy.init(this, builder)
    }

    /**
     * The event is only reported, to the log tracker and as a warning, and no memory is released
     * here.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        val slsInfo = LogSlsInfo()
        slsInfo.msg = " --- onLowMemory invoke --- "
        slsInfo.track()
        KLog.w("Application", " --- onLowMemory 被调用 ---")
    }

    /**
     * level is the ComponentCallbacks2 constant the system passes in. It is reported, not acted
     * on.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val slsInfo = LogSlsInfo()
        slsInfo.msg = " --- onTrimMemory invoke --- level = $level"
        slsInfo.track()
        KLog.w("Application", " --- onTrimMemory 被调用 --- level = $level")
    }

    /**
     * Android documents onTerminate as running only in emulated process environments, never on
     * production devices.
     */
    override fun onTerminate() {
        super.onTerminate()
        // runCatching swallows any exception here, so if an early step throws, the later steps are
        // skipped without a crash.
        runCatching {
            Glide.get(this).clearMemory()
            GlideMemoryState.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
            ARouter.getInstance().destroy()
        }
    }
}
