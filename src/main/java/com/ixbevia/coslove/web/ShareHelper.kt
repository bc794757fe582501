/*
 * Runs a share request described by the shared ShareSpec object against one of several SDKs and
 * reports the outcome through ShareCallback. A caller first creates a ShareHelper with from, and
 * can optionally tie reset to a lifecycle event and set a callback. It then calls setPlatform,
 * fills ShareSpec through the returned ShareHelpImpl, and finally calls share. The share extension
 * turns base64 image data into a temp file for image shares. It then branches on
 * ShareSpec.platform to the Xhs, QQ, Kwai, Douyin or album code, and sends every other key to the
 * Umeng ShareAction path. Failures arrive as onStareFail: -1 for an unsupported type or a missing
 * app, -10 for a cancel, and -2 for an exception in the Umeng path.
 */
package com.ixbevia.coslove.web

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ixbevia.coslove.utils.getSandbox
import com.xingin.xhssharesdk.core.XhsShareSdk
import java.io.File
import java.lang.ref.WeakReference
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.SdkInitManager
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.Base64Utils
import com.ixbevia.coslove.utils.FileProviderUtil
import com.ixbevia.coslove.utils.ImageUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.MediaUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.getFileUri
import com.ixbevia.coslove.utils.kt.isAppInstalled
import com.ixbevia.coslove.utils.kt.saveFile
import com.bytedance.sdk.open.aweme.base.ImageAlbumObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.TitleObject
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.hjq.toast.ToastUtils
import com.kwai.opensdk.sdk.model.base.BaseReq
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo
import com.kwai.opensdk.sdk.model.postshare.SinglePictureEdit
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish
import com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage
import com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import com.tencent.connect.share.QQShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMEmoji
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMusic
import com.xingin.xhssharesdk.XhsShareSdkTools
import com.xingin.xhssharesdk.callback.XhsShareCallback
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote
import com.xingin.xhssharesdk.model.sharedata.XhsVideoInfo
import com.xingin.xhssharesdk.model.sharedata.XhsVideoResourceBean
import java.io.ByteArrayOutputStream
import java.util.ArrayList

/**
 * The constructor is private, so instances come only from from. The Activity is held through a
 * WeakReference, so this helper does not keep it from being garbage collected while an SDK result
 * is pending.
 */
class ShareHelper private constructor(activity: Activity? = null) {

    private var mActivity: WeakReference<Activity>? = WeakReference<Activity>(activity)

    /**
     * Set only through setShareCallback and cleared by reset. The SDK listeners read it when they
     * fire, so a reset before a result arrives drops that result without notice.
     */
    var callback: ShareCallback? = null
        private set


    /**
     * Returns null when from got no Activity or the Activity has been collected; share then falls
     * back to currentActivity.
     */
    val activity: Activity?
        get() = mActivity?.get()

    companion object {
        @JvmStatic
        fun from(activity: Activity? = null): ShareHelper {
            return ShareHelper(activity)
        }

        // Removes the decoded-image temp file that share writes. The ".image" directory and
        // "Share_temp_file.jpg" name here must match the ones in share, or the file is left
        // behind.
        fun deleteImageShareTempFile() {
            val path = ".image"
            val fileName = "Share_temp_file.jpg"
            val filePath = path.getSandbox(fileName)
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * 根据生命周期重置
     */
    fun lifecycle(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): ShareHelper {
        // The observer calls reset every time the owner emits lifeEvent (ON_DESTROY by default).
        // Because reset clears the global ShareSpec, it also discards values that another helper
        // has set.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (lifeEvent == event) {
                    reset()
                }
            }
        })
        return this
    }

    fun setShareCallback(callback: ShareCallback): ShareHelper {
        this.callback = callback
        return this
    }

    /**
     * Returns the ShareHelpImpl singleton rather than this helper, so further chained calls go to
     * the spec builder. create resets ShareSpec first, so setPlatform must come before any spec
     * setter.
     */
    fun setPlatform(platform: String) = ShareHelpImpl.create(this, platform)

    /**
     * Clears, in this order, the callback, the shared spec, the Xhs SDK listener registered by an
     * earlier share, and the temp image file. After this, a late result reaches no ShareCallback.
     */
    fun reset() {
        callback = null
        ShareSpec.reset()
        XhsShareSdk.setShareCallback(null)
        deleteImageShareTempFile()
    }
}

