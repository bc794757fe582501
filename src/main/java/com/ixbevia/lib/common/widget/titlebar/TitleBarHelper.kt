/*
 * Builds a TitleBarConfig either from the TitleBar XML attributes or by copying a ToolbarConfig
 * through extension getters, and provides setters that push single config values onto title bar
 * views. All setters follow one rule: a null argument leaves the view untouched, so applying a
 * config with null fields keeps what the layout already shows. Nothing is stored; every member is
 * a function on the companion object.
 */
package com.ixbevia.lib.common.widget.titlebar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.ixbevia.lib.common.R
import com.ixbevia.lib.common.ui.delegate.getBackDrawable
import com.ixbevia.lib.common.ui.delegate.getBackIcon
import com.ixbevia.lib.common.ui.delegate.getBackVisible
import com.ixbevia.lib.common.ui.delegate.getBackgroundColor
import com.ixbevia.lib.common.ui.delegate.getBackgroundResource
import com.ixbevia.lib.common.ui.delegate.getCloseDrawable
import com.ixbevia.lib.common.ui.delegate.getCloseIcon
import com.ixbevia.lib.common.ui.delegate.getCloseVisible
import com.ixbevia.lib.common.ui.delegate.getContainerHeight
import com.ixbevia.lib.common.ui.delegate.getExpandStatusBar
import com.ixbevia.lib.common.ui.delegate.getIconSize
import com.ixbevia.lib.common.ui.delegate.getRightDrawable
import com.ixbevia.lib.common.ui.delegate.getRightDrawableSize
import com.ixbevia.lib.common.ui.delegate.getRightTextColor
import com.ixbevia.lib.common.ui.delegate.getRightTextSize
import com.ixbevia.lib.common.ui.delegate.getRightViewMarginRight
import com.ixbevia.lib.common.ui.delegate.getRightVisible
import com.ixbevia.lib.common.ui.delegate.getTitleBold
import com.ixbevia.lib.common.ui.delegate.getTitleTextColor
import com.ixbevia.lib.common.ui.delegate.getTitleTextSize
import com.ixbevia.lib.common.ui.delegate.getVisible
import com.dylanc.loadingstateview.ToolbarConfig

class TitleBarHelper {

    companion object {

        /**
         * Starts from a fresh TitleBarConfig and overwrites only the fields whose attributes are
         * present, so TitleBarConfig's own defaults survive for anything the XML omits; with null
         * attrs only theme values are read.
         */
        fun getConfigByAttr(context: Context, attrs: AttributeSet?): TitleBarConfig {
            val config = TitleBarConfig()
            val typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.TitleBar)

            // getDimensionPixelSize returns the -1 default when the attribute is absent, and that
            // case leaves the config field untouched.
            val containerHeight = typedArray.getDimensionPixelSize(
                    R.styleable.TitleBar_container_height, -1
            )
            if (containerHeight != -1) {
                config.containerHeight = containerHeight
            }

            val iconSize =
                    typedArray.getDimensionPixelSize(R.styleable.TitleBar_icon_size, -1)
            if (iconSize != -1) {
                config.iconSize = iconSize
            }

            // Text sizes use getDimension, which keeps fractional pixels (17sp at scaled density
            // 2.625 gives 44.625f), while icon and drawable sizes are rounded to whole pixels.
            val titleTextSize =
                    typedArray.getDimension(R.styleable.TitleBar_title_textSize, -1f)
            if (titleTextSize != -1f) {
                config.titleTextSize = titleTextSize
            }

            val rightDrawableSize = typedArray.getDimensionPixelSize(
                    R.styleable.TitleBar_right_drawableSize, -1
            )
            if (rightDrawableSize != -1) {
                config.rightDrawableSize = rightDrawableSize
            }

            val rightTextSize =
                    typedArray.getDimension(R.styleable.TitleBar_right_textSize, -1f)
            if (rightTextSize != -1f) {
                config.rightTextSize = rightTextSize
            }

            // A null ColorStateList means the attribute is missing, so the config keeps its
            // existing color.
            val titleColorList =
                    typedArray.getColorStateList(R.styleable.TitleBar_title_color)
            if (titleColorList != null) {
                config.titleColorList = titleColorList
            }

            val rightColorList =
                    typedArray.getColorStateList(R.styleable.TitleBar_right_color)
            if (rightColorList != null) {
                config.rightColorList = rightColorList
            }

            // Unlike the fields above, these flags are always assigned: a missing attribute makes
            // back, close and right hidden, status-bar expansion off and the title bold, whatever
            // TitleBarConfig's defaults are.
            config.backVisible = typedArray.getBoolean(R.styleable.TitleBar_back_visible, false)
            config.closeVisible = typedArray.getBoolean(R.styleable.TitleBar_close_visible, false)
            config.rightVisible = typedArray.getBoolean(R.styleable.TitleBar_right_visible, false)
            config.titleBold = typedArray.getBoolean(R.styleable.TitleBar_title_bold, true)
            config.expandStatusBar = typedArray.getBoolean(R.styleable.TitleBar_expand_statusBar, false)

            // getResourceId returns -1 when the attribute is absent or not a resource reference,
            // so only a real drawable ID replaces the default icon.
            val backIcon =
                    typedArray.getResourceId(R.styleable.TitleBar_back_icon, -1)
            if (backIcon != -1) {
                config.backIcon = backIcon
            }
            val closeIcon =
                    typedArray.getResourceId(R.styleable.TitleBar_close_icon, -1)
            if (closeIcon != -1) {
                config.closeIcon = closeIcon
            }
            // Must follow the last attribute read; any new read belongs above it.
            typedArray.recycle()
            return config
        }

