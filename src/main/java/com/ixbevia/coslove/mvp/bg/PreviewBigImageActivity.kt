/*
 * Shows one image full screen and lets the user save it. initView sets up a transparent status bar
 * and reads imgUrl from the intent extras, then loads the image and wires the listeners. A tap
 * closes the screen. A long press on an existing local file opens a dialog whose album option
 * copies the file through MediaUtils.
 */
package com.ixbevia.coslove.mvp.bg

import android.os.Bundle
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.databinding.ActivityPreviewBigImageBinding
import com.ixbevia.coslove.utils.MediaUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import java.io.File

class PreviewBigImageActivity : BaseBindingActivity<ActivityPreviewBigImageBinding>() {

    /**
     * This is null when the intent has no extras, and empty when the extras lack imgUrl.
     */
    private var mImageUrl: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .apply {
                // The navigation bar colours are set only on devices that report a navigation bar.
                if (ImmersionBar.hasNavigationBar(this@PreviewBigImageActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()
        intent.extras?.let {
            mImageUrl = it.getString("imgUrl", "")
        }
        initData()
        initListener()
    }

    private fun initData() {
        binding.run {
            mImageUrl?.let {
                LogUtils.i("传过来的图片$mImageUrl")
                vCrop.loadImage(it)
            }
        }
    }

    private fun initListener() {
        binding.run {
            vCrop.setOnClickListener {
                finish()
            }
            // The long press is marked consumed only when the save dialog is shown, so the normal
            // click does not fire then.
            vCrop.setOnLongClickListener {
                val absolutePath = mImageUrl
                if (absolutePath.isNullOrEmpty()) return@setOnLongClickListener false
                // Only local files can be saved to the album
                if (absolutePath.startsWith("http")) {
                    return@setOnLongClickListener false
                }
                // An exception while building or showing the dialog yields false through
                // isSuccess. A missing file returns false early from the listener itself.
                runCatching {
                    val file = File(absolutePath)
                    if (!file.exists()) return@setOnLongClickListener false
                    val dialog = createDialog(this@PreviewBigImageActivity)
                    dialog.customView(R.layout.dialog_save_image_select)
                    val takePicAlbum = dialog.findViewId<TextView>(R.id.takePicAlbum)
                    val btnCancel = dialog.findViewId<TextView>(R.id.btnCancel)
                    takePicAlbum?.setOnClickListener {
                        // This shadows the outer path with the file's absolute form, which is
                        // passed to copyFile together with the file name.
                        val absolutePath = file.absolutePath
                        val name = file.name
                        // The toast and the dismiss happen only inside the block given to
                        // copyFile.
                        MediaUtils.copyFile(absolutePath,name) {
                            ToastUtils.show("已保存到相册")
                            dialog.dismiss()
                        }
                    }
                    btnCancel?.setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.show()
                }.isSuccess
            }
        }
    }
}
