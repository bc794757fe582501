/*
 * Hands out typefaces by font file name and keeps each one that loads in a single map, keyed by
 * the file name or the asset path. The number getters try the downloaded file first and then the
 * bundled asset, while the serif getter has no fallback. Both loaders synchronize on the object,
 * so concurrent callers share one Typeface per key. Failures are logged and not cached, so a later
 * call tries again, for example once the download has finished.
 */
package com.ixbevia.coslove.widget

import android.graphics.Typeface
import com.ixbevia.coslove.manager.OnlineResourceManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.lib.common.utils.AppUtils
import java.io.File

/**
 * Typefaces of the app's custom fonts, loaded once. The fonts are online resources downloaded by
 * [OnlineResourceManager]; until a number font is downloaded the bundled fallback
 * `fonts/FinancialNumber.ttf` is used, and null means the default typeface.
 */
object FontCache {
    private const val TAG = "FontCache"
    private const val NUMBER_FALLBACK_ASSET = "fonts/FinancialNumber.ttf"

    /**
     * Keys are online file names plus the asset path, so the fallback asset is loaded once and
     * shared by all six number weights.
     */
    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    fun getSourceHanSerifCNMedium(): Typeface? = fromOnline("SourceHanSerifCN-Medium.otf")

    /**
     * The same as [getSourceHanSerifCNMedium], in property form.
     */
    val sourceHanSerifCNMedium: Typeface?
        @JvmName("sourceHanSerifCNMedium") get() = getSourceHanSerifCNMedium()

    @JvmStatic
    fun getFinancialNumberMedium(): Typeface? = numberFont("FinancialNumber-Medium.ttf")

    @JvmStatic
    fun getFinancialNumberRegular(): Typeface? = numberFont("FinancialNumber-Regular.ttf")

    @JvmStatic
    fun getFinancialNumberBold(): Typeface? = numberFont("FinancialNumber-Bold.ttf")

    @JvmStatic
    fun getFinancialNumberBoldItalic(): Typeface? = numberFont("FinancialNumber-BoldItalic.ttf")

    @JvmStatic
    fun getFinancialNumberHeavy(): Typeface? = numberFont("FinancialNumber-Heavy.ttf")

    @JvmStatic
    fun getFinancialNumberHeavyItalic(): Typeface? = numberFont("FinancialNumber-HeavyItalic.ttf")

    /**
     * A weight that is not yet downloaded gets the same fallback typeface as every other missing
     * weight, so they all look alike until their files exist.
     */
    private fun numberFont(name: String): Typeface? = fromOnline(name) ?: fromAsset(NUMBER_FALLBACK_ASSET)

    @Synchronized
    private fun fromOnline(name: String): Typeface? {
        cache[name]?.let { return it }
        val path = OnlineResourceManager.getOnlineResPath(name) ?: return null
        // A path from the manager is not enough: the file must be on disk, or the result is null
        // and nothing is cached.
        if (!File(path).exists()) return null
        return runCatching { Typeface.createFromFile(path) }
            .onFailure { KLog.e(TAG, "load $name failed: ${it.message}") }
            .getOrNull()
            ?.also { cache[name] = it }
    }

    @Synchronized
    private fun fromAsset(asset: String): Typeface? {
        cache[asset]?.let { return it }
        return runCatching { Typeface.createFromAsset(AppUtils.getContext().assets, asset) }
            .onFailure { KLog.e(TAG, "load $asset failed: ${it.message}") }
            .getOrNull()
            ?.also { cache[asset] = it }
    }
}
