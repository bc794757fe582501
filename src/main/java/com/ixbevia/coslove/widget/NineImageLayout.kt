/*
 * Lays out up to nine picture thumbnails as a grid inside a FrameLayout. setImageUrls stores the
 * pictures, picks a column count and requests layout. onMeasure then works out one cell size,
 * rebuilds one rounded image child per picture and derives the total height from the row count.
 * onLayout places the children using the cell size and spacing stored during measuring, so it
 * depends on a measure pass having run first. A single picture is sized from its "width*height"
 * size string, which setImageUrls fills in once the drawable loads and then lays out again.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.teltevia.glidedslib.loadImage
import com.gcssloop.widget.RCImageView
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class NineImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Pictures to display. setImageUrls replaces the whole array, and measuring, layout and the
     * click listener all read it; each click passes a fresh list copy.
     */
    var mImageUrls: Array<PicInfo>? = arrayOf()
    private var mHorizontalSpace = 10
    private var mVerticalSpace = 10
    /**
     * Column count chosen in setImageUrls. onMeasure divides by it to get mRows, so it must be
     * non-zero before a non-empty list is measured.
     */
    private var mColumns = 0
    private var mRows = 0
    private var mImageWidth = 0
    private var mImageHeight = 0
    private var mRatio = 1.0f
    /**
     * Size limits in pixels for a single picture, converted from dp at construction and
     * overridable by XML attributes.
     */
    private var maxHorizontalWidthSize = 192.getDp2px()
    private var minHorizontalHeightSize = 150.getDp2px()
    private var maxVerticalHeightSize = 192.getDp2px()
    private var minVerticalWidthSize = 150.getDp2px()
    private var squareMaxSize = 150.getDp2px()
    /**
     * Fixed grid width in pixels; any value not above zero means the width comes from the measure
     * spec instead.
     */
    private var totalAvailableWidth = -1

    //单张是否填充一整行
    private var singlePicFillWidth = false
    private var mRadius = 0
    private var onClickItemListener: OnClickItemListener? = null
    /**
     * When true, setImageUrls keeps the current mColumns instead of deriving it from the picture
     * count.
     */
    private var haveRule = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //第一点:显示的真是个数
        val size = mImageUrls?.size.orDef()
        if (size == 0) { //长度没有,不需要展示
            removeAllViews()
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The cell size has to be computed before the children are rebuilt, because
        // createImageView copies mImageWidth and mImageHeight into each child's layout params.
        setPerImageWidthHeight(widthMeasureSpec)
        addImageItems()

        // Example: 5 pictures in 3 columns gives ceil(5 / 3f) = 2 rows.
        mRows = ceil(size * 1.0f / mColumns).toInt()

        // Example: 2 rows of 100 px cells with 10 px vertical spacing and no padding gives 210 px.
        val height = (mImageHeight * mRows
                + (mRows - 1) * mVerticalSpace
                + paddingTop + paddingBottom)
        var width = totalAvailableWidth
        if (width <= 0) {
            width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Rebuilds every child on each measure pass, so sizes and click indexes always match the
     * current list and cell size. Each child's view index equals its picture's array index.
     */
    private fun addImageItems() {
        removeAllViews()
        mImageUrls?.forEachIndexed { index, picInfo ->
            if (picInfo != null) {
                val item = createImageView(index, picInfo)
                addView(item, index)
            }
        }
    }

    /**
     * Places each child in a three-column grid, or in two columns when there are exactly four
     * children. Example: in three columns, child 4 sits at row 1, column 1, so its left edge is
     * paddingLeft + one spacing + one cell width.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        var i = 0
        val len = childCount
        while (i < len) {
            val childView = getChildAt(i)
            var row = i / 3
            var column = i % 3

            if (childCount == 4) {
                row = i / 2
                column = i % 2
            }

            val childLeft =
                paddingLeft + mHorizontalSpace * column + mImageWidth * column
            val childTop =
                paddingTop + mVerticalSpace * row + row * mImageHeight
            val childRight = childLeft + mImageWidth
            val childBottom = childTop + mImageHeight

            childView.layout(childLeft, childTop, childRight, childBottom)
            // Stops once as many children as there are pictures have been placed.
            if (++i >= mImageUrls?.size.orDef()) {
                break
            }
        }
    }

    /**
     * Builds one clickable image sized to the current cell, with rounded corners only when a
     * radius is set. The thumbnail URL's extension, matched case-insensitively, selects GIF, WebP
     * or SVGA decoding.
     */
    private fun createImageView(index: Int, picInfo: PicInfo): RCImageView {
        val imageView = RCImageView(context)
        val params = LayoutParams(mImageWidth, mImageHeight)
        imageView.layoutParams = params
        if (mRadius != 0) {
            imageView.setRadius(mRadius)
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.loadImage(picInfo.thumbUrl) {
            this.placeholder(R.drawable.bg_nine_image_view)
            val isGif = picInfo.thumbUrl?.lowercase(Locale.getDefault())
                ?.contains(".gif").orDef()
            val isWebp = picInfo.thumbUrl?.lowercase(Locale.getDefault())
                ?.contains(".webp").orDef()
            val isSvga = picInfo.thumbUrl?.lowercase(Locale.getDefault())?.contains(".svga")
                .orDef()
            if (isGif) this.asGif()
            if (isWebp) this.webpGif()
            if (isSvga) this.asSvga()
        }
        // Reports the index captured at creation together with a copy of all pictures, then
        // records the click for tracking.
        imageView.setOnClickListener { view ->
            onClickItemListener?.onClick(index, mImageUrls?.toMutableList())
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        return imageView
    }

    /**
     * 设置数据
     */
    fun setImageUrls(imageUrls: Collection<PicInfo>) {
        mImageUrls = imageUrls.toTypedArray()
        if (!haveRule) {
            // Columns: 1 to 3 pictures fit in one row, 4 pictures make a 2x2 grid, and larger
            // counts use 3 columns.
            mColumns = if (imageUrls.size <= 3) {
                imageUrls.size
            } else {
                if (imageUrls.size == 4) 2 else 3
            }
        }
        if (mImageUrls?.size == 1) {
            // a single picture needs its real size before it can be laid out
            val picInfo = mImageUrls?.getOrNull(0)
            val immImageInfo = picInfo?.thumbUrl
            // Loads the single picture once to learn its intrinsic pixel size and stores it as
            // "width*height" on the PicInfo. It then lays out again so the single-picture branch
            // of setPerImageWidthHeight can use that size.
            context.loadImage(immImageInfo) {
                this.onDrawableSuccess {
                    val imageWidth = it.intrinsicWidth.toString()
                    val imageHeight = it.intrinsicHeight.toString()
                    picInfo?.size = "$imageWidth*$imageHeight"
                    this@NineImageLayout.requestLayout()
                }
            }
        }
        // Immediate layout request. A single picture that has no size yet is shown at
        // squareMaxSize until its drawable arrives.
        requestLayout()
    }

    fun interface OnClickItemListener {
        fun onClick(position: Int, url: List<PicInfo>?)
    }

    fun setOnClickItemListener(onClickItemListener: OnClickItemListener?) {
        this.onClickItemListener = onClickItemListener
    }

    /**
     * Sets mImageWidth and mImageHeight for one cell from the picture count. Only the
     * single-picture case looks at a picture's own dimensions.
     */
    private fun setPerImageWidthHeight(widthMeasureSpec: Int) {
        // Without a configured totalAvailableWidth, the pictures share the width that onMeasure
        // falls back to.
        val totalAvailableWidth = if (this.totalAvailableWidth > 0) this.totalAvailableWidth
            else getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        if (mImageUrls?.size.orDef() > 0) {
            when (mImageUrls?.size.orDef()) {
                1 -> {
                    val sizeString = mImageUrls?.getOrNull(0)?.size
                    if (sizeString.isNullOrEmpty()) {
                        mImageWidth = squareMaxSize
                        mImageHeight = squareMaxSize
                        return
                    }
                    try {
                        // Parses "width*height". A missing or non-numeric part throws, and the
                        // catch below then falls back to the square size.
                        val size = sizeString.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        mImageWidth = size[0].toInt()
                        mImageHeight = size[1].toInt()
                        if (mImageWidth > 0 && mImageHeight > 0) {
                            val multiple = (mImageHeight * 1.0f/mImageWidth)
                            // Ratios within 10% of 1 count as square. Example: 1000x1050 gives
                            // 1.05.
                            if (multiple < 1.1f && multiple > 0.9f) {
                                KLog.i(
                                    TAG,
                                    "正方形显示: width=" + mImageWidth + ",height=" + mImageHeight
                                )
                                //正方形
                                val picWidth = if (singlePicFillWidth) {
                                    totalAvailableWidth
                                } else {
                                    min(squareMaxSize, totalAvailableWidth)
                                }
                                mImageWidth = picWidth
                                mImageHeight = picWidth
                            } else if (mImageWidth > mImageHeight) {
                                //横图
                                val picWidth = if (singlePicFillWidth) {
                                    totalAvailableWidth
                                } else {
                                    min(maxHorizontalWidthSize, totalAvailableWidth)
                                }
                                // The height floor keeps the configured min-height to max-width
                                // proportion. Example: with the defaults and a 192dp width, a 4:1
                                // panorama (multiple 0.25, so 48dp tall) is raised to 150dp.
                                val minHeight =
                                    (picWidth * ((minHorizontalHeightSize * 1.0f) / maxHorizontalWidthSize)).toInt()
                                val picHeight = (picWidth * multiple).toInt()
                                mImageHeight = max(picHeight, minHeight)
                                mImageWidth = picWidth
                            } else {
                                //竖图
                                val picHeight = maxVerticalHeightSize
                                val minPicWidth = minVerticalWidthSize
                                // Tall pictures get a fixed height and a width derived from their
                                // aspect ratio. Example: a 1:2 picture at 192dp high gives 96dp
                                // wide, which the minimum width then raises to 150dp.
                                val picWidth = (picHeight / multiple).toInt()
                                if (singlePicFillWidth) {
                                    mImageHeight = picHeight
                                    if (picWidth < minPicWidth) {
                                        mImageWidth = minPicWidth
                                    } else if (picWidth > totalAvailableWidth) {
                                        //超过最大宽度
                                        mImageWidth = totalAvailableWidth
                                        // The width is clamped to the available width, and the
                                        // height is rescaled so the aspect ratio is kept.
                                        mImageHeight = (totalAvailableWidth * multiple).toInt()
                                    } else {
                                        //可以显示
                                        mImageWidth = picWidth
                                    }
                                } else {
                                    mImageWidth = max(picWidth, minPicWidth)
                                    mImageHeight = picHeight
                                }
                            }
                        } else { //异常或者空
                            // Zero or negative dimensions fall back to the square size.
                            val size = min(squareMaxSize, totalAvailableWidth)
                            mImageHeight = size
                            mImageWidth = size
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        val size = min(squareMaxSize, totalAvailableWidth)
                        mImageHeight = size
                        mImageWidth = size
                    }
                }

                2, 4 -> {
                    // Two equal cells per row with one gap between them, never smaller than
                    // DEFAULT_TWO_SIZE px. Example: 330 px wide with 10 px spacing gives 160.
                    val itemSize =
                        max((totalAvailableWidth - mHorizontalSpace) / 2, DEFAULT_TWO_SIZE)
                    mImageWidth = itemSize
                    mImageHeight = itemSize
                }

                3, 5, 6, 7, 8, 9 -> {
                    //保证一行至少显示3个,所以除以3
                    val size =
                        (totalAvailableWidth - mHorizontalSpace * 2) / 3
                    val itemSize = max(size, DEFAULT_SIZE)
                    mImageWidth = itemSize
                    mImageHeight = itemSize
                }

                else -> {
                    // More than nine pictures get the fixed default cell size.
                    mImageHeight = DEFAULT_SIZE
                    mImageWidth = DEFAULT_SIZE
                }
            }
        }
    }

    companion object {
        private const val TAG = "NineImageLayout"
        private const val DEFAULT_TWO_SIZE = 96
        private const val DEFAULT_SIZE = 75
    }

    /**
     * Reads only the XML attributes that are present, so each field keeps its default otherwise.
     * All values are pixel sizes except the ratio and the fill flag. The TypedArray is recycled
     * even if reading fails.
     */
    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.NineImageLayout)
            try {
                val n = a.indexCount
                for (i in 0 until n) {
                    val attr = a.getIndex(i)
                    when (attr) {
                        R.styleable.NineImageLayout_nineLayoutHorizontalSpace -> mHorizontalSpace =
                            a.getDimensionPixelSize(attr, mHorizontalSpace)

                        R.styleable.NineImageLayout_nineLayoutMaxHorizontalWidth -> maxHorizontalWidthSize =
                            a.getDimensionPixelSize(attr, maxHorizontalWidthSize)

                        R.styleable.NineImageLayout_nineLayoutMaxVerticalHeight -> maxVerticalHeightSize =
                            a.getDimensionPixelSize(attr, maxVerticalHeightSize)

                        R.styleable.NineImageLayout_nineLayoutMinHorizontalHeight -> minHorizontalHeightSize =
                            a.getDimensionPixelSize(attr, minHorizontalHeightSize)

                        R.styleable.NineImageLayout_nineLayoutMinVerticalWidth -> minVerticalWidthSize =
                            a.getDimensionPixelSize(attr, minVerticalWidthSize)

                        R.styleable.NineImageLayout_nineLayoutRadius -> mRadius =
                            a.getDimensionPixelSize(attr, mRadius)

                        R.styleable.NineImageLayout_nineLayoutRatio -> mRatio = a.getFloat(attr, mRatio)
                        R.styleable.NineImageLayout_nineLayoutSinglePicFillWidth -> singlePicFillWidth =
                            a.getBoolean(attr, false)

                        R.styleable.NineImageLayout_nineLayoutSquareMaxSize -> squareMaxSize =
                            a.getDimensionPixelSize(attr, squareMaxSize)

                        R.styleable.NineImageLayout_nineLayoutTotalAvailableWidth -> {
                            totalAvailableWidth = a.getDimensionPixelSize(attr, totalAvailableWidth)
                        }

                        R.styleable.NineImageLayout_nineLayoutVerticalSpace -> mVerticalSpace =
                            a.getDimensionPixelSize(attr, mVerticalSpace)

                        else -> {}
                    }
                }
            } finally {
                a.recycle()
            }
        }
    }
}
