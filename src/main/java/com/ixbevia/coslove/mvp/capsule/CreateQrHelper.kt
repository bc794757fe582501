/*
 * Renders a logo-bearing QR code bitmap for a URL and either puts it into an ImageView or passes
 * it to a callback. The two view loaders fall back to bundled drawables when the URL is empty or
 * rendering throws. Each method checks its inputs on the calling thread, then launches on the
 * given scope: the bitmap is built on Dispatchers.IO, and the result moves to Dispatchers.Main
 * before the view or callback is touched. All three use the same size, hole padding and corner
 * radius. The class keeps no state.
 */
package com.ixbevia.coslove.mvp.capsule

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.image.TAG
import com.ixbevia.coslove.utils.ImageUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.QRCodeUtil
import com.ixbevia.coslove.utils.UIUtil
import com.ixbevia.lib.common.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateQrHelper {


    /**
     * The view is updated asynchronously, so this returns before the image changes; an empty or
     * null URL instead sets the capsule drawable at once and launches nothing.
     */
    fun loadCapsuleQRCode(lifecycleScope: LifecycleCoroutineScope, url:String? , ivQRCode: ImageView)
    {


        if (url.isNullOrEmpty())
        {
            KLog.i(TAG,"url为空，使用内置二维码（记忆胶囊）")
            ivQRCode.setImageResource(R.drawable.ic_ewm_capsule)
            return
        }
        // The outer catch only sees exceptions thrown while launching; failures inside the
        // coroutine are caught by the inner catch, which applies the same fallback on the main
        // thread.
        try {

            lifecycleScope.launch(Dispatchers.IO) {
                try {
                // Each dimension is truncated to Int before tripling, so a getDimenBySW value of
                // 70.6 gives 70 * 3 = 210 pixels, not 211.8.
                val qrSize = UIUtil.getDimenBySW(70).toInt() * 3
                val backHolePadding = UIUtil.getDimenBySW(20).toInt() * 3
                val radius = UIUtil.getDimenBySW(6).toInt() * 3

                // The logo bitmap is decoded from resources again on every call, on the IO thread
                // together with QR rendering.
                val bitqr = QRCodeUtil.createQRCodeWithLogoR(
                    url,
                    qrSize,
                    1,
                    backHolePadding,
                    radius,
                    ImageUtils.getBitmap(AppUtils.getContext().resources, R.drawable.ic_qr_logo)
                )

                // The ImageView may only be changed on the main thread, hence the switch back
                // before setting the bitmap.
                withContext(Dispatchers.Main) {
                    ivQRCode.setImageBitmap(bitqr)
                }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        KLog.i(TAG,"生成的二维码失败，使用内置二维码（记忆胶囊）")
                        ivQRCode.setImageResource(R.drawable.ic_ewm_capsule)
                    }
                }
            }

        }
        catch (e:Exception)
        {
            KLog.i(TAG,"生成的二维码失败，使用内置二维码（记忆胶囊）")
            ivQRCode.setImageResource(R.drawable.ic_ewm_capsule)
        }


    }

    /**
     * The scope and view may be null here; a null view only logs and returns.
     */
    fun loadLongQRCode(lifecycleScope:LifecycleCoroutineScope?, url: String?, ivQRCode: ImageView?) {
        if (ivQRCode == null)
        {
            KLog.i(TAG,"二维码控件为空，不设置")
            return
        }

        // The long-image variant uses a different fallback drawable than the capsule loader.
        if (url.isNullOrEmpty()) {
            KLog.i(TAG,"url为空，使用内置二维码（分享长图）")
            ivQRCode.setImageResource(R.drawable.ic_ewm)
            return
        }

        try {

            // With no scope, neither the generated code nor the fallback is applied, so the view
            // keeps whatever it showed before.
            if (lifecycleScope != null)
            {
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                    val qrSize = UIUtil.getDimenBySW(70).toInt() * 3//要生成的二维码的大小
                    val backHolePadding = UIUtil.getDimenBySW(20).toInt() * 3 //二维码里面的透明空白区的大小
                    val radius = UIUtil.getDimenBySW(6).toInt() * 3 //logo 边沿圆角大小

                    val bitqr = QRCodeUtil.createQRCodeWithLogoR(
                        url,
                        qrSize,
                        1,
                        backHolePadding,
                        radius,
                        ImageUtils.getBitmap(
                            AppUtils.getContext().resources,
                            R.drawable.ic_qr_logo
                        )
                    )

                    withContext(Dispatchers.Main) {
                        ivQRCode.setImageBitmap(bitqr)
                    }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            KLog.i(TAG,"生成的二维码失败，使用内置二维码（分享长图）")
                            ivQRCode.setImageResource(R.drawable.ic_ewm)
                        }
                    }
                }
            }

        }
        catch (e:Exception)
        {
            KLog.i(TAG,"生成的二维码失败，使用内置二维码（分享长图）")
            ivQRCode.setImageResource(R.drawable.ic_ewm)
        }


    }

    /**
     * The result reaches callBack on the main thread as a bitmap or null.
     */
    fun getShareQrCodeBitmap(lifecycleScope:CoroutineScope?,
        url:String?,
        callBack: (bitmap: Bitmap?) -> Unit
    )
    {
        if (url.isNullOrEmpty())
        {
            callBack(null)
        }

        if (lifecycleScope != null)
        {
            lifecycleScope.launch(Dispatchers.IO) {

                val qrSize = UIUtil.getDimenBySW(70).toInt() * 3//要生成的二维码的大小
                val backHolePadding = UIUtil.getDimenBySW(20).toInt() * 3 //二维码里面的透明空白区的大小
                val radius = UIUtil.getDimenBySW(6).toInt() * 3 //logo 边沿圆角大小

                val bitqr = QRCodeUtil.createQRCodeWithLogoR(
                    url,
                    qrSize,
                    1,
                    backHolePadding,
                    radius,
                    ImageUtils.getBitmap(
                        AppUtils.getContext().resources,
                        R.drawable.ic_qr_logo
                    )
                )
                // Switches to Main by launching a new coroutine on the same scope rather than
                // withContext, so callBack runs after the IO block has already finished.
                lifecycleScope.launch(Dispatchers.Main) {
                    callBack(bitqr)
                }
            }
        }


        runCatching {
            lifecycleScope?.launch(Dispatchers.Main) {
                callBack(null)
            }
        }
    }

}
