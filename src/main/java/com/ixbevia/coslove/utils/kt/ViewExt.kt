/*
 * Extension and factory helpers for Android views: hit-testing a touch against a view's screen
 * rectangle, editing margins and visibility, inflating layouts, building LinearLayout, TextView
 * and ImageView objects in code, fitting an image with a matrix, dismissing the keyboard,
 * reflective view binding, widening touch areas and loading medal icons. Most functions stand
 * alone. removeFocusAndHideKeyboard relies on isPointInsideView, the vertical and horizontal
 * builders delegate to linearLayout, and the size presets all go through size. Each margin helper
 * acts only when layoutParams is a MarginLayoutParams and silently does nothing otherwise.
 */
package com.ixbevia.coslove.utils.kt

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.utils.KeyboardUtils
import com.teltevia.glidedslib.loadImage
import com.opensource.svgaplayer.SVGAImageView

fun View.isPointInsideView(event: MotionEvent): Boolean {
    val x = event.x
    val y = event.y
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    val viewX = location[0]
    val viewY = location[1]
    val viewWidth = this.width
    val viewHeight = this.height
    // Edges are inclusive. For example, a view at screen (100, 200) sized 50x40 accepts x in
    // 100..150 and y in 200..240.
    return x >= viewX && x <= (viewX + viewWidth) && y >= viewY && y <= (viewY + viewHeight)
}

fun EditText.getTextOrHint(): String {
    val contentStr = this.text.toString().trim()
    // Whitespace-only text counts as empty, so the hint is returned instead.
    return if (contentStr.isNotEmpty()) contentStr else this.hint.toString()
}

fun View.setMargins(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    requestLayout: Boolean = false
) {
    val lp = layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        lp.setMargins(left, top, right, bottom)
        // Margins are changed in place; a new layout is requested only when the caller asks for
        // it.
        if (requestLayout) {
            requestLayout()
        }
    }
}

fun View.setMarginTop(top: Int = 0) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        topMargin = top
        // Inside apply this name resolves to View.layoutParams, so the params are assigned back
        // through the view's setter.
        layoutParams = this
    }
}

fun View.setMarginTopAndResetLp(top: Int = 0) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        topMargin = top
        layoutParams = this
    }
}

fun View.getMarginTop(): Int {
    return (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
}

fun View.setMarginBottom(bottom: Int = 0) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        bottomMargin = bottom
    }
}

fun View.setMarginLeft(left: Int = 0) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        leftMargin = left
    }
}

fun View.setMarginStart(start: Int = 0) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        marginStart = start
    }
}

fun View.setMarginEnd(end: Int = 0) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        marginEnd = end
    }
}

/**
 * apply returns the receiver Boolean so calls can chain; null entries are skipped, true maps to
 * VISIBLE and false to GONE.
 */
fun <T : View> Boolean.visibleArrayNull(views: Array<T?>) = apply {
    views.forEach {
        it?.visibility = if (this) View.VISIBLE else View.GONE
    }
}

fun <T : View> Boolean.visibleArray(views: Array<T>) = apply {
    views.forEach {
        it.visibility = if (this) View.VISIBLE else View.GONE
    }
}

fun Boolean.visible(vararg views: View?) = apply {
    views.forEach {
        it?.visibility = if (this) View.VISIBLE else View.GONE
    }
}

fun Boolean.invisible(vararg views: View?) = apply {
    views.forEach {
        // Unlike visible, true hides here, using INVISIBLE so the view keeps its space; false
        // shows.
        if (this) it?.visibility = View.INVISIBLE else it?.visibility = View.VISIBLE
    }
}

/**
 * The JvmName gives Java callers a name distinct from the Boolean.visible extension.
 */
@JvmName("visibleOf")
fun visible(show: Boolean, vararg views: View?) = show.visible(*views)

@JvmName("invisibleOf")
fun invisible(hide: Boolean, vararg views: View?) = hide.invisible(*views)

/**
 * 为View设置是否显示
 */
inline fun View.isVisibleBy(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}

fun Int.inflate(context: Context?, root: ViewGroup? = null, attachToRoot: Boolean = false): View {
    // The receiver Int is the layout resource id to inflate.
    return LayoutInflater.from(context).inflate(this, root, attachToRoot)
}

fun <T> ViewGroup.inflate(@LayoutRes res: Int, root: ViewGroup? = this): T {
    // The cast to T is unchecked, so a wrong T fails only where the result is used; with
    // attachToRoot false, root only supplies layout params.
    return LayoutInflater.from(context).inflate(res, root, false) as T
}

fun RelativeLayout.LayoutParams.addRules(vararg rule: Pair<Int, Int>) {
    rule.forEach {
        addRule(it.first, it.second)
    }
}

fun RelativeLayout.LayoutParams.removeRules(vararg rule: Int) {
    rule.forEach {
        removeRule(it)
    }
}

fun linearLayout(
    context: Context,
    initJob: (LinearLayout.() -> Unit) = {},
    vararg childView: () -> View = arrayOf({ LinearLayout(context) })
): LinearLayout {
    // initJob runs before the children are added and before the vertical or horizontal wrappers
    // set orientation, so an orientation set inside initJob is overwritten by those wrappers.
    val root = LinearLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        initJob()
    }
    // The default childView adds one empty LinearLayout as the only child.
    childView.forEach { viewBolck ->
        root.addView(viewBolck())
    }
    return root
}

