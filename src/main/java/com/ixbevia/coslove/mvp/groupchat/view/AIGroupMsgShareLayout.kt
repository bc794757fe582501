/*
 * Renders a group chat conversation into a shareable JPEG file. `updateBgImage` and `loadQrCode`
 * fill the background bitmap and QR slot, and `setUpBaseInfo` sets the header.
 * `setUpShareImageInfo` then rebuilds the message column and lays it out by hand. It sizes the
 * background to the content and, off the main thread, draws the scroll view into a bitmap file
 * that is handed back on the main thread. The background bitmap must already be loaded when
 * `setUpShareImageInfo` runs; otherwise it returns early and its callback is never invoked.
 */
package com.ixbevia.coslove.mvp.groupchat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.LayoutAiGroupMsgShareBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.capsule.CreateQrHelper
import com.ixbevia.coslove.mvp.chat.chatitem.createChatItemStyle
import com.ixbevia.coslove.mvp.chat.chatitem.createShareLastItem
import com.ixbevia.coslove.utils.AccountUtils
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.ImageUtils
import com.ixbevia.coslove.utils.StorageCleanUtil
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.saveFile
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.teltevia.glidedslib.loadImage
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class AIGroupMsgShareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Assigned once in `init`; every later access goes through `?.`, so a null binding turns each
     * step into a no-op.
     */
    internal var binding: LayoutAiGroupMsgShareBinding? = null

    /**
     * Written asynchronously by `updateBgImage` and read by `setUpShareImageInfo` to decide
     * whether any image is produced.
     */
    internal var bgViewBitmap: Bitmap? = null

    /**
     * Chooses the other party's bubble background and text colour in each message item.
     */
    private var isStoryChat = false

    private var createQrHelper: CreateQrHelper? = null

    init {
        binding = LayoutAiGroupMsgShareBinding.inflate(LayoutInflater.from(context)).also {
            addView(it.root)
        }

        attrs?.apply {
            val typedArray = context.obtainStyledAttributes(
                this,
                R.styleable.AIGroupMsgShareLayout
            )

            // Reads the first entry of the styleable array, defaulting to false when it is absent
            // or no attrs were given.
            isStoryChat = typedArray.getBoolean(0, false)

            typedArray.recycle()
        }

        createQrHelper = CreateQrHelper()
    }

    /**
     * A null or empty url leaves any previously loaded bitmap in place.
     */
    fun updateBgImage(url: String?) {
        if (!url.isNullOrEmpty()) {
            context?.let { cont ->
                loadImage(cont, url) {
                    asBitmap()
                    onBitmapSuccess { bitmap ->
                        bgViewBitmap = bitmap
                    }
                }
            }
        }
    }

    /**
     * With no url the callback runs at once and the QR slot is untouched; otherwise it runs only
     * after the helper delivers a bitmap and the link area has been resized to 95 by 160 dp with
     * the handler text hidden.
     */
    fun loadQrCode(lifecycleScope: LifecycleCoroutineScope?, url: String?, callBack:() -> Unit) {
        if (url.isNullOrEmpty()) {
            callBack()
            return
        }
        Log.i("loadQrCode", "二维码url=$url")
        createQrHelper?.getShareQrCodeBitmap(lifecycleScope, url) {
            binding?.apply {
                shareLinkLayout.layoutParams.width = 95.dp2px
                shareLinkLayout.layoutParams.height = 160.dp2px
                ivQRCode.setImageBitmap(it)
                handlerTv.visibility = GONE
            }

            callBack()
        }
        createQrHelper?.loadLongQRCode(lifecycleScope, url, binding?.ivQRCode)
    }

    fun setUpBaseInfo(title: String, groupIcon: String) {
        // 设置 title icon
        binding?.userAvatar?.loadImage(groupIcon) { }

        binding?.shareTitle?.text = title

        binding?.titleChatFor?.text = "与 TA们 聊天吧"
    }

    fun setUpShareImageInfo(list: List<ChatMsgInfo>, callback: (File) -> Unit) {
        binding?.shareContent?.removeAllViews()
        list.forEach {
            val view = context.createChatItemStyle(it)
                .showAvatar(true)
                .avatarSize(31.dp2px, 31.dp2px)
                .avatarRadius(9.dp2px)
                .create(object : AIGroupChatItemStyleBehavior() {
                    // Picks which bubble drawable the other side's messages get.
                    override fun getBgResForElse(): Int {
                        return if (isStoryChat) {
                            R.drawable.shape_chat_else_bg
                        } else {
                            R.drawable.shape_ai_group_chat_else_bg
                        }
                    }

                    // Nicknames are always white; message text is black only for the other side in
                    // story mode.
                    override fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
                        super.handlerTextLayout(context, note, isMe)

                        tvNickName?.setTextColor(Color.WHITE)

                        tvMsgContent?.setTextColor(if (isStoryChat && !isMe) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        })
                    }
                }) {}.also { itemView ->
                    if (itemView == null) {
                        // A null item skips the layout-param and gravity adjustments below.
                        return@also
                    }

                    (itemView.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)).let { p ->
                        p.width = FrameLayout.LayoutParams.WRAP_CONTENT
                        // Reuses existing FrameLayout params, or creates new ones, and forces
                        // wrap-content width so each row hugs its bubble.
                        itemView.layoutParams = p
                    }

                    (itemView as? LinearLayout)?.let { ll ->
                        ll.gravity = if (AccountUtils.isMine(it.fromUserId)) {
                            Gravity.END
                        } else {
                            Gravity.START
                        }
                    }
                }

            binding?.shareContent?.addView(view)
            view.setMarginBottom(15.dp2px)
        }
        // 底部 link
        binding?.shareContent?.addView(context?.let { it.createShareLastItem() })

        // Forces a measure pass now so `shareContent.measuredHeight` is valid for the background
        // sizing below.
        layoutView()
        if (bgViewBitmap == null) {
            return
        }
        // Runs on the UI thread after a 300 ms delay.
        runOnUiThread(this, 300) {
            val windowHeight = UIUtils.getScreenHeight(context)
            val windowWidth = UIUtils.getScreenWidth(context)

            val bitmapHeight = (binding?.shareContent?.measuredHeight).orDef()
            val bitmapImageHeight = (bgViewBitmap?.height).orDef()
            // Content shorter than the bitmap's pixel height gets a background cut to fit. For
            // example, with content at 1500 px and a 2400 px image, the background view becomes
            // 125 dp plus 1500 px tall and the shadow is hidden.
            if (bitmapHeight < bitmapImageHeight) {
                binding?.imageShadow?.visibility = GONE

                val nHeight = 125.dp2px + bitmapHeight

                binding?.apply {
                    shareBgImage.layoutParams?.height = nHeight
                    shareBgImage.requestLayout()
                }

                val height = (binding?.shareBgImage?.layoutParams?.height).orDef()
                val imageWidth = (bgViewBitmap?.width).orDef()

                var scale: Float
                var dx = 0f
                // Compares image aspect against view aspect without division. For a 2000 px wide,
                // 2400 px tall image, a 1800 px view and a 1080 px window: 2000·1800 exceeds
                // 2400·1080. Scale is then 0.75 to fit height, and dx = (1080 − 1500)·0.5 = −210,
                // which centres it horizontally. A narrower image instead scales to the window
                // width and stays anchored at the top.
                if ((imageWidth * height) > bitmapImageHeight * windowWidth) {
                    scale = height / bitmapImageHeight.toFloat()
                    dx = (windowWidth - imageWidth * scale) * 0.5f
                } else {
                    scale = windowWidth / imageWidth.toFloat()
                }

                binding?.shareBgImage?.scaleType = ImageView.ScaleType.MATRIX
                val matrix = Matrix().apply {
                    setScale(scale, scale)
                    postTranslate(dx.roundToInt().toFloat(), 0f)
                }
                binding?.shareBgImage?.imageMatrix = matrix
                binding?.shareBgImage?.setImageBitmap(bgViewBitmap)

            } else {
                // Content at least as tall as the image gets a full-screen-height, centre-cropped
                // background with the shadow visible.
                binding?.imageShadow?.visibility = VISIBLE

                binding?.shareBgImage?.layoutParams?.height = windowHeight
                binding?.shareBgImage?.scaleType = ImageView.ScaleType.CENTER_CROP
                binding?.shareBgImage?.imageMatrix = Matrix()
                binding?.shareBgImage?.setImageBitmap(bgViewBitmap)
            }

            // Reached in both branches, so a file is produced whenever a background bitmap exists.
            saveAndCompressImage(callback)
        }
    }

    /**
     * Any exception is swallowed by `catch`, so on failure the callback simply never runs; success
     * is delivered on a fresh `MainScope`.
     */
    private fun saveAndCompressImage(callback: (File) -> Unit) {
        flow<File> {
            // Waits 2 s on the IO dispatcher before measuring and drawing.
            delay(2_000)

            val shareSdPath =
                AppDirUtils.getSandboxPath(".image")
            val imageFile =
                File(shareSdPath + File.separator + "Share_" + System.currentTimeMillis() + ".jpg")
            val besF = measureAndSaveFile(binding?.scrollView, imageFile)
            val fileSize = StorageCleanUtil.getFileSize(besF)
            LogUtils.i("AIGroupMsgShareShatter", "文件的长度是$fileSize")
            // Above 5 × 1024 × 1024 = 5,242,880 bytes, the image is resampled with a sample size
            // of 2, halving each dimension. It overwrites the same path, so the returned file is
            // the compressed one.
            if (fileSize > 5 * 1024 * 1024) {
                //  压缩文件
                val befBitmap = ImageUtils.getBitmap(besF)
                val befBitmapCom = ImageUtils.compressBySampleSize(befBitmap, 2, false)
                ImageUtils.save(
                    befBitmapCom,
                    besF.absolutePath,
                    Bitmap.CompressFormat.JPEG
                )
                if (!befBitmapCom.isRecycled) {
                    befBitmapCom.recycle()
                }
            }
            emit(besF)
        }.flowOn(
            Dispatchers.IO_COS_LOVE
        ).catch {
        }.map {
            callback.invoke(it)
        }.launchIn(MainScope())
    }

    /**
     * Measures the scroll view at its current width with unbounded height, so its measured height
     * covers all content, not just the visible part. It lays it out at the origin and draws it
     * into a bitmap of that size.
     */
    private fun measureAndSaveFile(scrollView: ScrollView?, file: File): File {
        val btnWith = View.MeasureSpec.makeMeasureSpec(
            /* size = */ scrollView?.width ?: 0,
            /* mode = */ View.MeasureSpec.EXACTLY
        )
        val btnHeight = View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        scrollView?.measure(btnWith, btnHeight)

        scrollView?.layout(
            0, 0,
            scrollView.measuredWidth,
            scrollView.measuredHeight
        )

        // Width and height here equal the measured size set by the `layout` call just above.
        val bgBitmap = Bitmap.createBitmap(
            (scrollView?.width).orDef(),
            (scrollView?.height).orDef(),
            Bitmap.Config.ARGB_8888
        )

        val bgCanvas = Canvas(bgBitmap)
        scrollView?.draw(bgCanvas)

        return bgBitmap.saveFile(file)
    }

    /**
     * Sizes `shareContent` outside a normal layout pass. Width is exactly the screen width, and
     * height is capped at `Int.MAX_VALUE shr 2` (536,870,911), a bound that still fits the
     * MeasureSpec size bits and lets the column grow to its full height.
     */
    private fun layoutView() {
        binding?.shareContent?.let {
            val width = UIUtils.getScreenWidth(context)
            val height = UIUtils.getScreenHeight(context)

            // An initial screen-sized layout gives the view bounds before it is measured.
            it.layout( 0, 0, width, height )

            val myMeasureWidth: Int = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val myMeasureHeight: Int = View.MeasureSpec.makeMeasureSpec(
                Int.MAX_VALUE shr 2,
                View.MeasureSpec.AT_MOST
            )
            it.measure(myMeasureWidth, myMeasureHeight)
            // Relaying out with the measured size makes `measuredHeight` and the drawn bounds
            // match the full message column.
            it.layout( 0, 0, it.measuredWidth, it.measuredHeight)
        }
    }
}