        /**
         * Assigns every field unconditionally with no -1 or null check, so the result carries
         * whatever the ToolbarConfig getters return rather than TitleBarConfig's defaults; title
         * and rightText are plain properties.
         */
        fun convert2Config(config: ToolbarConfig): TitleBarConfig {
            val barConfig = TitleBarConfig()
            barConfig.containerHeight = config.getContainerHeight()
            barConfig.iconSize = config.getIconSize()
            barConfig.titleTextSize = config.getTitleTextSize()
            barConfig.rightDrawableSize = config.getRightDrawableSize()
            barConfig.rightTextSize = config.getRightTextSize()
            barConfig.titleTextColor = config.getTitleTextColor()
            barConfig.rightTextColor = config.getRightTextColor()
            barConfig.backIcon = config.getBackIcon()
            barConfig.closeIcon = config.getCloseIcon()
            barConfig.backDrawable = config.getBackDrawable()
            barConfig.closeDrawable = config.getCloseDrawable()
            barConfig.rightDrawable = config.getRightDrawable()
            barConfig.backVisible = config.getBackVisible()
            barConfig.closeVisible = config.getCloseVisible()
            barConfig.rightVisible = config.getRightVisible()
            barConfig.titleBold = config.getTitleBold()
            barConfig.expandStatusBar = config.getExpandStatusBar()
            barConfig.visible = config.getVisible()
            barConfig.title = config.title
            barConfig.rightText = config.rightText
            barConfig.backgroundResource = config.getBackgroundResource()
            barConfig.backgroundColor = config.getBackgroundColor()
            barConfig.rightViewMarginRight = config.getRightViewMarginRight()
            return barConfig
        }

        /**
         * The Int goes to TextView.setTextColor(int), which takes a packed ARGB color value, not a
         * resource ID; the overload below keeps per-state colors.
         */
        fun setTextColor(textView: TextView, colorResId: Int?) {
            if (colorResId != null) {
                textView.setTextColor(colorResId)
            }
        }

        fun setTextColor(textView: TextView, color: ColorStateList?) {
            if (color != null) {
                textView.setTextColor(color)
            }
        }

        /**
         * Applied in raw pixels, matching the values getDimension produces, so no further sp
         * scaling happens here.
         */
        fun setTextSize(textView: TextView, textSize: Float?) {
            if (textSize != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }

        /**
         * false sets Typeface.DEFAULT, replacing any typeface set earlier on the view; null leaves
         * it as is.
         */
        fun setTextBold(textView: TextView, bold: Boolean?) {
            if (bold != null) {
                textView.typeface = if (bold) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
            }
        }

        fun setText(textView: TextView, text: String?) {
            if (text != null) {
                textView.text = text
            }
        }

        fun setImage(imageView: ImageView, @DrawableRes resId: Int?) {
            if (resId != null) {
                imageView.setImageResource(resId)
            }
        }

        fun setImage(imageView: ImageView, drawable: Drawable?) {
            if (drawable != null) {
                imageView.setImageDrawable(drawable)
            }
        }

        /**
         * false maps to GONE, not INVISIBLE, so a hidden view also gives up its layout space.
         */
        fun setVisible(view: View, visible: Boolean?) {
            if (visible != null) {
                view.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        /**
         * Writes into the existing layout params, so the view must already have them or this
         * throws; size 96 makes a 96 by 96 pixel square.
         */
        fun setSize(view: View, size: Int?) {
            if (size != null) {
                val layoutParams = view.layoutParams
                layoutParams.width = size
                layoutParams.height = size
            }
        }
    }
}