/**
 *
 * 对外分享
 */
 fun ShareHelper.share(){
    // Returns without calling the callback when ShareSpec.hasInited is false, so the caller sees
    // neither success nor failure.
    if (!ShareSpec.hasInited) {
        return
    }
    // Uses the weakly held activity, else currentActivity(). If both are null the share ends
    // there, also without a callback.
    val context: Activity = activity ?: this.currentActivity() ?: return

    // Only the exact string "1" turns toasts on; null, "0" or "true" keep them off. The callback
    // still gets every result either way.
    val showToast = ShareSpec.showToast == "1"

    // This handles image shares (type "3") that have base64 imageData but no imageFile. The data
    // is decoded and written to the sandbox temp file, so the file-based branches below (Xhs,
    // Kwai, Douyin, album) have a file to send. When getBase64Type returns a non-empty prefix,
    // that many leading characters are cut before decoding; for example, a 22-character prefix on
    // a 1000-character string leaves 978 characters.
    if (ShareSpec.shareType == "3") {
        if (!ShareSpec.imageData.isNullOrEmpty() && ShareSpec.imageFile == null) {
            val base64Type = Base64Utils.getBase64Type(ShareSpec.imageData ?: "")
            val bitmap = if (base64Type.isNullOrEmpty()) {
                ImageUtils.base64String2Bitmap(ShareSpec.imageData ?: "")
            } else {
                ImageUtils.base64String2Bitmap(ShareSpec.imageData?.substring(base64Type.length) ?: "")
            }
            val name = "Share_temp_file.jpg"
            val path = ".image".getSandbox(name)
            val file = File(path)
            // Every image share reuses this one path, so a file left by an earlier share is
            // deleted before the new bitmap is written.
            if (file.exists()) {
                file.delete()
            }
            bitmap.saveFile(file)
            ShareSpec.imageFile = file
            // A caller-supplied imagePath is kept; only an empty one is pointed at the temp file.
            // This matters because the QQ branch reads imagePath before imageFile.
            if (ShareSpec.imagePath.isNullOrEmpty()) {
                ShareSpec.imagePath = file.absolutePath
            }
        }
    }

    when (ShareSpec.platform) {
        "xiaohongshu" -> { //小红书

            // The install check runs before any note is built; a missing app reports -1 with the
            // same text as the optional toast.
            if (!XhsShareSdkTools.isXhsInstalled(context)) {
                if (showToast) {
                    ToastUtils.show("抱歉，您还没有安装小红书")
                }
                callback?.onStareFail(-1, "抱歉，您还没有安装小红书")
                return
            }

            // Only image ("3") and video ("5") build a note, and the video note reads videoFile,
            // which only setVideoFile assigns. Every other type leaves xhsNote null and fails with
            // -1 below.
            var xhsNote: XhsNote? = null
            if (ShareSpec.shareType == "3") {
                xhsNote = XhsNote()
                val imageResourceBean = XhsImageResourceBean(ShareSpec.imageFile)
                val imageInfo = XhsImageInfo(listOf(imageResourceBean))
                xhsNote.setImageInfo(imageInfo)
            } else if (ShareSpec.shareType == "5") {
                xhsNote = XhsNote()
                val videoResourceBean = XhsVideoResourceBean(ShareSpec.videoFile)
                val videoInfo = XhsVideoInfo(videoResourceBean)
                xhsNote.setVideoInfo(videoInfo)
            }

            xhsNote?.setTitle(ShareSpec.title ?: "")
            xhsNote?.setContent(ShareSpec.description ?: "")
            if (xhsNote == null) {
                if (showToast) {
                    ToastUtils.show("不支持分享该类型")
                }
                callback?.onStareFail(-1, "不支持分享该类型")
                return
            }

            // The note is sent first and the result listener is registered afterwards. The
            // listener stays registered on the SDK until reset passes null.
            XhsShareSdk.shareNote(context, xhsNote)
            XhsShareSdk.setShareCallback(object : XhsShareCallback {
                override fun onSuccess(sessionId: String?) {
                    KLog.i("Share", "小红书分享成功 sessionId=$sessionId")
                    callback?.onShareSuccess()
                }

                override fun onError(
                    sessionId: String,
                    newErrorCode: Int,
                    errorMessage: String,
                    throwable: Throwable?
                ) {
                    // Both error callbacks translate newErrorCode through getXHSErrMsg for the
                    // toast and the callback; the raw errorMessage and oldErrorCode are only
                    // logged.
                    KLog.i("Share", "小红书分享失败 newErrorCode = $newErrorCode , $errorMessage")
                    if (showToast) {
                        ToastUtils.show(newErrorCode.getXHSErrMsg())
                    }
                    callback?.onStareFail(newErrorCode, newErrorCode.getXHSErrMsg())
                }

                override fun onError2(
                    sessionId: String,
                    newErrorCode: Int,
                    oldErrorCode: Int,
                    errorMessage: String,
                    throwable: Throwable?
                ) {
                    KLog.i("Share", "小红书分享失败 newErrorCode = $newErrorCode , oldErrorCode = $oldErrorCode $errorMessage")
                    if (showToast) {
                        ToastUtils.show(newErrorCode.getXHSErrMsg())
                    }
                    callback?.onStareFail(newErrorCode, newErrorCode.getXHSErrMsg())
                }
            })
        }
        "qq" -> {

            // QQ counts as installed when either package is present; otherwise the else branch
            // reports -1 without touching the SDK.
            if ("com.tencent.qqlite".isAppInstalled() || "com.tencent.mobileqq".isAppInstalled()) {
                // 对bundle进行填充
                val params = Bundle()
                // For an image share, the local path comes from imagePath first, then imageFile.
                // If both are empty, the bundle carries no image path but shareToQQ is still
                // called.
                if (ShareSpec.shareType == "3") {
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE)
                    if (!ShareSpec.imagePath.isNullOrEmpty()) {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, ShareSpec.imagePath)
                    } else if (ShareSpec.imageFile != null) {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, ShareSpec.imageFile!!.absolutePath)
                    }
                } else if (ShareSpec.shareType == "1") {
                    // The link share targets line, which parseShareBean fills from the "url" key;
                    // the Kwai link share below uses targetUrl instead.
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, ShareSpec.title)
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, ShareSpec.description)
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ShareSpec.line)
                } else if (ShareSpec.shareType == "5") {
                    // Video is sent as a default link share, with videoUrl as the target and thumb
                    // as the image URL; no local video file is used.
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, ShareSpec.title)
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, ShareSpec.description)
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ShareSpec.videoUrl)
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, ShareSpec.thumb)
                } else {
                    if (showToast) {
                        ToastUtils.show("不支持分享该类型")
                    }
                    callback?.onStareFail(-1, "不支持分享该类型")
                    return
                }

                //应用名称
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "Cos Love 虚拟情感聊天")
                // If getTencent returns null, the ?. call skips shareToQQ and no callback fires at
                // all.
                val tencent = SdkInitManager.getTencent(context)
                tencent?.shareToQQ(context, params,  object : IUiListener {

                    override fun onComplete(p0: Any?) {
                        KLog.i("Share", "QQ分享成功")
                        callback?.onShareSuccess()
                    }

                    override fun onError(error: UiError?) {

                        KLog.i("Share", "QQ分享失败 = ${error?.errorMessage}")
                        // A null error gives "" as the message and passes a null code through
                        // orDef(-1).
                        callback?.onStareFail(error?.errorCode.orDef(-1), error?.errorMessage ?: "")
                    }

                    override fun onCancel() {
                        KLog.i("Share", "QQ分享取消")
                        // Cancel is reported as a failure with -10, the same code the Umeng cancel
                        // uses. A warning is also reported as a failure, carrying its own code.
                        callback?.onStareFail(-10, "QQ分享取消")
                    }

                    override fun onWarning(code: Int) {
                        KLog.i("Share", "QQ分享 onWarning $code")
                        callback?.onStareFail(code, "onWarning")
                    }
                })
            } else {

                if (showToast) {
                    ToastUtils.show("抱歉，您还没有安装QQ")
                }
                callback?.onStareFail(-1, "抱歉，您还没有安装QQ")
            }
        }
        "kuaishou" -> {
            // Kwai counts as installed when either package is present.
            if ("com.smile.gifmaker".isAppInstalled() || "com.kuaishou.nebula".isAppInstalled()) {

                val mKwaiOpenAPI = KwaiOpenAPI(context)
                val openSdkConfig = OpenSdkConfig.Builder()
                    .setGoToMargetAppNotInstall(true)
                    .setGoToMargetAppVersionNotSupport(true)
                    .setSetNewTaskFlag(false)
                    .setSetClearTaskFlag(true)
                    .setShowDefaultLoading(true)
                    .build()
                mKwaiOpenAPI.setOpenSdkConfig(openSdkConfig)
                // This listener only logs, so no ShareCallback method is called for any Kwai
                // request that reaches sendReq.
                mKwaiOpenAPI.addKwaiAPIEventListerer { resp ->
                    LogUtils.i("快手分享回调是：" + resp.errorCode + "===>>" + resp.errorMsg)
                }

                //跳转到不同的分享模板
                if (ShareSpec.shareType == "3") {
                    // The image edit request carries one asset, with fallback disabled
                    // (mDisableFallback true).
                    val req = SinglePictureEdit.Req()
                    req.sessionId = mKwaiOpenAPI.openAPISessionId
                    req.setPlatformArray(arrayOf("kwai_app", "nebula_app"))
                    req.mediaInfo = PostShareMediaInfo()
                    req.mediaInfo.mTag = ""
                    req.mediaInfo.mDisableFallback = true
                    req.transaction = "SinglePictureEdit"
                    val filePathList = ArrayList<String>()
                    // realPath starts as imageFile's absolute path, or "" when imageFile is null.
                    // It is replaced by the FileProvider path string whenever generateFileUriPath
                    // returns a non-empty value.
                    var realPath = ShareSpec.imageFile?.absolutePath ?: ""
                    LogUtils.i("分享的路径是啥:$realPath")
                    val uriPath = FileProviderUtil.generateFileUriPath(
                        context,
                        ShareSpec.imageFile,
                        req as BaseReq,
                        mKwaiOpenAPI as IKwaiOpenAPI
                    )
                    //获取私有文件目录下的分享文件uri
                    LogUtils.i("获取私有文件目录下的分享文件uri")
                    if (!TextUtils.isEmpty(uriPath)) {
                        realPath = uriPath!!
                        LogUtils.i("获取私有文件目录下的分享文件uri!!!!")
                    }
                    LogUtils.i("分享的Uri路径是啥:$realPath")
                    filePathList.add(realPath)
                    req.mediaInfo.mMultiMediaAssets = filePathList
                    mKwaiOpenAPI.sendReq(req as BaseReq?, context)
                } else if (ShareSpec.shareType == "1") {
                    // The link message uses targetUrl, title and description.
                    val req = ShareMessage.Req()

                    req.sessionId = mKwaiOpenAPI.openAPISessionId
                    req.setPlatformArray(arrayOf("kwai_app", "nebula_app"))
                    req.transaction = "sharemessage"
                    req.message = KwaiMediaMessage().also {
                        it.mediaObject = KwaiWebpageObject().also { kwaiWebpageObject ->
                            kwaiWebpageObject.webpageUrl = ShareSpec.targetUrl
                        }
                        it.title = ShareSpec.title
                        it.description = ShareSpec.description
                        // The thumbnail is always the launcher icon, PNG-encoded into thumbData;
                        // PNG ignores the quality value 100.
                        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                        // 设置缩略图。
                        val baos = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        it.thumbData = baos.toByteArray()

                    }
                    mKwaiOpenAPI.sendReq(req as BaseReq?, context)
                } else if (ShareSpec.shareType == "5") {
                    // The video publish mirrors the image request but reads videoFile and leaves
                    // fallback enabled (mDisableFallback false).
                    val req = SingleVideoPublish.Req()

                    req.transaction = "SingleVideoPublish"
                    req.sessionId = mKwaiOpenAPI.openAPISessionId
                    req.setPlatformArray(arrayOf("kwai_app", "nebula_app"))
                    req.mediaInfo = PostShareMediaInfo()
                    req.mediaInfo.mTag = ""
                    req.mediaInfo.mDisableFallback = false

                    val filePathList = ArrayList<String>()
                    var realPath = ShareSpec.videoFile?.absolutePath ?: ""
                    val uriPath = FileProviderUtil.generateFileUriPath(
                        context,
                        ShareSpec.videoFile,
                        req as BaseReq,
                        mKwaiOpenAPI as IKwaiOpenAPI
                    )
                    //获取私有文件目录下的分享文件uri
                    LogUtils.i("获取私有文件目录下的分享文件uri")
                    if (!TextUtils.isEmpty(uriPath)) {
                        realPath = uriPath!!
                        LogUtils.i("获取私有文件目录下的分享文件uri!!!!")
                    }
                    LogUtils.i("分享的Uri路径是啥:$realPath")
                    filePathList.add(realPath)
                    req.mediaInfo.mMultiMediaAssets = filePathList
                    mKwaiOpenAPI.sendReq(req as BaseReq?, context)
                } else {
                    if (showToast) {
                        ToastUtils.show("不支持分享该类型")
                    }
                    callback?.onStareFail(-1, "不支持分享该类型")
                    return
                }
            } else {
                if (showToast) {
                    ToastUtils.show("抱歉，您还没有安装快手")
                }
                callback?.onStareFail(-1, "抱歉，您还没有安装快手")
            }
        }
        "douyin" -> {

            // Douyin proceeds only when the SDK reports FileProvider share support and the device
            // runs API 24 (N) or later. Any other case gets the not-installed-or-version message,
            // even if the app is installed.
            val douYinOpenApi = DouYinOpenApiFactory.create(context)
            if (douYinOpenApi.isShareSupportFileProvider && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val request = Share.Request()
				
				//Android7.0以上的，需要使用FileProvider
                val uri = when (ShareSpec.shareType) {
                    "5" -> {
                        // Only video ("5") and image ("3") produce a URI, from videoFile or
                        // imageFile; other types give null and fail as unsupported.
                        context.getFileUri(ShareSpec.videoFile)
                    }
                    "3" -> {
                        context.getFileUri(ShareSpec.imageFile)
                    }
                    else -> {
                        null
                    }
                }
                if (uri == null) {
                    if (showToast) {
                        ToastUtils.show("不支持分享该类型")
                    }
                    callback?.onStareFail(-1, "不支持分享该类型")
                    return
                }
				//临时授予
                context.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
				
                if (ShareSpec.shareType == "5") {
                    val videos = ArrayList<String>()
                    videos.add(uri.toString())
                    val mediaContent = MediaContent()
                    val videoObject = VideoObject()
                    videoObject.mVideoPaths = videos
                    mediaContent.mMediaObject = videoObject
                    request.mMediaContent = mediaContent
                    if (douYinOpenApi.isAppSupportShareToPublish) {
                        // shareToPublish is set only when the installed app supports it; otherwise
                        // the request keeps the SDK default.
                        request.shareToPublish = true
                    }
                } else if (ShareSpec.shareType == "3") {
                    val images = ArrayList<String>()
                    images.add(uri.toString())
                    val imageUris = ImageAlbumObject(images, true)
                    val mediaContent = MediaContent()
                    mediaContent.mMediaObject = imageUris
                    request.mMediaContent = mediaContent
                }
                val mShareParam = ShareParam()
                val titleObject = TitleObject()
                // The caption joins title and description with a newline: title "A" with
                // description "B" gives "A\nB", a null title with "B" gives "\nB", and an empty
                // description leaves only the title.
                var title = ShareSpec.title ?: ""
                if (!ShareSpec.description.isNullOrEmpty()) {
                    title += "\n${ShareSpec.description}"
                }
                titleObject.title = title
                mShareParam.titleObject = titleObject
                request.shareParam = mShareParam
                // As with Kwai, no ShareCallback method is called after share(request) is issued.
                douYinOpenApi.share(request)
            } else {
                if (showToast) {
                    ToastUtils.show("抱歉，您还没有安装抖音或版本不符合")
                }
                callback?.onStareFail(-1, "抱歉，您还没有安装抖音或版本不符合")
            }
        }
        "local_album" -> {
            (context as FragmentActivity).requestPermission(ShareSpec.permissionAction, arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"), object : PermissionListener{
                // This runs after requestPermission, which is reached only when context is a
                // FragmentActivity (the cast throws ClassCastException otherwise). The request
                // asks for the three READ_MEDIA permissions, tagged with
                // ShareSpec.permissionAction.
                override fun permissionGranted() {
                    var fileName = ""
                    // Type "3" saves imageFile as IMG_<millis>.jpeg. Every other type, including
                    // "1", is treated as video and saves videoFile as VIDEO_<millis>.mp4. A null
                    // file reports -1 instead of copying.
                    val file = if (ShareSpec.shareType == "3") {
                        fileName = "IMG_${System.currentTimeMillis()}.jpeg"
                        ShareSpec.imageFile
                    } else {
                        fileName = "VIDEO_${System.currentTimeMillis()}.mp4"
                        ShareSpec.videoFile
                    }
                    if (file == null){
                        if (showToast) {
                            ToastUtils.show("保存失败")
                        }
                        callback?.onStareFail(-1, "保存失败")
                    }else{
                        // When the copy finishes, the closure shows its toast even if showToast is
                        // off, then reports success.
                        MediaUtils.copyFile(file.absolutePath, fileName, callback = ShareHelperSharePermissionGrantedClosure1x1(this@share))
                    }
                }

                // A denied permission reports -1 and copies nothing.
                override fun permissionDenied() {
                    if (showToast) {
                        ToastUtils.show("保存失败，请检查系统权限")
                    }
                    callback?.onStareFail(-1, "保存失败，请检查系统权限")
                }
            })
        }
        else -> {
            // Every platform key not matched above, including unknown ones, goes to the Umeng
            // path.
            shareImplForUmeng(context, ShareSpec)
        }
    }
}