fun verticalLinearLayout(
    context: Context,
    initJob: (LinearLayout.() -> Unit) = {},
    vararg childView: () -> View = arrayOf({ LinearLayout(context) })
): LinearLayout {
    return linearLayout(context, initJob, *childView).apply {
        orientation = LinearLayout.VERTICAL
    }
}

fun horizontalLinearLayout(
    context: Context,
    initJob: (LinearLayout.() -> Unit) = {},
    vararg childView: () -> View = arrayOf({ LinearLayout(context) })
): LinearLayout {
    return linearLayout(context, initJob, *childView).apply {
        orientation = LinearLayout.HORIZONTAL
    }
}


/**
 * Every size preset below returns LinearLayout.LayoutParams, suited to children of a LinearLayout.
 */
fun size(width: Int, height: Int): LinearLayout.LayoutParams {
    return LinearLayout.LayoutParams(
        width,
        height
    )
}

fun fillMaxSize(): LinearLayout.LayoutParams {
    return size(MATCH_PARENT, MATCH_PARENT)
}

fun fillMaxHeight(): LinearLayout.LayoutParams {
    return size(WRAP_CONTENT, MATCH_PARENT)
}

fun fillMaxWidth(): LinearLayout.LayoutParams {
    return size(MATCH_PARENT, WRAP_CONTENT)
}

fun wrapSize(): LinearLayout.LayoutParams {
    return size(WRAP_CONTENT, WRAP_CONTENT)
}

fun text(context: Context, initJob: (TextView.() -> Unit) = {}): TextView {
    return TextView(context).apply {
        initJob()
    }
}

fun image(context: Context, initJob: (ImageView.() -> Unit) = {}): ImageView {
    return ImageView(context).apply {
        initJob()
    }
}

/**
 * 固定ImageView头部在限定的数值上;
 * 插图
 *
 * @param top 数值
 */
fun ImageView.fixStartMarginTop(top: Float) {
    // Without a drawable there is nothing to size, so the current matrix is left alone.
    if (drawable == null) {
        return
    }
    val matrix = Matrix()

    // 拿到drawable的宽高
    val dwidth: Int = drawable.intrinsicWidth
    val dheight: Int = drawable.intrinsicHeight
    val vwidth = width
    // Before layout, width and height are 0, which yields a scale of 0.
    val vheight = height
    // 记录放大缩小的比例
    var scale: Float
    // 添加到matrix中的偏移值
    var dx = 0f
    // 判断宽高比例
    if (vheight * dwidth > vwidth * dheight) {
        scale = vheight.toFloat() / dheight.toFloat()

        // 居中模式，计算偏移
        dx = (vwidth - dwidth * scale) * 0.5f
    } else {
        scale = vwidth.toFloat() / dwidth
    }
    // 设置缩放倍数
    matrix.setScale(scale, scale)
    // 设置平移偏移量
    matrix.postTranslate((dx + 0.5f), top)

    // ImageView applies imageMatrix only in MATRIX scale type.
    scaleType = ImageView.ScaleType.MATRIX
    imageMatrix = matrix

}


fun EditText.removeTextWatcherInTag() {
    val textWatcher = tag
    // The tag is removed only when it holds a TextWatcher; clearing it makes a repeat call do
    // nothing.
    if (textWatcher is TextWatcher) {
        this.removeTextChangedListener(textWatcher)
        tag = null
    }
}

fun EditText.removeFocusAndHideKeyboard(context: Context, event: MotionEvent) {
    // The keyboard is hidden and focus cleared only when the touch falls outside this field.
    if (!isPointInsideView(event)) {
        KeyboardUtils.hideSoftInput(context, this)
        clearFocus()
    }
}

inline fun <reified B : ViewBinding> View.getBinding(): B {
    // bind is a static method of the generated binding class, so it is invoked with a null
    // receiver.
    return B::class.java.getMethod("bind", View::class.java).invoke(null, this) as B
}

// 增大可触摸区域
fun View.expandTouchView(expandSize: Int = 10.dp2px) {
    // 找到父布局
    val parentView = parent as? View
    // Posting to the parent defers the work until after layout, so getHitRect returns real bounds.
    parentView?.post {
        // 创建一个新的Rect对象来存储当前View的可触摸区域
        val rect = Rect()
        // 获取当前View的可触摸区域
        getHitRect(rect)
        // 在原有基础上增加触摸区域
        rect.left -= expandSize
        rect.top -= expandSize
        rect.right += expandSize
        // Each side grows by expandSize, so a 48x48 view becomes 68x68 with the default 10 dp
        // converted to pixels.
        rect.bottom += expandSize
        // 设置新的可触摸区域
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

fun SVGAImageView.setUpMedal(
    url: String?,
    memberId: String?,
    type: String = "3",
) {
    val iconUrl = url ?: ""
    // Extensions are matched case-insensitively; a null url becomes an empty string and takes the
    // plain loadImage path.
    if (iconUrl.endsWith(".gif", true)) {
        loadImage(iconUrl) { asGif() }
    } else if (iconUrl.endsWith(".svga", true)) {
        loadImage(iconUrl) { asSvga() }
    } else {
        loadImage(iconUrl)
    }
    setOnClickListener {
        // Clicking opens the DRESS_MALL web page with memberId and type passed as parameters.
        WebUrl.DRESS_MALL.webParams("memberId", memberId).webParams("type", type).navToWebPager()
    }
}
