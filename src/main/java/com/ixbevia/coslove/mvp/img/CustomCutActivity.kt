/*
 * Shows a uCrop-based crop screen for the image whose path arrives in the intent extra "filePath",
 * writing the result to a fixed file in the temp directory. initView reads the extras and prepares
 * the output path, then setImageData builds a fresh LocalUCropView, applies bundle options through
 * processOptions and loads the image. CropChangeEvent messages, received while registered between
 * onCreate and onDestroy, re-enable the roll-back button after the first one per loaded image.
 * Roll-back rebuilds the view from the same extras. Confirm crops to JPEG, posts CustomCutEvent
 * with the resulting path and finishes.
 */
package com.ixbevia.coslove.mvp.img

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.CropChangeEvent
import com.ixbevia.coslove.bean.CustomCutEvent
import com.ixbevia.coslove.databinding.ActivityEditBgBinding
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.LocalPathUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.gyf.immersionbar.ImmersionBar
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.view.LocalUCropView
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomCutActivity : BaseBindingActivity<ActivityEditBgBinding>() {
    /**
     * Replaced by a new view on every setImageData call, so cropAndSavedImage always acts on the
     * most recently loaded view.
     */
    private var cropView2: LocalUCropView? = null
    /**
     * Source image path: "" when the extras lack "filePath", and still null when the intent has no
     * extras at all.
     */
    private var mFilePath: String? = null

    /**
     * Every crop targets this same path, so each saved result overwrites the previous one.
     */
    private var outputFilePath: String? = null

    /**
     * Shared by setImageData and onReceivedCropChangeEvent: while true, the next event only clears
     * it instead of enabling roll-back.
     */
    private var isFirstCrop = true;

    override fun initView(savedInstanceState: Bundle?) {
        // Transparent status bar with light icons, and a black navigation bar with light icons
        // only on devices that have one; nothing applies until init().
        val mImmersionBar = ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
        if (ImmersionBar.hasNavigationBar(this)) {
            mImmersionBar.navigationBarColor(R.color.black)
            mImmersionBar.navigationBarDarkIcon(false)
        }
        mImmersionBar.init()
        intent.extras?.apply {
            mFilePath = getString("filePath", "")
        }
        // Set before initData, because setImageData builds its output Uri from this path.
        outputFilePath = LocalPathUtil.getTempPath() + "tempCutImage.png"
        FileUtils.createOrExistsFile(outputFilePath)
        // initData must run after mFilePath and outputFilePath are set, and listeners are attached
        // once the first crop view exists.
        initData()
        initListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so crop-change events reach the activity
        // only while it is alive.
        EventBusUtils.register(this);
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this);
    }

    /**
     * MAIN thread mode is required because the handler changes a view's text color.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedCropChangeEvent(event: CropChangeEvent) {
        // The first change after an image is set is skipped
        if (!isFirstCrop) {
            LogUtils.i("收到裁剪变化事件" + isFirstCrop)
            binding?.apply {
                // White marks roll-back as available; tapping it greys the text again.
                tvRollBack.setTextColor(Color.parseColor("#ffffff"))
            }
        } else {
            isFirstCrop = false;
        }
    }

    private fun initData() {
        binding.apply {
            LogUtils.i("传过来的图片" + mFilePath)
        }
        // Falls back to an empty Bundle, so processOptions then uses every default value.
        setImageData(intent.extras ?: Bundle())
    }

    fun setImageData(bundle: Bundle) {
        // A brand-new view discards the previous crop state; this is how roll-back returns to the
        // original image.
        cropView2 = LocalUCropView(this, null)
        binding.flCrop.removeAllViews()
        binding.flCrop.addView(cropView2)
        // Reset so the first change event caused by loading the new image does not light up
        // roll-back.
        isFirstCrop = true

        val inputUri = Uri.fromFile(File(mFilePath));
        var outputUri = Uri.fromFile(File(outputFilePath))
        // Options are applied before setImageUri, so settings such as the max bitmap size are in
        // place when the image loads.
        processOptions(bundle, cropView2!!);
        if (inputUri != null && outputUri != null) {
            // Any exception from replacing the output Uri or loading the image is only printed,
            // which leaves the crop view empty.
            try {
                outputUri = com.yalantis.ucrop.util.FileUtils.replaceOutputUri(
                    this, true,
                    inputUri, outputUri
                );
                cropView2!!.getCropImageView().setImageUri(inputUri, outputUri,false);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

    }


    private fun cropAndSavedImage() {
        LogUtils.i("裁剪并保存图片")
        cropView2?.apply {
            getCropImageView()?.apply {
                // Output goes to the Uri given in setImageUri, at JPEG quality 100.
                this.cropAndSaveImage(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    object : BitmapCropCallback {
                        override fun onBitmapCropped(
                            resultUri: Uri,
                            offsetX: Int,
                            offsetY: Int,
                            imageWidth: Int,
                            imageHeight: Int
                        ) {
                            // The result Uri is turned back into a filesystem path, because
                            // CustomCutEvent carries a path.
                            val mf = com.yalantis.ucrop.util.FileUtils.getPath(this@CustomCutActivity, resultUri)
                            LogUtils.i("裁剪后的图片路径是：$mf")
                            LogUtils.i("发送的裁剪成功事件")
                            // Receivers get the shared temp file, which the next crop overwrites,
                            // and the screen closes right after posting.
                            EventBusUtils.post(CustomCutEvent(mf))
                            finish()
                        }

                        // On failure the screen stays open, and the only trace is the log line.
                        override fun onCropFailure(t: Throwable) {
                            LogUtils.i("裁剪图片失败：${t.message}")
                        }
                    }
                );
            }
        }
    }

    private fun initListener() {
        binding.run {
            tvSure.clickWithTrigger {
                cropAndSavedImage()
            }
            tvRollBack.clickWithTrigger {
                LogUtils.i("还原")
                tvRollBack.setTextColor(Color.parseColor("#32ffffff"))
                // Reloading from the same extras restores the original image with identical
                // options.
                setImageData(intent.extras ?: Bundle())
            }

            ivBack.clickWithTrigger {
                finish()
            }
        }
    }

    private fun processOptions(bundle: Bundle, vCrop2: LocalUCropView) {
        // Each option reads a uCrop key from the bundle and falls back to the default written
        // here; with an empty Bundle all defaults apply.
        vCrop2.getCropImageView().setMaxBitmapSize(bundle.getInt("com.yalantis.ucrop.MaxBitmapSize", 0));
        vCrop2.getCropImageView().setMaxScaleMultiplier(
            bundle.getFloat(
                "com.yalantis.ucrop.MaxScaleMultiplier",
                10.0f
            )
        );
        vCrop2.getCropImageView().setImageToWrapCropBoundsAnimDuration(
            bundle.getInt(
                "com.yalantis.ucrop.ImageToCropBoundsAnimDuration",
                500
            )
        );
        // Overlay view options
        vCrop2.getOverlayView().setFreestyleCropEnabled(
            bundle.getBoolean(
                "com.yalantis.ucrop.FreeStyleCrop", false
            )
        );
        vCrop2.getOverlayView().setDragSmoothToCenter(
            bundle.getBoolean(
                "com.yalantis.ucrop.DragSmoothToCenter", false
            )
        );
        vCrop2.getOverlayView().setDimmedColor(
            bundle.getInt(
                "com.yalantis.ucrop.DimmedLayerColor",
                getResources().getColor(R.color.ucrop_color_default_dimmed1)
            )
        );
        vCrop2.getOverlayView().setCircleStrokeColor(
            bundle.getInt(
                "com.yalantis.ucrop.CircleStrokeColor",
                getResources().getColor(R.color.ucrop_color_default_dimmed1)
            )
        );
        vCrop2.getOverlayView().setCircleDimmedLayer(
            bundle.getBoolean(
                "com.yalantis.ucrop.CircleDimmedLayer",
                false
            )
        );
        // The frame is always shown, whatever the bundle contains.
        vCrop2.getOverlayView().setShowCropFrame(true);//设置显示裁剪框架
        vCrop2.getOverlayView().setCropFrameColor(
            bundle.getInt(
                "com.yalantis.ucrop.CropFrameColor",
                getResources().getColor(R.color.ucrop_color_default_crop_frame1)
            )
        );//设置框架颜色
        vCrop2.getOverlayView().setCropFrameStrokeWidth(
            bundle.getInt(
                "com.yalantis.ucrop.CropFrameStrokeWidth",
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width1)
            )
        );//设置框架宽度
        vCrop2.getOverlayView().setShowCropGrid(
            bundle.getBoolean(
                "com.yalantis.ucrop.ShowCropGrid",
                false
            )
        );
        vCrop2.getOverlayView().setCropGridRowCount(
            bundle.getInt(
                "com.yalantis.ucrop.CropGridRowCount",
                2
            )
        );
        vCrop2.getOverlayView().setCropGridColumnCount(
            bundle.getInt(
                "com.yalantis.ucrop.CropGridColumnCount",
                2
            )
        );
        vCrop2.getOverlayView().setCropGridColor(
            bundle.getInt(
                "com.yalantis.ucrop.CropGridColor",
                getResources().getColor(R.color.ucrop_color_default_crop_grid1)
            )
        );
        vCrop2.getOverlayView().setCropGridStrokeWidth(
            bundle.getInt(
                "com.yalantis.ucrop.CropGridStrokeWidth",
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width1)
            )
        );
        // The dimmed-layer stroke width comes from the CircleStrokeWidth key and defaults to the
        // grid stroke width.
        vCrop2.getOverlayView().setDimmedStrokeWidth(
            bundle.getInt(
                "com.yalantis.ucrop.CircleStrokeWidth",
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width1)
            )
        );
        // Aspect ratio options
        val aspectRatioX: Float =
            bundle.getFloat("com.yalantis.ucrop.AspectRatioX", -1.0f)
        val aspectRatioY: Float =
            bundle.getFloat("com.yalantis.ucrop.AspectRatioY", -1.0f)
        val aspectRatioSelectedByDefault =
            bundle.getInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
        val aspectRatioList: ArrayList<AspectRatio>? =
            bundle.getParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions")
        // Explicit X/Y values take priority over the ratio list. For example, X=16 and Y=9 gives
        // 1.777…, while X=0 and Y=0 gives NaN, which becomes 0.
        if (aspectRatioX >= 0 && aspectRatioY >= 0) {
            val targetAspectRatio: Float = aspectRatioX / aspectRatioY
            vCrop2.getCropImageView()
                .setTargetAspectRatio(if (java.lang.Float.isNaN(targetAspectRatio)) 0.0f else targetAspectRatio);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size) {
            val targetAspectRatio: Float =
                aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() /
                        aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY();
            vCrop2.getCropImageView().setTargetAspectRatio(
                if (java.lang.Float.isNaN(targetAspectRatio)) 0.0f
                else targetAspectRatio
            )
        } else {
            // With neither source given, the ratio is 0, which in uCrop means following the source
            // image's own ratio.
            vCrop2.getCropImageView().setTargetAspectRatio(0.0f);
        }

        // Result bitmap max size options
        val maxSizeX = bundle.getInt("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY = bundle.getInt("com.yalantis.ucrop.MaxSizeY", 0)
        // Both limits must be positive; if only one is given, neither is applied.
        if (maxSizeX > 0 && maxSizeY > 0) {
            vCrop2.getCropImageView().setMaxResultImageSizeX(maxSizeX);
            vCrop2.getCropImageView().setMaxResultImageSizeY(maxSizeY);
        }
    }
}
