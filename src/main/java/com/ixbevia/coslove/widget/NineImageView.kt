/*
 * Shows a list of PicInfo thumbnails as a grid of rounded, center-cropped cells and reports which
 * cell was tapped. setImageUrls resets the per-position arrays, picks a column count and creates
 * one Glide target per position. onMeasure then sizes the cells and rows, and onLayout starts each
 * load. Each PositionTarget stores the bitmap and a BitmapShader for its slot and invalidates the
 * view. onDraw paints every cell, with the placeholder for slots not yet loaded, and records each
 * cell's rectangle. onTouchEvent hit-tests against those rectangles, so a tap before the first
 * draw matches nothing.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.teltevia.glidedslib.loadImage
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 显示9张图片的view
 */
class NineImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * These default sizes are used as raw pixel values, with no dp conversion, unlike the dp2px
     * limits below.
     */
    companion object {
        private const val TAG = "NineImageView"
        //图片个数为3个及以上时，默认的最小宽高
        private const val DEFAULT_SIZE = 75
        //图片个数为2个或4个时，默认的最小宽高
        private const val DEFAULT_TWO_SIZE = 96
    }

    /** 点击事件监听 */
    private var onClickItemListener: OnClickItemListener? = null

    /**
     * Its size drives every parallel array below, and setImageUrls replaces it together with all
     * of them.
     */
    var mImageUrls: Array<PicInfo>? = emptyArray()
    //bitmap 列表, 存储已经下载好的bitmap
    private var mBitmaps: Array<Bitmap?>? = arrayOfNulls(0)
    /**
     * Each slot is filled at the same moment as the matching bitmap slot. A null slot makes onDraw
     * fall back to mBitmapShaderHolder.
     */
    private var mBitmapShaders: Array<BitmapShader?>? = arrayOfNulls(0)
    //列数
    private var mColumns: Int = 0
    //行数
    private var mRows: Int = 0
    //横向图片之间的空隙
    private var mHorizontalSpace = 10
    //竖向图片之间的空隙
    private var mVerticalSpace = 10
    //宽高比，默认1，表示正方形
    private var mRatio = 1f
    /**
     * One matrix is reused for every cell. It is reset by setScale before each use, so no cell's
     * transform leaks into the next.
     */
    private val matrix = Matrix()
    private val mPaint = Paint()
    private val mTextPaint = Paint()
    private val mTextBgPaint = Paint()
    //ImageView的宽
    private var mImageWidth: Int = 0
    //ImageView的高
    private var mImageHeight: Int = 0
    //每张图片的绘制区域
    private var mDrawRects: Array<RectF?>? = arrayOfNulls(0)
    /**
     * One Glide target is kept per position so the next setImageUrls can clear requests still
     * pending for the old list.
     */
    private var mTargets: Array<SimpleTarget<Drawable>?>? = arrayOfNulls(0)
    /**
     * This is a copy of the ACTION_DOWN event. mDown holds the cell index hit at down, or -1 when
     * the press started outside every cell.
     */
    private var mEventDown: MotionEvent? = null
    private var mDown: Int = 0
    //圆角半径
    private var mRadius = 0
    /**
     * The placeholder is decoded once, and its shader stands in for any position whose image has
     * not arrived.
     */
    private val mPlaceHolder: Bitmap
    private val mBitmapShaderHolder: BitmapShader
    //显示图片的最大宽度
    private var maxHorizontalWidthSize = 250.dp2px
    //显示图片的最小高度
    private var minHorizontalHeightSize = 145.dp2px
    //显示图片的最大高度
    private var maxVerticalHeightSize = 260.dp2px
    //显示图片的最小宽度
    private var minVerticalWidthSize = 182.dp2px
    //正方形图片的最大边长
    private var squareMaxSize = 182.dp2px
    //可用的总宽度，-1表示未设置
    private var totalAvailableWidth = -1
    //单张图片时候，显示的是否占满屏幕宽  true 即是占满  false 即是自适应 小于最大，大于最小范围
    private var singlePicFillWidth = false //默认单张图片是 自适应的宽高显示

    /**
     * This becomes true once setColumns is called, and from then on setImageUrls stops deriving
     * the column count.
     */
    private var haveRule = false

    /**
     * Attributes are read first, then the placeholder is built. setImageUrls with an empty list
     * then sizes all arrays to zero and sets the column count to 0.
     */
    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.NineImageView)
            try {
                // Only attributes present in the XML are visited, so every field that is absent
                // keeps its default.
                val N = a.indexCount
                for (i in 0 until N) {
                    val attr = a.getIndex(i)
                    when (attr) {
                        R.styleable.NineImageView_nineImageHorizontalSpace -> {
                            mHorizontalSpace = a.getDimensionPixelSize(attr, mHorizontalSpace)
                        }
                        R.styleable.NineImageView_nineImageMaxHorizontalWidth -> {
                            maxHorizontalWidthSize =
                                a.getDimensionPixelSize(attr, maxHorizontalWidthSize)
                        }
                        R.styleable.NineImageView_nineImageMaxVerticalHeight -> {
                            maxVerticalHeightSize =
                                a.getDimensionPixelSize(attr, maxVerticalHeightSize)
                        }
                        R.styleable.NineImageView_nineImageMinHorizontalHeight -> {
                            minHorizontalHeightSize =
                                a.getDimensionPixelSize(attr, minHorizontalHeightSize)
                        }
                        R.styleable.NineImageView_nineImageMinVerticalWidth -> {
                            minVerticalWidthSize =
                                a.getDimensionPixelSize(attr, minVerticalWidthSize)
                        }
                        R.styleable.NineImageView_nineImageRadius -> {
                            mRadius = a.getDimensionPixelSize(attr, mRadius)
                        }
                        R.styleable.NineImageView_nineImageRatio -> {
                            mRatio = a.getFloat(attr, mRatio)
                        }
                        R.styleable.NineImageView_nineImageSinglePicFillWidth -> {
                            singlePicFillWidth = a.getBoolean(attr, false)
                        }
                        R.styleable.NineImageView_nineImageSquareMaxSize -> {
                            squareMaxSize = a.getDimensionPixelSize(attr, squareMaxSize)
                        }
                        R.styleable.NineImageView_nineImageTotalAvailableWidth -> {
                            // The default is -1. While it stays non-positive, onMeasure takes the
                            // width from the spec, and the 2-to-9 image cell sizes fall back to
                            // their minimum constants.
                            totalAvailableWidth = a.getDimensionPixelSize(attr, totalAvailableWidth)
                        }
                        R.styleable.NineImageView_nineImageVerticalSpace -> {
                            mVerticalSpace = a.getDimensionPixelSize(attr, mVerticalSpace)
                        }
                    }
                }
            } finally {
                // The typed array is released even if reading an attribute throws.
                a.recycle()
            }
        }
        mPaint.isAntiAlias = true
        mTextPaint.isAntiAlias = true
        mPlaceHolder = BitmapFactory.decodeResource(context.resources, R.drawable.bg_nine_image_view)
        mBitmapShaderHolder = BitmapShader(mPlaceHolder, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        setImageUrls(arrayListOf())
    }

    /**
     * 设置每张图片的宽和高(根据图片的个数以及所占用的宽度综合确定)
     */
    private fun setPerImageWidthHeight() {
        // With no images this returns early, leaving the previous cell size in place.
        if (mImageUrls?.size.orDef() <= 0) return
        when (mImageUrls?.size.orDef()) {
            1 -> {
                // The size string is expected as "width*height", for example "800*600".
                val sizeString = mImageUrls?.getOrNull(0)?.size
                if (sizeString.isNullOrEmpty()) {
                    // A single image with no size information is shown as a square of
                    // squareMaxSize.
                    mImageWidth = squareMaxSize
                    mImageHeight = squareMaxSize
                    return
                }
                val squareAvailableWidth =
                    if (totalAvailableWidth > 0) totalAvailableWidth else squareMaxSize
                try {
                    // The split is on a literal '*'. A string with fewer than two parts throws an
                    // index exception, which is caught below and falls back to the square default.
                    val sizeArray = sizeString.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    mImageWidth = sizeArray[0].toInt()
                    mImageHeight = sizeArray[1].toInt()
                    if (mImageWidth > 0 && mImageHeight > 0) {
                        // fRate is height over width. For example, "800*600" gives 0.75.
                        val fRate = (mImageHeight * 1.0f) / mImageWidth
                        // Ratios strictly between 0.9 and 1.1 are drawn as squares. For example,
                        // 1000*1050 gives 1.05.
                        if (fRate < 1.1f && fRate > 0.9f) {
                            //正方形的显示
                            KLog.i(TAG, "正方形显示: width=$mImageWidth,height=$mImageHeight")
                            // Without fill, the side is the smaller of squareMaxSize and the
                            // available width. With fill, it is the available width alone.
                            mImageWidth =
                                if (!singlePicFillWidth) min(
                                    squareMaxSize.toDouble(),
                                    squareAvailableWidth.toDouble()
                                ).toInt() else squareAvailableWidth
                            mImageHeight = mImageWidth
                        } else {
                            val isWGreater = (mImageWidth > mImageHeight)
                            if (isWGreater) {
                                //单张图片是 宽大于高，以宽来确定显示的高宽
                                val horizontalAvailableWidth =
                                    if (totalAvailableWidth > 0) totalAvailableWidth else maxHorizontalWidthSize
                                // At density 3 with no available width set, the width becomes 750
                                // px whether or not fill is on.
                                mImageWidth =
                                    if (!singlePicFillWidth) min(
                                        maxHorizontalWidthSize.toDouble(),
                                        horizontalAvailableWidth.toDouble()
                                    ).toInt() else horizontalAvailableWidth
                                val minFloatHeight = minHorizontalHeightSize * 1.0f
                                // The minimum height is scaled by width over
                                // maxHorizontalWidthSize, so the floor grows with the width. At
                                // density 3 the width is 750 and the floor is 750 * (435 / 750) =
                                // 435. An 800*600 image gets max(562, 435) = 562, while 2000*500
                                // gets max(187, 435) = 435.
                                val imageMinHeight =
                                    (mImageWidth * (minFloatHeight / maxHorizontalWidthSize)).toInt()
                                val imageAutoHeight = (mImageWidth * fRate).toInt()
                                mImageHeight =
                                    max(
                                        imageAutoHeight.toDouble(),
                                        imageMinHeight.toDouble()
                                    ).toInt()
                            } else {
                                //如果图片是高大于宽的图片，是直接拉伸到固定的高度的，然后将宽度进行等比例放大
                                val imageFixedH = maxVerticalHeightSize
                                // Portrait images take the fixed maximum height and derive the
                                // width from the ratio.
                                val imageMinWidth = minVerticalWidthSize
                                //先算等比例的宽度值
                                val imageAutoWidth = (imageFixedH / fRate).toInt()
                                // In fill mode the width is floored at the minimum. When
                                // totalAvailableWidth is set and exceeded, the width is clamped to
                                // it and the height recomputed from fRate, so the aspect ratio
                                // holds.
                                if (singlePicFillWidth) {
                                    mImageHeight = imageFixedH
                                    if (imageAutoWidth < imageMinWidth) {
                                        mImageWidth = imageMinWidth
                                    } else {
                                        //如果超出了max
                                        val maxSizeW = totalAvailableWidth
                                        if (maxSizeW > 0 && imageAutoWidth > maxSizeW) {
                                            mImageWidth = maxSizeW
                                            mImageHeight = (maxSizeW * fRate).toInt()
                                        } else {
                                            mImageWidth = imageAutoWidth
                                        }
                                    }
                                } else {
                                    val imageW =
                                        max(imageAutoWidth.toDouble(), imageMinWidth.toDouble()).toInt()
                                    mImageWidth = imageW
                                    mImageHeight = imageFixedH
                                }
                            }
                        }
                    } else {
                        //宽或者高数值错误时初始化默认小图高宽
                        mImageWidth =
                            min(squareMaxSize.toDouble(), squareAvailableWidth.toDouble()).toInt()
                        mImageHeight = mImageWidth
                    }
                } catch (e: Exception) {
                    // Non-numeric parts land here and get the same square fallback.
                    e.printStackTrace()
                    //宽或者高数值错误时初始化默认小图高宽
                    mImageWidth = min(squareMaxSize.toDouble(), squareAvailableWidth.toDouble()).toInt()
                    mImageHeight = mImageWidth
                }
            }
            // Two or four images use two columns. With an available width of 1000 and a gap of 10,
            // each cell is (1000 - 10) / 2 = 495. An unset width of -1 gives a negative value,
            // which is floored to 96.
            2, 4 -> {
                mImageWidth =
                    max(
                        ((totalAvailableWidth - mHorizontalSpace) / 2).toDouble(),
                        DEFAULT_TWO_SIZE.toDouble()
                    ).toInt()
                mImageHeight = mImageWidth
            }
            // Three or more images use three columns. For example, (1000 - 20) / 3 = 326, floored
            // to 75.
            3, 5, 6, 7, 8, 9 -> {
                mImageWidth = max(
                    ((totalAvailableWidth - mHorizontalSpace * 2) / 3).toDouble(),
                    DEFAULT_SIZE.toDouble()
                ).toInt()
                mImageHeight = mImageWidth
            }
            else -> {
                mImageWidth = DEFAULT_SIZE
                mImageHeight = mImageWidth
            }
        }
    }

    /**
     * Every layout pass re-issues the loads, using the cell size computed in the preceding measure
     * pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mImageUrls?.forEachIndexed { i, pic -> loadBitmap(i, pic) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // An empty list defers to View's own measuring in the else branch below.
        val count = mImageUrls?.size.orDef()
        if (count != 0) {
            //确定每张图片的宽和高
            setPerImageWidthHeight()
            //确定行数
            mRows = ceil((count * 1.0f / mColumns).toDouble()).toInt()
            // For example, two rows of 326 with a gap of 10 give 662, plus vertical padding.
            val desiredHeight =
                mImageHeight * mRows + (mRows - 1) * mVerticalSpace + paddingTop + paddingBottom
            // A positive totalAvailableWidth overrides the width spec entirely. Cell sizes never
            // depend on the measured width.
            var desiredWidth = this.totalAvailableWidth
            if (desiredWidth <= 0) {
                desiredWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
            }
            setMeasuredDimension(desiredWidth, desiredHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The early return only happens when the bitmap array exists and is empty. After recycle()
        // nulls it, drawing continues with placeholders.
        if (mBitmaps != null && mBitmaps!!.isEmpty()) return

        for (i in 0 until mRows) {
            for (j in 0 until mColumns) {
                // Positions run row by row. With three columns, row 1 and column 2 give position
                // 5.
                val position = i * mColumns + j
                val url: String? = mImageUrls?.getOrNull(position)?.thumbUrl
                // This stops the last, partial row. With five images, position 5 breaks out of the
                // inner loop.
                if (position >= mImageUrls?.size.orDef()) break
                var bitmap: Bitmap = mBitmaps?.getOrNull(position) ?: mPlaceHolder
                var bitmapShader: BitmapShader = mBitmapShaders?.getOrNull(position) ?: mBitmapShaderHolder

                val isGIF = !url.isNullOrEmpty() && url.lowercase(Locale.getDefault()).contains(".gif").orDef()
                val isWebp =
                    !url.isNullOrEmpty() && url.lowercase(Locale.getDefault()).contains(".webp").orDef()
                // Each cell's origin adds one gap and one cell size for every preceding column or
                // row, plus padding.
                val left = paddingLeft + j * mHorizontalSpace + mImageWidth * j
                val top = paddingTop + i * mVerticalSpace + mImageHeight * i
                var dx = 0f
                var dy = 0f
                val dwidth: Int = bitmap.width
                val dheight: Int = bitmap.height
                val vwidth: Int = mImageWidth
                val vheight: Int = mImageHeight

                // 按centerCrop方式计算缩放和偏移
                val scale: Float
                // The aspect ratios are compared by cross-multiplying, to get center-crop scaling.
                // A 400x200 bitmap in a 300x300 cell gives 120000 > 60000, so scale = 1.5 and dx =
                // (300 - 600) / 2 = -150.
                if (dwidth * vheight > vwidth * dheight) {
                    scale = vheight.toFloat() / dheight
                    dx = (vwidth - dwidth * scale) * 0.5f
                } else {
                    scale = vwidth.toFloat() / dwidth
                    dy = (vheight - dheight * scale) * 0.5f
                }

                // Scaling and then translating maps the bitmap into canvas coordinates at the
                // cell's position. The rounded rectangle then clips away the overflow.
                matrix.setScale(scale, scale)
                matrix.postTranslate(
                    Math.round(dx) + left.toFloat(),
                    Math.round(dy) + top.toFloat()
                )
                bitmapShader.setLocalMatrix(matrix)
                // The paint is shared, so its shader is swapped for every cell before drawing.
                mPaint.shader = bitmapShader
                val f = RectF()
                f.set(left.toFloat(), top.toFloat(), (left + mImageWidth).toFloat(), (top + mImageHeight).toFloat())
                // The rectangle is stored for getClickItem, so hit areas only exist once a draw
                // has happened.
                mDrawRects?.set(position, f)

                canvas.drawRoundRect(f, mRadius.toFloat(), mRadius.toFloat(), mPaint)

            }
        }
    }

    /**
     * Requests from the previous list are cleared before the arrays are replaced.
     */
    fun setImageUrls(imageUrls: Collection<PicInfo>) {
        mTargets?.forEach { if (it != null) Glide.with(context).clear(it) }
        val size: Int = imageUrls.size
        mImageUrls = imageUrls.toTypedArray()
        mBitmaps = arrayOfNulls(size)
        mBitmapShaders = arrayOfNulls(size)
        mDrawRects = arrayOfNulls(size)
        mTargets = arrayOfNulls(size)

        // Automatic columns are: 0 to 3 images give one column per image, 4 images give 2 columns,
        // and 5 or more give 3.
        if (!haveRule) {
            mColumns = when {
                imageUrls.size <= 3 -> {
                    imageUrls.size
                }
                imageUrls.size == 4 -> {
                    2
                }
                else -> {
                    3
                }
            }
        }

        // Each target captures the arrays created just above, so a late callback writes into those
        // arrays, not into later ones.
        for (i in 0 until imageUrls.size) {
            mTargets?.set(i, PositionTarget(this, mBitmaps, mBitmapShaders, i))
        }

        // With a single image, this branch hands off to loadImage with a success callback and
        // never calls requestLayout directly. Any other count requests layout, which leads to
        // measure and then the loads in onLayout.
        if (mImageUrls?.size == 1) {
            val url = mImageUrls?.getOrNull(0)?.thumbUrl
            loadImage(context, url) {
                this.onDrawableSuccess(NineImageViewSetImageUrlsClosure2x1(this@NineImageView))
            }
        } else {
            requestLayout()
        }
    }

    /**
     * 设置图片列数
     *
     * @param columns
     */
    fun setColumns(columns: Int) {
        // No layout is requested here, so the new count applies on the next measure. haveRule is
        // never reset.
        mColumns = columns
        haveRule = true
    }


    /**
     * 设置监听接口
     */
    fun setOnClickItemListener(listener: OnClickItemListener?) {
        onClickItemListener = listener
    }

    // 地址位图下载后的回调
    inner class PositionTarget(
        private val view: View,
        private val mBitmaps: Array<Bitmap?>?,
        private val mBitmapShaders: Array<BitmapShader?>?,
        private val i: Int
    ) : SimpleTarget<Drawable>() {

        /**
         * Runs when Glide delivers a drawable for position i, and only ever touches the arrays
         * captured at construction.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            try {
                // The index is checked against the captured array, not against the view's current
                // one.
                if (mBitmaps == null || i >= mBitmaps.size.orDef()) {
                    KLog.i(TAG, "onResourceReady size error i = $i length = ${mBitmaps?.size}")
                    return
                }
                // Only a static bitmap is kept. GIF and WebP keep their first frame, and any other
                // drawable type leaves the slot unchanged.
                when (resource) {
                    is BitmapDrawable -> {
                        mBitmaps[i] = resource.bitmap
                    }
                    is GifDrawable -> {
                        mBitmaps[i] = resource.firstFrame
                    }
                    is WebpDrawable -> {
                        mBitmaps[i] = resource.firstFrame
                    }
                    else -> {

                    }
                }


                // A shader is only built when the slot actually holds a bitmap.
                mBitmaps.getOrNull(i)?.let { cur ->
                    mBitmapShaders?.set(i, BitmapShader(cur, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
                }
                Log.i(TAG, "图片加载成功 i=$i resource=$resource")
                // Invalidating redraws without relayout, since cell sizes do not depend on the
                // loaded bitmaps.
                view.invalidate()
            } catch (e: Exception) {
                // On failure the slot keeps whatever it held, so the cell keeps drawing the
                // placeholder or its earlier bitmap.
                KLog.i(TAG, "onResourceReady Exception ${e.message}")
            }
        }


    }

    /**
     * 点击事件处理
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // ACTION_DOWN is consumed only when it lands on a cell, so the view keeps receiving the
        // gesture through ACTION_UP only for presses on images.
        var consume = false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A copy is taken because the framework reuses the incoming event object.
                mEventDown = MotionEvent.obtain(event)
                mDown = getClickItem(mEventDown!!)
                consume = mDown > -1
            }
            MotionEvent.ACTION_UP -> {
                if (mEventDown != null) {
                    // This is the straight-line distance from down to up. For example, a move of 3
                    // by 4 pixels gives 5.
                    val distance = sqrt(
                        ((event.x - mEventDown!!.x).pow(2) + (event.y - mEventDown!!.y).pow(
                            2
                        )).toDouble()
                    ).toFloat()
                    if (distance < ViewConfiguration.getTouchSlop()) {
                        val iUp = getClickItem(event)

                        // A click fires only when down and up land on the same cell.
                        if (mDown == iUp && iUp > -1) {
                            consume = true
                            onClickItemListener?.onClick(
                                iUp,
                                mImageUrls?.toMutableList()
                            )
                        }
                    }
                }
            }
        }
        // When not consumed, the event passes to View's default handling.
        return consume || super.onTouchEvent(event)
    }

    /**
     * 根据点击的位置，确定点击的是哪一张图片
     */
    private fun getClickItem(event: MotionEvent): Int {
        try {
            // The scan is linear. Null rectangles (cells not yet drawn) are skipped, and a null
            // array throws inside the try, which yields -1.
            for (index in mDrawRects!!.indices) {
                if (mDrawRects!![index] != null && mDrawRects!![index]!!.contains(event.x, event.y)) {
                    return index
                }
            }
        } catch (e: Throwable) {
            return -1
        }

        return -1
    }

    /**
     * 根据url加载位图
     *
     * @param position
     */
    private fun loadBitmap(position: Int, pic: PicInfo?) {
        // Nothing loads for an empty URL or a position without a target.
        val url: String? = pic?.thumbUrl
        val iWidth = (mImageWidth / 1.7).toInt()
        val iHeight = (mImageHeight / 1.7).toInt()
        if (!url.isNullOrEmpty()) {
            val isWebp = url.lowercase(Locale.getDefault()).contains(".webp").orDef()
            mTargets?.getOrNull(position)?.let {
                // The center-crop transform applies only when the result is an animated WebP
                // drawable. Other types arrive untransformed and are cropped at draw time.
                Glide.with(context).load(url).optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(CenterCrop())
                ).into(it)
            }
        }
    }

    /**
     * 回收资源
     */
    fun recycle() {
        // Only these two fields are dropped. Targets still hold the arrays they captured, and
        // onDraw falls back to placeholders.
        mBitmaps = null
        mBitmapShaders = null
    }

    /**
     * 自定义监听器
     */
    interface OnClickItemListener {
        /**
         * position is the tapped cell index, and the list is a copy of the current PicInfo array.
         */
        fun onClick(position: Int, url: MutableList<PicInfo>?)
    }

}