/**
 * The platform key must map to a SHARE_MEDIA through SharePlatform, and
 * ShareType.checkPlatformType must accept the type for that key. Either failure reports -1, but
 * only the first one can show a toast.
 */
private fun ShareHelper.shareImplForUmeng(context: Activity, shareSpec: ShareSpec) {
    val showToast = shareSpec.showToast == "1"
    val platform = shareSpec.platform ?: ""
    val shareType = shareSpec.shareType ?: ""
    val sharePlatform = with(SharePlatform) { platform.getSharePlatform() }
    if (sharePlatform == null) {
        if (showToast) {
            ToastUtils.show("当前平台暂不支持！")
        }
        callback?.onStareFail(-1, "当前平台暂不支持！")
        return
    }
    if (!with(ShareType) { shareType.checkPlatformType(platform) }) {
        callback?.onStareFail(-1, "当前平台不支持分享改类型:$shareType")
        return
    }
    // Media setup and the share call both run inside try. The RuntimeException thrown for an image
    // share with neither imageUrl nor imageData, like any other exception here, is reported as -2
    // with its message.
    val shareAction = ShareAction(context).setPlatform(sharePlatform)
    try {
        shareAction.setUpShareAction(context, shareSpec)
        shareAction.setCallback(object : UMShareListener {
            override fun onStart(shareMedia: SHARE_MEDIA) {
                // 开始分享
            }

            override fun onResult(shareMedia: SHARE_MEDIA) {
                // 分享成功
                callback?.onShareSuccess()
            }

            override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {
                // 分享失败
                val isInstall = UMShareAPI.get(context).isInstall(context, shareMedia)
                var name: String = shareMedia.name
                val text = if (isInstall) {
                    "分享到${name}失败"
                } else {
                    if (name == "朋友圈") {
                        name = "微信"
                    }
                    "抱歉，您还没有安装${name}"
                }
                callback?.onStareFail(-1, text)
                if (showToast) {
                    ToastUtils.show(text)
                }
            }

            // A user cancel reports -10, matching the QQ cancel code.
            override fun onCancel(shareMedia: SHARE_MEDIA) {
                // 用户取消分享
                if (showToast) {
                    ToastUtils.show("分享取消")
                }
                callback?.onStareFail(-10, "分享取消")
            }
        }).share()
    } catch (e: Exception) {
        e.printStackTrace()
        callback?.onStareFail(-2, e.message ?: "")
    }
}

