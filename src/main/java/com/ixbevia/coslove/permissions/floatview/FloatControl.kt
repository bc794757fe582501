/*
 * Owns one BaseFloatView and adds it to, or removes it from, an activity's content container. The
 * usual order is FloatHelper.toControl(activity), which runs init: init records the container and
 * builds the view with the container's context. After that, updateDesc fills in the text and show
 * or hide attach or detach the view. The container is held weakly, so once it is collected, show
 * and hide do nothing and context() throws.
 */
package com.ixbevia.coslove.permissions.floatview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.utils.kt.contentView
import java.lang.ref.WeakReference

class FloatControl(private val helper: FloatHelper) {
    private var mContainer: WeakReference<ViewGroup>? = null
    private var floatView: BaseFloatView? = null

    fun init(activity: Activity): FloatControl {
        // If contentView is null, mContainer keeps its earlier value; on a first call it stays
        // null, and initFloatView then throws through context().
        activity.contentView?.let {
            mContainer = WeakReference(it)
        }
        // The view is built once; a later init with another activity swaps the container but keeps
        // the view built with the first context.
        if (floatView == null) initFloatView()
        return this
    }

    /**
     * 显示
     */
    fun show() {
        // Returns early while the view is already attached and visible, so it is not added to the
        // container a second time.
        if (isShow()) return
        containerGroup?.addView(floatView)
        floatView?.visibility = View.VISIBLE
    }

    /**
     * 隐藏
     */
    fun hide() {
        if (!isShow()) return
        // Removing the view detaches it from its parent, so isShow then returns false.
        containerGroup?.let {
            floatView?.apply {
                it.removeView(this)
            }
        }
    }

    /**
     * 是否显示
     */
    fun isShow(): Boolean {
        floatView?.let {
            // Counts as shown only while it has a parent and is visible.
            return it.parent != null && it.visibility == View.VISIBLE
        }
        return false
    }

    /**
     * Only arrays of size 1, 3 or 4 that match a listed set change the text; any other array
     * leaves the previous text in place. A non-empty specDesc replaces only the default
     * description, never the title. Example: [CAMERA] with an empty specDesc gives the camera
     * title and the default camera text.
     */
    fun updateDesc(specDesc: String, permission: Array<out String?>): FloatControl {
        val commonDesc = "该权限用于添加、上传、分享、下载图片等场景中读取和写入相册和文件内容"
        if (permission.size == 1) {
            when (permission[0]) {
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO -> {
                    floatView?.updateDescText(
                        "照片和视频权限使用说明",
                        if (specDesc.isNotEmpty()) specDesc else commonDesc
                    )
                }

                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    floatView?.updateDescText(
                        "存储权限使用说明",
                        if (specDesc.isNotEmpty()) specDesc else commonDesc
                    )
                }

                Manifest.permission.CAMERA -> {
                    floatView?.updateDescText(
                        "相机权限使用说明",
                        if (specDesc.isNotEmpty()) specDesc else "该权限用于拍照等场景"
                    )
                }

                Manifest.permission.RECORD_AUDIO -> {
                    floatView?.updateDescText(
                        "麦克风权限使用说明",
                        if (specDesc.isNotEmpty()) specDesc else "该权限用于录制音频场景"
                    )
                }

                Manifest.permission.READ_MEDIA_AUDIO -> {
                    floatView?.updateDescText(
                        "音乐和音频权限",
                        if (specDesc.isNotEmpty()) specDesc else "该权限用于录制音频场景"
                    )
                }
            }
        } else if (permission.size == 3) {
            // contains makes the match independent of order, so any ordering of the three media
            // permissions selects the same text.
            if (permission.contains(Manifest.permission.READ_MEDIA_IMAGES)
                && permission.contains(Manifest.permission.READ_MEDIA_VIDEO)
                && permission.contains(Manifest.permission.READ_MEDIA_AUDIO)
            ) {
                floatView?.updateDescText(
                    "存储权限使用说明",
                    if (specDesc.isNotEmpty()) specDesc else commonDesc
                )
            }
        } else if (permission.size == 4) {
            // The RECORD_AUDIO set is tested first; [READ_MEDIA_IMAGES, READ_MEDIA_VIDEO,
            // READ_MEDIA_AUDIO, CAMERA] fails that test and takes the camera branch.
            if (permission.contains(Manifest.permission.READ_MEDIA_IMAGES)
                && permission.contains(Manifest.permission.READ_MEDIA_VIDEO)
                && permission.contains(Manifest.permission.READ_MEDIA_AUDIO)
                && permission.contains(Manifest.permission.RECORD_AUDIO)
            ) {
                floatView?.updateDescText(
                    "存储空间/麦克风权限使用说明",
                    if (specDesc.isNotEmpty()) specDesc else "${commonDesc}，录音或者通话录音"
                )
            } else if (permission.contains(Manifest.permission.READ_MEDIA_IMAGES)
                && permission.contains(Manifest.permission.READ_MEDIA_VIDEO)
                && permission.contains(Manifest.permission.READ_MEDIA_AUDIO)
                && permission.contains(Manifest.permission.CAMERA)
            ) {
                floatView?.updateDescText(
                    "存储空间/相机权限使用说明",
                    if (specDesc.isNotEmpty()) specDesc else "该权限用于添加、上传、分享、下载图片等场景中读取和拍照等场景"
                )
            }
        }
        return this
    }

    private fun initFloatView() {
        containerGroup?.removeView(floatView)
        // Needs a live container, because context() throws when the container is missing.
        floatView = BaseFloatView(context()).init(helper)
    }

    /**
     * 获取包裹容器
     */
    val containerGroup: ViewGroup?
        get() = mContainer?.get()

    fun context(): Context {
        // Throws instead of returning null, so every caller can rely on a non-null context.
        return containerGroup?.context
            ?: throw NullPointerException("context cannot be null")
    }
}
