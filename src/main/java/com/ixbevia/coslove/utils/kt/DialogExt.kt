/*
 * Three extension functions set up a nullable dialog Window, and each does nothing when the
 * receiver is null. Each applies the same attribute steps (gravity, cutout mode from API 28,
 * enter/exit animation), then sets background, dim, padding, size and full-screen layout flags.
 * The centered variant colors the background and turns dimming off. The two bottom variants dim by
 * a given amount and differ in height.
 */
package com.ixbevia.coslove.utils.kt

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import com.ixbevia.coslove.R

/**
 *
 * Dialog通用设置， 完全覆盖布局
 *
 * @receiver Window
 * @param bgColor String 颜色值#B3000000
 */
fun Window?.setUpDialogWindow(
  bgColor: String? = "#B3000000"
) {
  this?.apply {
    // The params are edited in place and then assigned back, so the window applies the new
    // gravity, cutout mode and animation.
    attributes = attributes.apply {
      gravity = Gravity.CENTER

      // 适配刘海屏
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Short-edges mode lets content extend into a display cutout; the constant only exists
        // from API 28, hence the version check.
        layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
      }
      windowAnimations = R.anim.dialog_alpha_anim // 添加动画
    }
    // A null or empty color gives a transparent background. Any other string goes to
    // Color.parseColor, which throws IllegalArgumentException if it cannot parse it.
    if (bgColor.isNullOrEmpty()) {
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    } else {
      setBackgroundDrawable(ColorDrawable(Color.parseColor(bgColor)))
    }
    // With dimming at zero, only the background drawable shades what lies behind the dialog.
    setDimAmount(0f)
    // 完全覆盖
    decorView.setPadding(0, 0, 0, 0)
    // Zero decor padding plus MATCH_PARENT on both axes makes the content fill the screen instead
    // of sitting in the default inset dialog frame.
    setLayout(MATCH_PARENT, MATCH_PARENT)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // These flags let the layout reach under the system bars while keeping its insets stable when
    // bar visibility changes.
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
  }
}


/**
 *
 * BottomDialog通用设置， 完全覆盖布局
 *
 * @receiver Window
 * @param dimAmount Float 背景透明度
 */
fun Window?.setUpBottomDialogWindow(
  dimAmount: Float = 0.5f
) {
  this?.apply {
    attributes = attributes.apply {
      gravity = Gravity.BOTTOM

      // 适配刘海屏
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
      }
      windowAnimations = R.anim.dialog_alpha_anim // 添加动画
    }
    // No background is set here, so the theme's window background stays. 0 means no dimming and 1
    // fully dark; the default 0.5 darkens at half strength.
    setDimAmount(dimAmount)
    // 完全覆盖
    decorView.setPadding(0, 0, 0, 0)
    setLayout(MATCH_PARENT, MATCH_PARENT)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
  }
}

/**
 *
 * BottomDialog通用设置，跟随内容自适应高度
 *
 * @receiver Window
 * @param dimAmount Float 背景透明度
 */
fun Window?.setUpBottomDialogWindowWarpHeight(
  dimAmount: Float = 0.5f
) {
  this?.apply {
    attributes = attributes.apply {
      gravity = Gravity.BOTTOM

      // 适配刘海屏
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
      }
      windowAnimations = R.anim.dialog_alpha_anim // 添加动画
    }
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setDimAmount(dimAmount)
    decorView.setPadding(0, 0, 0, 0)
    // WRAP_CONTENT height with BOTTOM gravity pins a content-sized panel to the bottom edge.
    setLayout(MATCH_PARENT, WRAP_CONTENT)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
  }
}
