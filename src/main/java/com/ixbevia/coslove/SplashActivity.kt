/*
 * Runs the launch screen: the font scale is pinned to 1, then nothing else starts until the
 * privacy-policy check answers. On acceptance it starts SDKs, sends startup reports, begins
 * resource downloads and, when the HTTP layer is ready, fetches the tab data that chooses between
 * the splash-ad path and going straight on. The ad path fetches channel config, then shows an ad
 * whose every outcome callback leads to goLoginOrMain. That method is guarded by isGoToMain, so
 * only the first caller opens the main page and finishes this screen.
 */
package com.ixbevia.coslove

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.AppStatusManager
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.feature.privacy.PrivacyPolicyManager
import com.ixbevia.coslove.feature.sls.LogSlsInfo
import com.ixbevia.coslove.feature.test.TestConst
import com.ixbevia.coslove.manager.AppConfigManager
import com.ixbevia.coslove.manager.OnlineResourceManager
import com.ixbevia.coslove.manager.SdkInitManager
import com.ixbevia.coslove.manager.TabDataManager
import com.ixbevia.coslove.manager.ad.code.EasySplashAdv
import com.ixbevia.coslove.manager.gift.GiftPreDownloadManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.TabUtil
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.http.HttpConfig
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.getHostApi
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.toast.ToastUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class SplashActivity :AppCompatActivity() {
    private var adContainer:FrameLayout? = null
    @Volatile
    private var ifAdCallBacked = false
    @Volatile
    private var isGoToMain = false
    override fun attachBaseContext(newBase: Context?) {
        // The wrapped context is installed here, before any resources are read, so the whole
        // activity sees the fixed font scale.
        val newBaseCon = getConfigurationContext(newBase)
        super.attachBaseContext(newBaseCon)

    }
    /**
     * 系统字体大小变化的影响
     */
    private fun getConfigurationContext(context: Context?): Context? {
        // A null base context is passed through to super unchanged.
        context ?: return context
        val configuration = context.resources.configuration
        // Pinning fontScale keeps the system font-size setting from resizing this screen's text.
        configuration.fontScale = 1f //0.85 小、1标准大小、1.15大、1.3超大、1.45特大
        return context.createConfigurationContext(configuration)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set when the launcher brings an already running task forward; finishing here
        // keeps a second splash from opening over it.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        adContainer = findViewById(R.id.adContainer)

        AppStatusManager.appStatus = 1
        // The callback gets a boolean: true runs the startup work below, false closes the screen.
        PrivacyPolicyManager.getInstance().checkShow({
            if (it){
                initNavigationBar()
                SdkInitManager.init()
                ReportManager.reportEvent("request","obj_id" to "app_open_times","obj_type" to "openapp")
                // The flag is cleared after the first log, so the message is not sent again while
                // it stays false.
                if (KvModel.isFirstStartApp){
                    LogSlsInfo().apply {
                        msg = "first start app"
                    }.track()
                    KvModel.isFirstStartApp = false
                }
                ReportManager.reportAppTrack("startup")
                OnlineResourceManager.downloadOnlineRes()
                OnlineResourceManager.downloadGetCardMp4s()
                GiftPreDownloadManager.getInstance().preLoadAllGift()
                KLog.i("SplashActivity","after show isInit=${HttpConfig.isInit}")
                // The tab request is only made when HttpConfig reports it is ready; the app-config
                // request below runs either way.
                if (HttpConfig.isInit){
                    TabUtil.getInstance().getTab(ApplicationLifecycle.getInstance()) {
                        //缓存导航里面的数据
                        TabDataManager.setCacheTabData(it)
                        // Only "0" takes the ad path; any other value goes straight on to the next
                        // page.
                        if (it.isBanana == "0") {
                            KLog.i("SplashActivity", "goto ad")
                            requestAdvConfig()
                        } else {
                            KLog.i("SplashActivity", "goto main")
                            goLoginOrMain()
                        }
                    }
                }
                AppConfigManager.requestAppConfig()
            }else{
                finish()
            }
        },this)
    }
    private fun initNavigationBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏，不写默认透明色 -下面可以不写
            .statusBarDarkFont(false)   //true表示黑色字体
            .init();
    }
    // Fetch the channel config, store its ad settings, then show the splash ad; any failure goes straight on to the main page
    private fun requestAdvConfig() {
        // The channel request runs on the IO_COS_LOVE dispatcher; catch handles errors from the
        // whole chain, and launchIn ties it to lifecycleScope so it is cancelled when the activity
        // is destroyed.
        SplashActivityRequestAdvConfigInlinedMapClosure(
            getHostApi(this).channelGet()
                .asHttpData<JSONObject>()
                .checkCodeOnly()
                .flowOn(Dispatchers.IO_COS_LOVE),
            this
        )
            .catch {
                it.printStackTrace()
                goLoginOrMain()
            }
            .launchIn(lifecycleScope)

    }

    /**
     * Kept internal rather than private so code outside this class in the module can start the ad.
     * The ad gets five seconds to load; its height is the real screen height less 90 dp in pixels,
     * for example 2400 − 270 = 2130 px where 90 dp is 270 px.
     */
    internal fun initSplashAdv() {
        KLog.i("SplashActivity","init ad and start timeTask")
        EasySplashAdv.with(this,KvModel.adSdk)
            .setCodeId(KvModel.coldStartOpenScreenAd)
            .life(this)
            .timeOutMillis(5000)//开屏广告超时时间
            .setWidth(UIUtils.getScreenWidth(this))//设置图片宽度。
            .setHeight(UIUtils.getRealHeight(this) - 90.dp2px)//设置图片高度。
            .setContainer(adContainer)//设置广告布局容器
            .onAdLoad {
                KLog.i("SplashActivity","广告加载成功")
                // Every ad callback sets this flag before acting.
                ifAdCallBacked = true
                val adLayout = findViewById<View>(R.id.adLayout)
                adLayout.visibility = View.VISIBLE
            }.onTimeOut {
                ifAdCallBacked = true
                KLog.i("SplashActivity","广告加载失败超时")
                goLoginOrMain()
            }
            .onError { adCodeId, code, msg ->
                ifAdCallBacked = true
                KLog.i("SplashActivity","广告加载失败=$msg")
                if (TestConst.isShowAdCode){
                    // The reason is shown as a toast only when the test switch is on.
                    ToastUtils.show("广告没显示原因："+msg)
                }
                goLoginOrMain()
            }
            .onAdSkip {
                KLog.i("SplashActivity","广告点击跳过")
                ifAdCallBacked = true
                goLoginOrMain()
            }
            .onAdTimeOver {
            KLog.i("SplashActivity","广告播放完毕")
            ifAdCallBacked = true
                goLoginOrMain()
        }
        .showSplashAdv()
    }

    private fun goLoginOrMain() {
        KLog.i("SplashActivity","进首页 isGoToMain = $isGoToMain")
        // The first caller wins; a later callback, such as time-over after a skip, returns here
        // and does not open a second main page.
        if (isGoToMain) return
        isGoToMain = true
        runOnUiThread {
            // The first-open time is written once, while the stored value is still zero.
            if(KvModel.firstOpenAppTime==0L) KvModel.firstOpenAppTime = System.currentTimeMillis()
            // The day of the year as text, e.g. "45"; when it differs from the stored day, the
            // interest-group update is flagged and the new day is stored.
            val currentTimeStamp = Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toString()
            if(currentTimeStamp!=KvModel.firstOpenAppInToday){//今天应该更新标志
                KvModel.needUpdateInterestGroupTime = true
                KvModel.firstOpenAppInToday=currentTimeStamp
            }
            // The launch intent's extras are forwarded to the main page.
            Router.go("/main/MainActivity", intent.extras)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Zero resources turn off the exit animation.
        overridePendingTransition(0,0)
    }

    override fun onDestroy() {
        // Clearing the container releases the ad views before the activity is torn down.
        adContainer?.removeAllViews()
        super.onDestroy()
    }
}
