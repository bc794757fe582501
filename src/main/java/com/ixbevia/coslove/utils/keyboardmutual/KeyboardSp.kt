package com.ixbevia.coslove.utils.keyboardmutual

import android.content.Context
import android.content.SharedPreferences
import com.ixbevia.lib.common.utils.AppUtils

/**
 * Remembers the last keyboard height measured by [KeyboardMutual], so panels that take the
 * keyboard's place can use its size before the keyboard has been shown in this process.
 */
object KeyboardSp {
    private const val SP_NAME = "keyboard_mutual"
    private const val KEY_LAST_HEIGHT = "last_height"

    /**
     * Used until a keyboard height has been measured once.
     */
    private const val DEFAULT_HEIGHT_DP = 280

    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    private val sp: SharedPreferences?
        get() = (context ?: AppUtils.getContext())?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * The last measured keyboard height in pixels, or a 280dp default when none was measured.
     * Values of zero or less are not stored.
     */
    @JvmStatic
    var lastHeight: Int
        get() {
            val stored = sp?.getInt(KEY_LAST_HEIGHT, 0) ?: 0
            if (stored > 0) return stored
            val density = (context ?: AppUtils.getContext())?.resources?.displayMetrics?.density ?: 3f
            return (DEFAULT_HEIGHT_DP * density + 0.5f).toInt()
        }
        set(value) {
            if (value > 0) sp?.edit()?.putInt(KEY_LAST_HEIGHT, value)?.apply()
        }
}
