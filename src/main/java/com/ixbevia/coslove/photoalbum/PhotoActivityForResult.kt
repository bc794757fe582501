/*
 * Lets the user pick images from the gallery, optionally crop one, then returns local file paths
 * to a caller callback. A headless GhostFragment is added to the host activity; attaching it
 * launches PictureSelector, whose result either goes straight back or, with autoCut, opens a crop
 * screen whose outcome arrives later as a CustomCutEvent on the event bus. The fragment's callback
 * then optionally copies the files into the sandbox and compresses them on CosThreadExecutor,
 * drops files under the minimum size on some paths, delivers the list and removes the fragment.
 * init must run before the fragment is added, since attaching reads config and the activity.
 */
package com.ixbevia.coslove.photoalbum

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.gravity.android.aop.FragmentTrackHelper
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.bean.CustomCutEvent
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.GlideEngine
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.luban.Luban
import com.ixbevia.coslove.utils.luban.OnCompressListener
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib_router.ARouterUtils
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Stateless entry point; each call to startPictureSelectorActivity builds its own GhostFragment,
 * so all per-request state lives in that fragment.
 */
object PhotoActivityForResult {

    /**
     * View-less fragment that owns one picker request: it launches on attach, hears the picker or
     * crop result and hands paths to the callback set in init.
     */
    class GhostFragment : Fragment() {

        // 记录当前用于进入图片编辑器的参数
        lateinit var config: PhotoAlbumImpl.Config

        /**
         * Host activity used both to build the picker and to check permissions; when it is null
         * the picker is never launched.
         */
        private var act: FragmentActivity? = null

        /**
         * Cleared in onDetach, so results or crop events that arrive after the fragment is removed
         * reach no one.
         */
        private var callback: ((List<String>) -> Unit)? = null

        /**
         * Guards against launching the picker more than once for one attach.
         */
        private var activityStarted: Boolean = false

        /**
         * Turns the picker's result into paths: null or empty gives an empty list, and without
         * autoCut every item's realPath is returned in order.
         */
        private var resultCallBack = object :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (result.isNullOrEmpty()) {
                    callback?.invoke(emptyList())
                    return
                }
                if (!config.autoCut) {
                    callback?.invoke(result.map { it.realPath })
                    return
                }

                // Crop mode uses only the first selected image; its result is not returned here
                // but later through onReceivedEvent.
                val bundle = Bundle()
                bundle.putString("filePath", result[0].realPath)
                // Aspect ratio comes from jsCutOptionBean; when the bean or a side is missing that
                // side is 300, so with no bean the ratio is 300:300, a square.
                bundle.putFloat(
                    "com.yalantis.ucrop.AspectRatioX",
                    config.jsCutOptionBean?.cutWidth?.toFloat() ?: 300f
                )
                bundle.putFloat(
                    "com.yalantis.ucrop.AspectRatioY",
                    config.jsCutOptionBean?.cutHeight?.toFloat() ?: 300f
                )
                ARouterUtils.go("/main/CutPicture", bundle)
            }

