/*
 * Shows a full-screen, non-cancelable update prompt built from an UpdateInfo.VersionConfig.
 * onCreate binds the views, fills in the title and remark, picks a download link and wires the
 * buttons. Tapping update calls update, which either downloads the APK with FileDownloader or
 * opens the app market when the link is not an http(s) URL. The download listener drives the
 * progress bar. On completion it tries installApk, and falls back to loadUrlByExternalApp whenever
 * the file or install intent is missing or the install launch fails. dismiss also clears
 * FileDownloader task data.
 */
package com.ixbevia.coslove.update

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.feature.privacy.call.PrivacyProxyCall
import com.ixbevia.coslove.utils.AbiUtils
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.IntentUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.lib.common.utils.MD5Utils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

class AppUpdateDialog(context: Context, val config: UpdateInfo.VersionConfig) : Dialog(context, R.style.dialog_privacy) {

    private var btnLayout : LinearLayout? = null
    private var proLayout : LinearLayout? = null

    internal var proView : ProgressBar? = null

    private var mTvTitle: TextView? = null
    private var mBtnUpdate: TextView? = null
    private var mTvUpateTip : TextView? = null


    private var mIvClose: TextView? = null

    /**
     * Centers the window, removes the decor padding and stretches the window to fill the screen,
     * so the dialog layout alone decides what is visible.
     */
    init {
        val window = window
        if (window!=null) {
            val params = window.attributes
            params.gravity = Gravity.CENTER
            window.attributes = params
            window.decorView.setPadding(0, 0, 0, 0)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)
        // With outside touches and back both disabled, the close button is the only way the user
        // can dismiss the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        mTvTitle = findViewById(R.id.tv_title)
        mTvUpateTip = findViewById(R.id.tv_update_tip)

        mBtnUpdate = findViewById(R.id.btn_update)
        mIvClose = findViewById(R.id.btn_close)

        btnLayout = findViewById(R.id.btnLayout)
        proLayout = findViewById(R.id.proLayout)

        proView = findViewById(R.id.proView)


        var apkLine = if (AbiUtils.getClientType() == "arm32") config.app_link else config.app_link_32
        // A null or empty choice falls back to app_link, which may itself be empty; in that case
        // update sends the user to the app market.
        if (apkLine.isNullOrEmpty()){
            apkLine = config.app_link //没有匹配上就用app_link
        }
        // Spaces are stripped so that a link with stray spaces still passes URLUtil.isNetworkUrl
        // in update.
        apkLine = apkLine.replace(" ","")


        mBtnUpdate?.setOnClickListener {
            update(apkLine)
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }

        mIvClose?.setOnClickListener {
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }

        if (!TextUtils.isEmpty(config.title)) {
            mTvTitle?.text = config.title
        }

        if (!TextUtils.isEmpty(config.app_remark)) {
            mTvUpateTip?.text = config.app_remark
        }

        // Rule 2 hides the close button; because cancelling is disabled above, the user can then
        // only proceed with the update.
        if (config.rule == 2){
            mIvClose?.visibility = View.GONE
        }




    }

    private fun update(apkLine: String) {
        // Only http or https links are downloaded; anything else, including an empty link, opens
        // the market listing for this package.
        if (!TextUtils.isEmpty(apkLine) && URLUtil.isNetworkUrl(apkLine)) {
            downloadApp(apkLine)
        } else {
            IntentUtils.openAppMarket(context, context.packageName)
        }
    }

    private fun downloadApp(url: String) {
        // Hides the buttons and shows the progress area, and neither is switched back afterwards.
        btnLayout?.visibility = View.GONE
        proLayout?.visibility = View.VISIBLE

        // Naming the file by the URL's MD5 gives one fixed path per link. Deleting any existing
        // file there forces a fresh download rather than reusing an old APK.
        val fileName = "App_${MD5Utils.toMD5(url)}.apk"
        val savePath = AppDirUtils.getSandboxPath(".apk") + "/" + fileName
        val file = File(savePath)
        if (file.exists()) {
            file.delete()
        }

        // The false flag tells FileDownloader that savePath is a file path, not a directory.
        FileDownloader.getImpl().create(url)
            .setPath(savePath, false)
            .setCallbackProgressTimes(300)
            .setMinIntervalUpdateSpeed(400)
            .setListener(object : FileDownloadSampleListener() {

                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    KLog.i("AppUpdateDialog","apk下载成功 = ${file.absolutePath}")
                    if (!file.exists()) {
                        loadUrlByExternalApp(context, url)
                        return
                    }
                    val intent = IntentUtils.getInstallAppIntent(context, file)
                    if (intent != null) {
                        val loadSuccess = installApk(context, intent)
                        if (!loadSuccess) {
                            loadUrlByExternalApp(context, url)
                        }
                    } else {
                        loadUrlByExternalApp(context, url)
                    }
                }
                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    super.progress(task, soFarBytes, totalBytes)

                    // Computes the percentage as a float: 5,000,000 of 20,000,000 bytes gives 25.
                    // A totalBytes of 0 yields NaN or infinity, which toInt turns into 0 or
                    // Int.MAX_VALUE.
                    val pro = soFarBytes.toFloat() / totalBytes.toFloat() * 100
                    proView?.progress = pro.toInt()

                }
                override fun error(task: BaseDownloadTask, e: Throwable?) {
                    super.error(task, e)
                    // Any download error hands the URL to an external viewer instead.
                    KLog.i("AppUpdateDialog","apk下载失败 = ${e?.message}")
                    loadUrlByExternalApp(context, url)
                }
            }).start()


    }

     /**
      * NEW_TASK lets the start work from a non-activity context. Returns true once startActivity
      * succeeds, and false when it throws, for example when nothing handles the URL.
      */
     internal fun loadUrlByExternalApp(context: Context, url: String): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }



    fun installApk(context: Context, intent: Intent): Boolean {
        try {
            // The intent is launched only if at least one activity resolves it. An empty result or
            // any exception returns false so the caller can fall back.
            val resolveInfoList = PrivacyProxyCall.Proxy.queryIntentActivities(context.packageManager, intent, 0)
            if (resolveInfoList.size > 0) {
                context.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            KLog.i("AppUpdateDialog","使用系统的意图进行apk安装失败！exception = ${e.message}")
        }
        return false
    }

    override fun dismiss() {
        super.dismiss()
        // Clears FileDownloader's stored data for all tasks, not only this dialog's download.
        FileDownloader.getImpl().clearAllTaskData()
    }

}
