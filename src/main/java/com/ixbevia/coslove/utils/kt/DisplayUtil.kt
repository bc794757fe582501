/*
 * Reads the system display metrics once and caches them for later calls.
 */
package com.ixbevia.coslove.utils.kt

import android.content.res.Resources
import android.util.DisplayMetrics

object DisplayUtil {
  private var displayMetrics: DisplayMetrics? = null

  @JvmStatic
  fun getDisplayMetrics(): DisplayMetrics {
    if (displayMetrics == null) {
      // Resources.getSystem() needs no Context.
      displayMetrics = Resources.getSystem().displayMetrics
    }
    return displayMetrics!!
  }
}