            // Cancelling still answers the caller, with an empty list, so the fragment-removal
            // step in the callback runs.
            override fun onCancel() {
                callback?.invoke(emptyList())
            }
        }

        /**
         * Must be called before the fragment is attached: config is lateinit and would throw if
         * read unset in startAlbumActivityForResult.
         */
        fun init(
            activity: FragmentActivity,
            config: PhotoAlbumImpl.Config,
            callback: (List<String>) -> Unit
        ) {
            act = activity
            this.config = config
            this.callback = callback
        }

        /**
         * Both onAttach overloads can run during one attach, so the shared flag lets only the
         * first one launch. Only this overload registers on the event bus, which onReceivedEvent
         * needs for crop results.
         */
        override fun onAttach(activity: Activity) {
            super.onAttach(activity)
            if (!activityStarted) {
                activityStarted = true
                EventBusUtils.register(this)
                startAlbumActivityForResult()
            }
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (!activityStarted) {
                activityStarted = true
                startAlbumActivityForResult()
            }
        }

        /**
         * Builds an image-only picker with the camera tile, at most config.count items and no
         * GIFs; filterMaxSize is divided by 1024 before being passed, so 5242880 becomes 5120.
         */
        private fun startAlbumActivityForResult() {
            val context = act ?: return

            val selectionModel = PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(config.count)
                .setSelectMaxFileSize(config.filterMaxSize / 1024)
                .isGif(false)
                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    // Decides permission requests for the picker: already granted answers true at
                    // once.
                    override fun requestPermission(
                        fragment: Fragment?,
                        permissionArray: Array<String>?,
                        call: OnRequestPermissionListener?
                    ) {
                        if (hasPermissions(fragment, permissionArray)) {
                            call?.onCall(permissionArray, true)
                        } else if (permissionArray != null && permissionArray.size == 1 && permissionArray.getOrNull(0) == Manifest.permission.CAMERA) {
                            // A request for the camera alone first shows an explanation dialog;
                            // only the confirm button goes on to ask the system. Cancel has no
                            // action attached.
                            fragment?.activity?.createDialog()?.apply {
                                title("获取摄像头权限")
                                message("我们需要获取摄像头权限来拍照照片添加进应用来提供照片选择服务")
                                leftButton("取消")
                                rightButton("确定") {
                                    requestCameraPermission(
                                        fragment.activity,
                                        permissionArray,
                                        call
                                    )
                                }
                                show()
                            }
                        } else {
                            // Any other ungranted set, or a null array, is answered as denied
                            // without asking.
                            call?.onCall(permissionArray, false)
                        }
                    }

                    override fun hasPermissions(
                        fragment: Fragment?,
                        permissionArray: Array<String>?
                    ): Boolean {
                        // Checks against the stored activity rather than the fragment passed in.
                        return XXPermissions.isGranted(act!!, permissionArray)
                    }
                })

            // needInject places the picker inside config.fragmentContainer.
            if (config.needInject) {
                // Otherwise the picker is started as its own screen with the same result listener.
                selectionModel.buildLaunch(config.fragmentContainer, resultCallBack)
            } else {
                selectionModel.forResult(resultCallBack)
            }
        }

        /**
         * Requests only CAMERA, but reports back with the picker's original array so its listener
         * can match the request.
         */
        private fun requestCameraPermission(
            activity: FragmentActivity?,
            permissionArray: Array<String>,
            call: OnRequestPermissionListener?
        ) {
            activity.requestPermission(
                "摄像头",
                arrayOf(Manifest.permission.CAMERA),
                object : PermissionListener {
                    override fun permissionGranted() {
                        call?.onCall(permissionArray, true)
                    }

                    override fun permissionDenied() {
                        call?.onCall(permissionArray, false)
                    }
                }, false
            )
        }

        /**
         * 收到裁剪事件的时候回调
         * @param event [CustomCutEvent] 裁剪完成的结果
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        fun onReceivedEvent(event: CustomCutEvent) {
            // Fires after a crop finishes; a null or empty path gives an empty list, otherwise a
            // one-item list with the cropped file.
            LogUtils.i("收到的裁剪成功事件")
            val filePath = event.filePath
            if (filePath.isNullOrEmpty()) {
                callback?.invoke(emptyList())
            } else {
                callback?.invoke(listOf(filePath))
            }
        }

        /**
         * Unregistering here pairs with the registration in onAttach(Activity), so a removed
         * fragment no longer gets crop events.
         */
        override fun onDetach() {
            super.onDetach()
            EventBusUtils.unregister(this)
            callback = null
        }

        /**
         * These lifecycle overrides only forward visibility and pause/resume changes to
         * FragmentTrackHelper after calling super.
         */
        override fun onHiddenChanged(hidden: Boolean) {
            super.onHiddenChanged(hidden)
            FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
        }

        override fun onPause() {
            super.onPause()
            FragmentTrackHelper.trackFragmentPause(this)
        }

        override fun onResume() {
            super.onResume()
            FragmentTrackHelper.trackFragmentResume(this)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        }

        override fun setUserVisibleHint(isVisibleToUser: Boolean) {
            super.setUserVisibleHint(isVisibleToUser)
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
        }
    }


    /**
     * 启动系统照片选择器
     */
    fun startPictureSelectorActivity(
        activity: FragmentActivity,
        config: PhotoAlbumImpl.Config,
        callback: (List<String>) -> Unit,
    ) {
        // The lambda given to init is the post-processing chain; it receives the raw picked or
        // cropped paths.
        val ghostFragment = GhostFragment()
        ghostFragment.init(
            activity, config
        ) { originFiles ->
            if (config.needCopyFile) {
                // Copy branch: copies are made first, then kept only if at least filterMinSize
                // bytes, e.g. with a 10240 minimum a 9000-byte copy is dropped.
                copyTempFile(config, originFiles) { copiedFiles ->
                    val resultList = ArrayList<String>()
                    for (per in copiedFiles) {
                        val file = File(per)
                        if (file.length() >= config.filterMinSize) {
                            resultList.add(per)
                        }
                    }
                    // When compressing, all copied files are compressed and the size filter is
                    // applied to the compressed outputs instead of to resultList.
                    if (config.needCompress) {
                        compressImage(config, copiedFiles) { compressFiles ->
                            val filterList = ArrayList<String>()
                            for (per in compressFiles) {
                                val file = File(per)
                                if (file.length() >= config.filterMinSize) {
                                    filterList.add(per)
                                }
                            }
                            callback(filterList)
                        }
                    } else {
                        callback(resultList)
                    }
                }
            } else {
                // Without copying, results go straight back, compressed or not, with no
                // minimum-size filtering.
                if (config.needCompress) {
                    compressImage(config, originFiles, callback)
                } else {
                    callback(originFiles)
                }
            }

            // Removal happens after the result is dispatched, in both launch modes.
            ghostFragment.let {
                // The fragment is removed and detached, which triggers onDetach;
                // commitAllowingStateLoss avoids the exception a plain commit throws after the
                // activity has saved its state.
                val ft = activity.supportFragmentManager.beginTransaction()
                ft.remove(it)
                ft.detach(it)
                ft.commitAllowingStateLoss()
            }
        }
        // Adding the fragment is what starts everything, because its onAttach launches the picker.
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.add(ghostFragment, GhostFragment::class.java.simpleName)
        ft.commitAllowingStateLoss()
    }

    /**
     * Copies each path into the sandbox draft folder on CosThreadExecutor and hands back the new
     * absolute paths in input order.
     */
    private fun copyTempFile(
        config: PhotoAlbumImpl.Config,
        paths: List<String>,
        callback: ((List<String>) -> Unit)?
    ) {
        CosThreadExecutor.execute {
            try {
                // Copies go into the "draft" sandbox folder. Each name is the current millisecond
                // time and the index in the batch plus the source extension.
                val tempPath = AppDirUtils.getSandboxPath("draft")
                val realPaths = ArrayList<String>()
                // The batch index in each name keeps copies apart when several are made within the
                // same millisecond.
                for ((index, path) in paths.withIndex()) {
                    val targetFile = File(
                        tempPath,
                        "${System.currentTimeMillis()}_$index.${FileUtils.getFileExt(path)}"
                    )
                    FileUtils.copyFile(File(path), targetFile)
                    realPaths.add(targetFile.absolutePath)
                }
                // needMainThreadCallBack chooses whether the callback runs on the UI thread or on
                // the worker thread.
                if (config.needMainThreadCallBack) {
                    runOnUiThread {
                        callback?.invoke(realPaths)
                    }
                } else {
                    callback?.invoke(realPaths)
                }
            } catch (e: Exception) {
                // Any failure, even midway through the batch, discards the paths collected so far
                // and delivers an empty list; files already copied stay on disk.
                KLog.e("PhotoActivittyForResult", "err -- ${e.message}")
                e.printStackTrace()
                if (config.needMainThreadCallBack) {
                    runOnUiThread {
                        callback?.invoke(emptyList())
                    }
                } else {
                    callback?.invoke(emptyList())
                }
            }
        }
    }

    /**
     * Compresses the given images with Luban on CosThreadExecutor, blocking that worker until all
     * are done, then returns the output paths.
     */
    private fun compressImage(
        config: PhotoAlbumImpl.Config,
        paths: List<String>,
        callback: ((List<String>) -> Unit)?
    ) {
        CosThreadExecutor.execute {
            try {
                // filterCompress is divided by 1024 before ignoreBy; the filter skips empty paths
                // and any path ending in .gif regardless of case.
                val files = Luban.with(AppUtils.getApplication())
                    // 传入要压缩的图片列表
                    .load(paths)
                    // 忽略不压缩图片的大小
                    .ignoreBy((config.filterCompress / 1024).toInt())
                    .filter { path ->
                        !(
                                TextUtils.isEmpty(path)
                                        || path.lowercase(Locale.ROOT).endsWith(".gif")
                                )
                    }
                    .setCompressListener(object : OnCompressListener {
                        // Counts onStart calls; results are taken from get() rather than from
                        // onSuccess or onError.
                        var currIndex = -1
                        override fun onStart() {
                            currIndex++
                        }

                        override fun onSuccess(file: File) {

                        }

                        override fun onError(e: Throwable) {

                        }
                    }).get()

                // Delivery follows the same thread choice as copyTempFile.
                if (config.needMainThreadCallBack) {
                    runOnUiThread {
                        callback?.invoke(files.map { it.absolutePath })
                    }
                } else {
                    callback?.invoke(files.map { it.absolutePath })
                }
            } catch (e: Exception) {
                // On any compression exception the caller gets an empty list, not the uncompressed
                // inputs.
                KLog.e("PhotoActivittyForResult", "err -- ${e.message}")
                e.printStackTrace()
                if (config.needMainThreadCallBack) {
                    runOnUiThread {
                        callback?.invoke(emptyList())
                    }
                } else {
                    callback?.invoke(emptyList())
                }
            }
        }
    }
}