/**
 * Adds media by type: "1" a web page from line; "2" a mini program from line, path and userName;
 * "3" an image; "4" plain text; "5" a video URL; "6" a music URL with targetUrl; "7" an emoji URL.
 * Any other type adds no media. Every media type except text gets its thumbnail from getThumb.
 */
private fun ShareAction.setUpShareAction(context: Context, shareSpec: ShareSpec) {
    when (shareSpec.shareType) {
        "1" -> {
            val web = UMWeb(shareSpec.line ?: "")
            web.title = shareSpec.title ?: ""//标题
            web.setThumb(getThumb(context, shareSpec)) //缩略图
            web.description = shareSpec.description ?: ""//描述
            this.withMedia(web)
        }
        "2" -> {
            val mini = UMMin(shareSpec.line ?: "")
            //微信小程序
            mini.setThumb(getThumb(context, shareSpec)) //缩略图
            mini.title = shareSpec.title ?: "" // 小程序标题
            mini.description = shareSpec.description ?: "" // 小程序描述
            mini.path = shareSpec.path ?: "" // 小程序页面路径
            mini.userName = shareSpec.userName ?: "" // 原始ID
            this.withMedia(mini)
        }
        "3" -> {

            var image: UMImage? = null
            // imageUrl wins over imageData; base64 data has its getBase64Type prefix cut before
            // decoding, the same way as in share.
            if (!shareSpec.imageUrl.isNullOrEmpty()) {
                image = UMImage(context, shareSpec.imageUrl)
            } else if (!shareSpec.imageData.isNullOrEmpty()) {
                val imageData = shareSpec.imageData ?: ""
                val base64Type = Base64Utils.getBase64Type(imageData)
                image = if (TextUtils.isEmpty(base64Type)) {
                    UMImage(context, ImageUtils.base64String2Bitmap(imageData))
                } else {
                    UMImage(context, ImageUtils.base64String2Bitmap(imageData.substring(base64Type.length)))
                }
            }

            if (image == null) {
                throw RuntimeException("参数有误")
            }
            image.setThumb(getThumb(context, shareSpec))
            val compressStyle = shareSpec.compressStyle
            // Only "scale" and "quality" change the compression style; any other value, including
            // null, keeps the UMImage default.
            if ("scale" == compressStyle) {
                image.compressStyle = UMImage.CompressStyle.SCALE
            } else if ("quality" == compressStyle) {
                image.compressStyle = UMImage.CompressStyle.QUALITY
            }
            this.withMedia(image)
        }
        "4" -> {
            this.withText(shareSpec.text ?: "")
        }
        "5" -> {
            val video = UMVideo(shareSpec.videoUrl ?: "")
            video.title = shareSpec.title
            video.setThumb(getThumb(context, shareSpec))
            video.description = shareSpec.description ?: ""
            this.withMedia(video)
        }
        "6" -> {
            val music = UMusic(shareSpec.musicUrl ?: "")
            music.title = shareSpec.title ?: ""
            music.setThumb(getThumb(context, shareSpec))
            music.description = shareSpec.description ?: ""
            music.setmTargetUrl(shareSpec.targetUrl ?: "")
            this.withMedia(music)
        }
        "7" -> {
            val emoji = UMEmoji(context,  shareSpec.emojiUrl ?: "")
            emoji.setThumb(getThumb(context, shareSpec))
            this.withMedia(emoji)
        }
    }
}

