/*
 * Shows an avatar image centred inside a square frame image, and the frame can be a plain picture,
 * a GIF or an SVGA animation. onMeasure sizes the avatar child to avatarRatio of the square side
 * and onLayout centres it. updateAvatarSize applies the same sizing directly when the ratio or the
 * images change after the view has been laid out. Frame loading goes through setFrameUrl, which
 * calls reset first and then picks a loader by file extension. The isPlaying flag is written by
 * the SVGA callback, by setFrameUrl, by stopAnimation and by reset.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.ixbevia.coslove.R
import com.teltevia.glidedslib.loadImage
import com.opensource.svgaplayer.SVGACallback
import kotlin.math.min

/**
 * 描述：头像框
 */
class AvatarFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * With 0.8 the avatar takes 80% of the square side, which leaves a 10% margin on each side
         * for the frame; this value is also the fallback when the attribute is absent.
         */
        private const val DEFAULT_AVATAR_RATIO = 0.8f
        private const val DEFAULT_CORNER_RADIUS = 0f
    }

    /** 头像图片视图 */
    private val avatarImageView: SquareImageView
    /** 框视图 */
    private val frameImageView: SquareSvgaImageView

    /** 头像URL */
    private var avatarUrl: Any? = null
    /** 头像框URL */
    private var frameUrl: String? = null
    /** 头像占控件的比例 */
    private var avatarRatio: Float = DEFAULT_AVATAR_RATIO
    /** 是否圆形 */
    private var isCircle = true
    /** 圆角半径 */
    private var cornerRadius = DEFAULT_CORNER_RADIUS
    /** svga是否位于列表中 */
    private var isSvgaInList = false
    /** 是否正在播放动画 */
    private var isPlaying = false

    init {
        // 创建头像视图
        avatarImageView = SquareImageView(context).apply {
            // The avatar starts at 0x0, and its real size is set in onMeasure or updateAvatarSize
            // once the side length is known.
            layoutParams = LayoutParams(0, 0).apply {
                gravity = Gravity.CENTER
            }
        }
        addView(avatarImageView)

        // 创建框视图 - 使用SquareSvgaImageView
        val svgaCallback = object : SVGACallback {
            // isPlaying stays true while step or repeat events arrive, and turns false when the
            // animation finishes or pauses.
            override fun onFinished() {
                isPlaying = false
            }

            override fun onPause() {
                isPlaying = false
            }

            override fun onRepeat() {
                isPlaying = true
            }

            override fun onStep(frame: Int, percentage: Double) {
                isPlaying = true
            }
        }

        // The frame fills the whole view and draws over the avatar because it is added after it.
        frameImageView = SquareSvgaImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
            // 设置 SVGA 回调
            callback = svgaCallback
        }
        addView(frameImageView)

        // 处理自定义属性（按 R.styleable.AvatarFrameView 中的索引读取）
        attrs?.let {
            // Attributes are read by fixed index: 0 ratio, 1 avatar URL, 2 corner radius, 3 frame
            // URL, 4 circle flag, 5 in-list flag. The flags and ratio are read before the URLs so
            // that loadAvatar and setFrameUrl already see them.
            val a = context.obtainStyledAttributes(it, R.styleable.AvatarFrameView)
            try {
                avatarRatio = a.getFloat(0, DEFAULT_AVATAR_RATIO)
                isCircle = a.getBoolean(4, true)
                cornerRadius = a.getDimension(2, DEFAULT_CORNER_RADIUS)
                isSvgaInList = a.getBoolean(5, false)
                
                // Width is still 0 here, so updateAvatarSize returns early and onMeasure and
                // onLayout apply the avatar size later.
                a.getString(1)?.let { url ->
                    setAvatarUrl(url)
                }
                
                a.getString(3)?.let { url ->
                    setFrameUrl(url)
                }
            } finally {
                // Recycling inside finally returns the typed array even if one of the reads
                // throws.
                a.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 确保视图始终是正方形
        val size = min(measuredWidth, measuredHeight)
        // Forces a square from the smaller side. For example, a 100x120 measurement gives a
        // 100x100 view, and with ratio 0.8 the avatar becomes 80x80.
        setMeasuredDimension(size, size)

        // 计算头像的实际尺寸
        val avatarSize = (size * avatarRatio).toInt()

        // 设置头像的大小
        val avatarParams = avatarImageView.layoutParams as LayoutParams
        // Writing the size into the params lets later layout passes keep the avatar at the
        // computed size.
        avatarParams.width = avatarSize
        avatarParams.height = avatarSize

        // 测量子视图
        avatarImageView.measure(
            MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // super lays out the children from their params, and the avatar is then placed again
        // explicitly at the centre.
        super.onLayout(changed, left, top, right, bottom)

        val size = min(width, height)

        // 计算布局参数
        val avatarSize = (size * avatarRatio).toInt()
        // The offset centres the avatar: a side of 100 with an 80 avatar gives offset 10, so the
        // bounds run from 10 to 90 on both axes.
        val offset = (size - avatarSize) / 2

        // 布局头像
        avatarImageView.layout(
            offset,
            offset,
            offset + avatarSize,
            offset + avatarSize
        )
    }

    /**
     * 设置头像URL
     */
    fun setAvatarUrl(url: Any?) {
        // The comparison uses ==, so an equal string or equal object skips the reload, and passing
        // null when the value is already null returns without touching the image.
        if (url == avatarUrl) return    // url未变化时不重新加载
        avatarUrl = url
        // 确保头像尺寸正确
        updateAvatarSize()
        loadAvatar()
    }

    private fun loadAvatar() {
        avatarUrl?.let { url ->
            avatarImageView.loadImage(url) {
                // A circle crop wins over the corner radius. The radius is used only when isCircle
                // is false and the radius is positive; otherwise no shape option is set.
                if (isCircle) {
                    circleCrop()
                } else if (cornerRadius > 0) {
                    roundAngle(cornerRadius)
                }
            }
        }
    }

    /**
     * 设置头像占视图大小的比例
     */
    fun setAvatarRatio(ratio: Float): AvatarFrameView {
        // The new ratio takes effect at once if the view is already laid out, or else at the next
        // measure; the method returns this so calls can be chained.
        avatarRatio = ratio
        updateAvatarSize()
        return this
    }

    /**
     * 更新头像尺寸，确保比例和圆形裁剪正确
     */
    private fun updateAvatarSize() {
        // Before the first layout the side length is unknown, so nothing is done; onMeasure and
        // onLayout cover that case.
        if (width <= 0 || height <= 0) return
        
        val size = min(width, height)
        val avatarSize = (size * avatarRatio).toInt()
        
        // 更新头像尺寸
        val avatarParams = avatarImageView.layoutParams as LayoutParams
        avatarParams.width = avatarSize
        avatarParams.height = avatarSize
        
        // 强制更新布局
        avatarImageView.layoutParams = avatarParams
        // Measuring and laying out the child directly makes the new size visible without waiting
        // for a pass of the parent.
        avatarImageView.measure(
            MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY)
        )
        
        // 重新布局
        val offset = (size - avatarSize) / 2
        avatarImageView.layout(
            offset,
            offset,
            offset + avatarSize,
            offset + avatarSize
        )
    }

    /**
     * 设置框的URL
     */
    fun setFrameUrl(url: String?): AvatarFrameView {
        // 重置svga状态
        reset()
        // frameUrl is assigned after reset because reset sets it to null.
        frameUrl = url
        
        if (url != null) {
            // This undoes the GONE that reset just set.
            frameImageView.visibility = VISIBLE
            when {
                // The extension match ignores case, so ".GIF" also takes this branch. A URL with
                // text after the extension, such as a query string, matches neither test and falls
                // to the plain-image branch.
                url.endsWith(".gif", ignoreCase = true) -> {
                    frameImageView.loadImage(url) {
                        asGif()
                    }
                }
                url.endsWith(".svga", ignoreCase = true) -> {
                    // setInList is called only when the flag is true, so a false value leaves the
                    // view's list mode untouched.
                    if (isSvgaInList) {
                        // 列表中的SVGA设置列表模式
                        frameImageView.setInList(isSvgaInList)
                    }
                    frameImageView.loadImage(url){
                        asSvga()
                        // isPlaying is set inside the block passed to loadImage, next to asSvga,
                        // rather than waiting for a callback step.
                        isPlaying = true
                    }
                }
                else -> {
                    // 普通图片
                    frameImageView.loadImage(url)
                }
            }
        } else {
            frameImageView.visibility = GONE
            isPlaying = false
        }

        updateAvatarSize()
        return this
    }

    fun stopAnimation() {
        // The method acts only while the frame is visible. reset calls it before hiding the frame,
        // which is why that order matters there.
        if (frameImageView.visibility == VISIBLE) {
            frameImageView.stopAnimation()
            isPlaying = false
        }
    }

    /**
     * 重置视图状态
     */
    fun reset() {
        // 停止所有动画
        stopAnimation()

        // 清除URL
        frameUrl = null

        // 隐藏框图
        frameImageView.visibility = GONE
        // Both the drawable and the resource are cleared, so a reused view does not briefly show
        // the previous frame.
        frameImageView.setImageDrawable(null)
        frameImageView.setImageResource(0)

        // 重置状态
        isPlaying = false

        // 更新尺寸
        updateAvatarSize()
    }
}
