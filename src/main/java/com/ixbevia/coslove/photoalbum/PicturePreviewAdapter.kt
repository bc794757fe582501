/*
 * Backs a ViewPager of full-screen image pages built from a list of image URLs. setData replaces
 * the list, and the caller must then call notifyDataSetChanged. instantiateItem inflates a page,
 * loads its URL with Glide, and wires two gestures: a tap finishes the current activity, and a
 * long press opens a save dialog. Saving first asks for media permissions. downloadImage then
 * fetches the URL with FileDownloader into a sandbox file and passes it to MediaUtils to copy into
 * the album.
 */
package com.ixbevia.coslove.photoalbum

import android.Manifest
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.photoalbum.photoview.PhotoView
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.MediaUtils
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.lib.common.utils.MD5Utils
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

class PicturePreviewAdapter(private val context: Context) : PagerAdapter() {
    //mData是个ArrayList
    private var mData: MutableList<String> = mutableListOf()

    /**
     * 设置数据源
     *
     * @param data 列表数据
     */
    fun setData(data: List<String>) {
        // Clears and then copies, so the adapter keeps its own list and later changes to the
        // caller's list do not reach it; no change notification is sent here.
        mData.clear()
        mData.addAll(data)
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object returned by instantiateItem is the page layout itself, so it can be cast back
        // to a View and removed.
        val layout = obj as View
        container.removeView(layout)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // This match holds because instantiateItem returns the inflated view as the page key.
        return view == obj
    }


    /**
     * 按位置取数据，越界时返回 null
     * @param position
     */
    private fun getItem(position: Int): String? {
        return mData.getOrNull(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout is inflated without a parent, so it gets no layout params from the container;
        // it is added to the container by hand below.
        val layout = LayoutInflater.from(context).inflate(R.layout.item_preview_image, null)
        val photoView = layout.findViewById<PhotoView>(R.id.photoView)
        val media = getItem(position)
        // An out-of-range position leaves the PhotoView empty, and the same null media later
        // reaches downloadImage, which then shows a toast.
        media?.let {
            Glide.with(photoView.context).load(it).into(photoView)
        }
        container.addView(layout)
        photoView.setOnClickListener {
            //获取Activity
            currentActivity()?.finish()

        }
        // The save dialog opens only when the current activity is a FragmentActivity; otherwise
        // the long press does nothing.
        photoView.setOnLongClickListener {
            //获取Activity
            (currentActivity() as? FragmentActivity?)?.let {activity ->
                val dialog = activity.createDialog()
                dialog?.apply {
                    customView(viewRes = R.layout.dialog_save_image_select)
                    val takePicAlbum = findViewId<TextView>(R.id.takePicAlbum)
                    val btnCancel = findViewId<TextView>(R.id.btnCancel)
                    takePicAlbum?.setOnClickListener {
                        activity.requestPermission("保存图片",arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO), object : PermissionListener
                        {
                            override fun permissionGranted() {
                                // The dialog is dismissed right after the download starts, not
                                // when it finishes; the result is reported by a toast.
                                downloadImage(media)
                                dismiss()
                            }

                            // On denial the dialog stays open, so the user can try again.
                            override fun permissionDenied() {
                                ToastUtils.show("保存失败，请检查系统权限")
                            }
                        })
                    }
                    btnCancel?.setOnClickListener {
                        dismiss()
                    }
                }
                dialog?.show()
            }
            false
        }
        // The tag records this page's index on its view.
        layout.tag = position
        return layout
    }
    fun downloadImage(imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            ToastUtils.show("图片不存在，请重试")
            return
        }
        // 使用传递进来的url，进行MD5加密
        val fileName = "IMG_" + MD5Utils.toMD5(imageUrl) + ".jpg"
        val filePath = AppDirUtils.getSandboxPath(".image") + "/" + fileName
        val file = File(filePath)
        // The false flag in setPath means filePath names the file itself rather than a directory.
        FileDownloader.getImpl().create(imageUrl)
            .setPath(filePath, false)
            .setCallbackProgressTimes(300)
            .setMinIntervalUpdateSpeed(400)
            .setListener(object : FileDownloadSampleListener() {

                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    // Completion is checked against the disk before copying; if the file is
                    // missing, the failure toast is shown.
                    if (!file.exists()){
                        ToastUtils.show("保存失败，请重试")
                        return
                    }
                    val path = file.absolutePath
                    // The success toast is shown only through the callback given to
                    // MediaUtils.copyFile.
                    MediaUtils.copyFile(path, fileName){
                        ToastUtils.show("已保存到相册")
                    }
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    super.error(task, e)
                    ToastUtils.show("保存失败，请重试")
                }
            }).start()
    }

}