/**
 * Picks the first non-empty source in this order: thumb, imageUrl, imageData (decoded after its
 * prefix is cut), else the launcher background resource, so it never returns null. For an image
 * share with imageUrl set and no thumb, the thumbnail is the same URL as the image.
 */
private fun getThumb(context: Context, shareSpec: ShareSpec):UMImage{
    return when {
        !shareSpec.thumb.isNullOrEmpty() -> {
            UMImage(context, shareSpec.thumb)
        }
        !shareSpec.imageUrl.isNullOrEmpty() -> {
            UMImage(context, shareSpec.imageUrl)
        }
        !shareSpec.imageData.isNullOrEmpty() -> {
            val imageData = shareSpec.imageData ?: ""
            val base64Type = Base64Utils.getBase64Type(imageData)
            val bitmap = if (TextUtils.isEmpty(base64Type)) {
                ImageUtils.base64String2Bitmap(imageData)
            } else {
                ImageUtils.base64String2Bitmap(imageData.substring(base64Type.length))
            }
            UMImage(context, bitmap)
        }
        else -> {
            UMImage(context, R.mipmap.ic_launcher_background)
        }
    }

}

 /**
  * Translates Xhs SDK error codes into the messages used for toasts and onStareFail. Several codes
  * share one message, and any code not listed returns the generic "分享失败".
  */
 fun Int.getXHSErrMsg(): String {
    var errorMsg = "分享失败"
    when (this) {
        -20100001 -> errorMsg = "小红书未安装"
        -20100002 -> errorMsg = "小红书版本号太低"
        -20400004 -> errorMsg = "分享过程中提前切回CosLove，导致获取不到分享结果"
        -20400003 -> errorMsg = "用户取消发布"
        -20400002 -> errorMsg = "无法发布，不满足小红书的发布规范"
        -20400001 -> errorMsg = "小红书内部被新的分享打断并替代"
        -20100003 -> errorMsg = "资源缺失，图文和视频都没传"
        -20100004 -> errorMsg = "图片或者视频文件不存在"
        -20100005 -> errorMsg = "文件处理失败"
        -20100006 -> errorMsg = "生成跨应用 uri 失败"
        -20100009 -> errorMsg = "打开分享页面失败"
        -20100010, -20100011 -> errorMsg = "传递数据有误"
        -20100012 -> errorMsg = "分享时还没有注册过"
        -20100013 -> errorMsg = "分享上下文为空"
        -20100014 -> errorMsg = "sessionId 与上下文不一致"
        -20100015 -> errorMsg = "数据处理错误"
        -20100016 -> errorMsg = "IO 错误"
        -20100017 -> errorMsg = "数据处理线程被打断"
        -20100018 -> errorMsg = "JSON 处理错误"
        -20100019 -> errorMsg = "无法打开小红书"
        -20100007 -> errorMsg = "分享方法重复调用，上次分享流程还没有结束"
        -20100008 -> errorMsg = "鉴权失败"
        -20302001 -> errorMsg = "数据解析失败"
        -20302002 -> errorMsg = "数据解析失败"
        -20302003 -> errorMsg = "数据解析失败"
        -20302004 -> errorMsg = "数据解析失败"
        -20302999 -> errorMsg = "数据解析失败"
        -20302005 -> errorMsg = "小红书内部被新的分享打断并替代"
        -20302006 -> errorMsg = "数据解析失败"
        else -> {

        }
    }
    return errorMsg
}
