/*
 * Lets the user crop a background image to a fixed tall frame, compress the result and pass it to
 * a publishing dialog. Launch extras supply the source path and values forwarded to
 * PublicBgDialog. initView builds a LocalUCropView inside flCrop, styles it through processOptions
 * and loads the image with tempBg.png as the crop output. Tapping tvSure crops into that file and
 * compresses it on an IO coroutine. It then opens PublicBgDialog with the compressed path, or with
 * the uncompressed file if compression fails. A successful dialog posts CutFinishedEvent on
 * EventBus and closes the activity, while CropChangeEvent only recolours the roll-back button.
 */
package com.ixbevia.coslove.mvp.bg

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.CropChangeEvent
import com.ixbevia.coslove.bean.CutFinishedEvent
import com.ixbevia.coslove.bean.ImageBg
import com.ixbevia.coslove.databinding.ActivityEditBgBinding
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.LocalPathUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.luban.Luban
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import com.ixbevia.coslove.widget.dialog.PublicBgDialog
import com.ixbevia.lib.common.utils.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.view.LocalUCropView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditBgActivity : BaseBindingActivity<ActivityEditBgBinding>() {
    private var loadingDialog: LoadingDialog? = null
    private var mFilePath: String? = null
    /**
     * Defaults to "0" when the extras lack it and is forwarded unchanged to PublicBgDialog.
     */
    private var stone: String? = null
    /**
     * Fixed temp file that receives the crop and is the source for compression. It is also the
     * path used when compression fails or showPublicDialog gets no path.
     */
    internal var outputFilePath: String? = null
    internal var role: String? = null
    private var cropView2: LocalUCropView? = null
    internal var aiGroupId: String? = null
    /**
     * Guards against a second compression. compressImage sets it, and onCompressSucceeded or
     * onCompressFailed clears it.
     */
    internal var isCompressing = false
    internal var viewModel: EditBgVM? = null
    /**
     * True until the first CropChangeEvent after the crop view is rebuilt, because that first
     * event is swallowed instead of recolouring tvRollBack.
     */
    private var isFirstCrop = true
    internal var publicType: Boolean = false
    override fun initView(savedInstanceState: Bundle?) {
        val config = ImmersionBar.with(this)
        config.transparentStatusBar().statusBarDarkFont(false)
        if (ImmersionBar.hasNavigationBar(this)) {
            config.navigationBarColor(R.color.black)
            config.navigationBarDarkIcon(false)
        }
        config.init()
        // The view model is scoped to this activity, and its showLoading flag drives the loading
        // dialog in observerToRefreshUI.
        viewModel = ViewModelProvider(this@EditBgActivity).get(EditBgVM::class.java)
        val bundle = intent.extras
        // Keys missing from the extras take the defaults given here, for example stone becomes "0"
        // and publicType false.
        if (bundle != null) {
            mFilePath = bundle.getString("filePath", "")
            stone = bundle.getString("stone", "0")
            role = bundle.getString("role", "")
            aiGroupId = bundle.getString("aiGroupId", "")
            publicType = bundle.getBoolean("publicType", false)
        }
        loadingDialog = LoadingDialog(this@EditBgActivity)
        // The name is the same on every launch, so each crop overwrites the previous temp image.
        // The file is created up front if it does not exist.
        outputFilePath = LocalPathUtil.getTempPath() + "tempBg.png"
        FileUtils.createOrExistsFile(outputFilePath)
        // outputFilePath must be assigned before this call, because setImageData builds the output
        // Uri from it.
        initData()
        initListener()
        observerToRefreshUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedCropChangeEvent(event: CropChangeEvent) {
        // The first event after each setImageData only clears the flag. Every later event turns
        // the roll-back text white.
        if (!isFirstCrop) {
            LogUtils.i("收到裁剪变化事件" + isFirstCrop)
            binding?.tvRollBack?.setTextColor(Color.parseColor("#ffffff"))
        } else {
            isFirstCrop = false
        }
    }

    private fun observerToRefreshUI() {
        // A null value is skipped, true shows the dialog and false dismisses it.
        viewModel?.showLoading?.observe(this) {
            it?.run {
                if (this) {
                    loadingDialog?.show("上传中")
                } else {
                    loadingDialog?.dismiss()
                }
            }
        }
    }

    private fun initData() {
        LogUtils.i("传过来的图片" + mFilePath)
        // The bundle is empty, so processOptions falls back to every default it lists.
        val bundle = Bundle()
        setImageData(bundle)
    }

    internal fun setImageData(bundle: Bundle) {
        // Each call creates a fresh view that replaces any earlier one, dropping its crop state,
        // so isFirstCrop is reset to match.
        cropView2 = LocalUCropView(this,null)
        binding.flCrop.removeAllViews()
        binding.flCrop.addView(cropView2)
        isFirstCrop = true
        val inputUri = Uri.fromFile(File(mFilePath))
        val outputUri = Uri.fromFile(File(outputFilePath))
        processOptions(bundle, cropView2!!)
        if (inputUri != null && outputUri != null) {
            try {
                val isForbidCropGifWebp = true
                // replaceOutputUri receives the GIF/WebP flag and may substitute the output Uri.
                // Any exception while loading is only printed, which leaves the view without an
                // image.
                cropView2!!.cropImageView.setImageUri(
                    inputUri,
                    com.yalantis.ucrop.util.FileUtils.replaceOutputUri(this, isForbidCropGifWebp, inputUri, outputUri), false
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun cropAndSavedImage() {
        LogUtils.i("裁剪并保存图片")
        // For PNG, Android's Bitmap.compress ignores the quality value, so 100 has no effect on
        // the output.
        cropView2?.cropImageView?.cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, object : BitmapCropCallback {
            override fun onBitmapCropped(
                resultUri: Uri,
                offsetX: Int,
                offsetY: Int,
                imageWidth: Int,
                imageHeight: Int
            ) {
                // mf is only logged. compressImage reads outputFilePath rather than resultUri.
                val mf = com.yalantis.ucrop.util.FileUtils.getPath(this@EditBgActivity, resultUri)
                LogUtils.i("裁剪后的图片路径是：$mf")
                compressImage { compressPath -> showPublicDialog(compressPath) }
            }

            // A crop failure is only logged, so no dialog opens and the activity stays as it is.
            override fun onCropFailure(t: Throwable) {
                LogUtils.i("裁剪图片失败：" + t.message)
            }
        })
    }

    private fun compressImage(callBack: ((compressPath: String) -> Unit)) {
        // Repeat taps while a compression is pending return here, so only one compression and one
        // dialog run at a time.
        if (isCompressing) {
            LogUtils.i("正在压缩中，无需重复")
            return
        }
        isCompressing = true
        LogUtils.i("去压缩图片：")
        // The coroutine runs in lifecycleScope, which ties it to this activity's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            Luban.with(AppUtils.getApplication())
                .load(outputFilePath)
                .setTargetDir(AppDirUtils.getSandboxPath(".image"))
                .ignoreBy(2048)
                .setCompressListener(EditBgActivityCompressImageClosure1x1(this@EditBgActivity, callBack))
                .launch()
        }
    }

    internal fun showPublicDialog(path: String? = null) {
        // If path is null, the dialog gets the uncompressed crop file.
        val filePath = path ?: outputFilePath
        PublicBgDialog(this, role, filePath, stone, object : PublicBgDialog.CallBack {
            override fun success(bean: ImageBg?) {
                doForFinishedCut(bean)
            }

            override fun fail() {

            }

        }, aiGroupId).show()
    }

    internal fun doForFinishedCut(bean: ImageBg?) {
        // The event is posted before finish, so subscribers receive the bean, which may be null,
        // while this activity is still closing.
        EventBusUtils.post(CutFinishedEvent(bean))
        finish()
    }

    private fun initListener() {
        // The tap starts the crop, then compression, then the publishing dialog.
        binding.tvSure.clickWithTrigger {
            cropAndSavedImage()
        }
        binding.tvRollBack.clickWithTrigger(block = EditBgActivityInitListenerClosure1x2(binding, this))
        binding.ivBack.clickWithTrigger{finish()}
    }

    private fun processOptions(intent: Bundle, vCrop2: LocalUCropView) {
        // When no value is passed, 0 goes to the crop view as the maximum bitmap size.
        vCrop2.cropImageView.setMaxBitmapSize(intent.getInt("com.yalantis.ucrop.MaxBitmapSize", 0))
        // With the empty bundle, this falls back to a zoom limit of 10x.
        vCrop2.cropImageView.setMaxScaleMultiplier(
            intent.getFloat("com.yalantis.ucrop.MaxScaleMultiplier", 10f)
        )
        // The wrap-to-bounds animation defaults to 500 ms.
        vCrop2.cropImageView.setImageToWrapCropBoundsAnimDuration(
            intent.getInt("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500)
        )
        vCrop2.overlayView.setFreestyleCropEnabled(intent.getBoolean("com.yalantis.ucrop.FreeStyleCrop", false))
        vCrop2.overlayView.setDragSmoothToCenter(intent.getBoolean("com.yalantis.ucrop.DragSmoothToCenter", false))
        // Overlay view options
        vCrop2.overlayView.setDimmedColor(
            intent.getInt(
                "com.yalantis.ucrop.DimmedLayerColor",
                resources.getColor(R.color.ucrop_color_default_dimmed1)
            )
        )
        vCrop2.overlayView.setCircleStrokeColor(
            intent.getInt(
                "com.yalantis.ucrop.CircleStrokeColor",
                resources.getColor(R.color.ucrop_color_default_dimmed1)
            )
        )
        vCrop2.overlayView.setCircleDimmedLayer(intent.getBoolean("com.yalantis.ucrop.CircleDimmedLayer", false))
        // The crop frame is always shown, whatever the bundle contains.
        vCrop2.overlayView.setShowCropFrame(true)
        vCrop2.overlayView.setCropFrameColor(
            intent.getInt(
                "com.yalantis.ucrop.CropFrameColor",
                resources.getColor(R.color.ucrop_color_default_crop_frame1)
            )
        )
        vCrop2.overlayView.setCropFrameStrokeWidth(
            intent.getInt(
                "com.yalantis.ucrop.CropFrameStrokeWidth",
                resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width1)
            )
        )
        vCrop2.overlayView.setShowCropGrid(intent.getBoolean("com.yalantis.ucrop.ShowCropGrid", false))
        // The grid defaults to 2 rows by 2 columns, but ShowCropGrid defaults to false, so the
        // grid stays hidden unless a caller enables it.
        vCrop2.overlayView.setCropGridRowCount(intent.getInt("com.yalantis.ucrop.CropGridRowCount", 2))
        vCrop2.overlayView.setCropGridColumnCount(intent.getInt("com.yalantis.ucrop.CropGridColumnCount", 2))
        vCrop2.overlayView.setCropGridColor(
            intent.getInt(
                "com.yalantis.ucrop.CropGridColor",
                resources.getColor(R.color.ucrop_color_default_crop_grid1)
            )
        )
        vCrop2.overlayView.setCropGridStrokeWidth(
            intent.getInt(
                "com.yalantis.ucrop.CropGridStrokeWidth",
                resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width1)
            )
        )
        // The dimmed stroke width reuses the grid stroke width resource as its default.
        vCrop2.overlayView.setDimmedStrokeWidth(
            intent.getInt(
                "com.yalantis.ucrop.CircleStrokeWidth",
                resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width1)
            )
        )
        // Aspect ratio options: a fixed 280:607 frame
        val aspectRatioX = 280f
        val aspectRatioY = 607f
        val aspectRationSelectedByDefault = intent.getInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
        val aspectRatioList = intent.getParcelableArrayList<AspectRatio>("com.yalantis.ucrop.AspectRatioOptions")
        // Both constants are positive, so this branch sets the ratio to 280/607 ≈ 0.461, a frame
        // about 46% as wide as it is tall. The NaN check would map 0/0 to 0f.
        if (aspectRatioX >= 0 && aspectRatioY >= 0) {
            vCrop2.cropImageView
                .setTargetAspectRatio(
                    if (java.lang.Float.isNaN(aspectRatioX / aspectRatioY))
                        0f
                    else
                        aspectRatioX / aspectRatioY
                )
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size) {
            vCrop2.cropImageView
                .setTargetAspectRatio(
                    if (java.lang.Float.isNaN(
                            aspectRatioList[aspectRationSelectedByDefault].aspectRatioX /
                                    aspectRatioList[aspectRationSelectedByDefault].aspectRatioY
                        )
                    )
                        0f
                    else
                        aspectRatioList[aspectRationSelectedByDefault].aspectRatioX /
                                aspectRatioList[aspectRationSelectedByDefault].aspectRatioY
                )
        } else {
            vCrop2.cropImageView
                .setTargetAspectRatio(0f)
        }
        // Result bitmap max size options
        val maxSizeX = intent.getInt("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY = intent.getInt("com.yalantis.ucrop.MaxSizeY", 0)
        // The output is capped only when both sizes are positive. With the empty bundle both are
        // 0, so these setters are skipped.
        if (maxSizeX > 0 && maxSizeY > 0) {
            vCrop2.cropImageView.setMaxResultImageSizeX(maxSizeX)
            vCrop2.cropImageView.setMaxResultImageSizeY(maxSizeY)
        }
    }
}
