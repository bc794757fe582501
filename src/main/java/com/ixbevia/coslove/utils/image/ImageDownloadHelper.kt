/*
 * Fetches images through Glide's cache on a background coroutine and hands the cached file onward,
 * either as a path for a caller or as a copy made under a new name through MediaUtils. Saving
 * first passes through doAfterHasPermission, then shows a loading dialog, downloads on the IO
 * dispatcher, and copies the file, dismissing the dialog on the failure and success paths. The
 * single loadingDialog field is shared by all calls, so a newer save replaces the reference that
 * an older one will later dismiss.
 */
package com.ixbevia.coslove.utils.image

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.MediaUtils
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ImageDownloadHelper {
    /**
     * Holds only the most recently created dialog; it is never reset to null after dismissal.
     */
    private var loadingDialog: LoadingDialog? = null

    // 获取下载好的图片的存储路径
    fun getImageFilePathFromUrl(
        context: Activity,
        imageUrl: String,
        callBack: (String) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // get() blocks until Glide has the full-size file, so this must stay off the main
            // thread; a failed load shows a toast and the callback never runs.
            val glideCacheFile = try {
                Glide.with(context).load(imageUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
            } catch (e: Exception) {
                context.runOnUiThread { ToastUtils.show("图片加载失败") }
                return@launch
            }

            // Delivery goes back through the activity's UI thread, so callBack may touch views
            // directly.
            context.runOnUiThread {
                // The caller receives the path of Glide's own cached file, not a separate copy.
                callBack(glideCacheFile.absolutePath)
            }
        }
    }


    // 下载并且保存一张图片到相册
    fun downloadAndSaveSingleImage(
        context: FragmentActivity?,
        imageUrl: String,
        callBack: () -> Unit
    ) {
        // Nothing below runs for a null activity or a denied permission, so the dialog is never
        // shown in those cases.
        doAfterHasPermission(context) {
            if (context != null) {
                loadingDialog = LoadingDialog(context, true)
            }
            loadingDialog?.show("保存中")

            GlobalScope.launch(Dispatchers.IO) {
                // Runs only after the permission callback, and only a non-null context reaches a
                // shown dialog; a null context throws here and is handled like a failed download.
                val glideCacheFile = try {
                    Glide.with(context!!).load(imageUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()
                } catch (e: Exception) {
                    // The catch runs on an IO thread, so dismissing the dialog and showing the
                    // toast are posted to the main dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        loadingDialog?.dismiss()
                        ToastUtils.show("保存失败")
                    }
                    return@launch
                }

                // The name comes from the current millisecond count, e.g. 1234 gives
                // IMG_1234.jpeg, so two saves in the same millisecond produce the same name.
                val displayName = "IMG_${System.currentTimeMillis()}.jpeg"
                MediaUtils.copyFile(
                    glideCacheFile.absoluteFile.absolutePath,
                    displayName,
                    {
                        // On a failed copy the dialog closes with a failure toast and callBack is
                        // not called.
                        loadingDialog?.dismiss()
                        ToastUtils.show("保存失败")
                    }
                ) {
                    // The copy callback arrives on the main thread.
                    loadingDialog?.dismiss()
                    // callBack runs only after a successful copy.
                    callBack()
                }
            }
        }
    }

    /**
     * Runs callBack only from the listener's grant branch; with a null activity no request is made
     * and nothing happens.
     */
    fun doAfterHasPermission(
        activity: FragmentActivity?,
        callBack: () -> Unit,
    ) {
        if (activity != null) {
            activity.requestPermission(
                "保存图片", arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                ), object : PermissionListener {
                    override fun permissionGranted() {
                        callBack()
                    }

                    override fun permissionDenied() {
                        // Denial ends the flow here with only a toast; callBack is not invoked.
                        ToastUtils.show("保存失败，请检查系统权限")
                    }

                }
            )
        }
    }
}
