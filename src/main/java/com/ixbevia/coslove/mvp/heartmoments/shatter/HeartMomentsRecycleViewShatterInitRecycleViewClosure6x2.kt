/*
 * Opens MomentsTheaterActivity in replay mode for one message. When invoked, it reads the saved
 * novel id from the outer shatter and finds the detail shatter in the manager that matches the
 * host. It then takes the detail shatter's cover image and passes it as an extra, together with
 * the message's chapter id and the given flag.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.mvp.heartheater.MomentsTheaterActivity
import com.ixbevia.coslove.utils.kt.internalStartActivity

internal class HeartMomentsRecycleViewShatterInitRecycleViewClosure6x2(
    private val outer: HeartMomentsRecycleViewShatter,
    private val msg: HeartMomentsMsg
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // A missing saved novelId is sent as an empty string, not null.
        val bookId = (outer.getSaveData("novelId") as String?).orEmpty()
        val activity = outer.activity
        // With no fragment the activity's manager is searched, otherwise the fragment's; a null
        // manager or a cache miss leaves novelCover null.
        val shatter = if (outer.fragment == null) {
            outer.shatterManager?.let { manager -> findDetailShatter(manager.shatterCache) }
        } else {
            outer.shatterManagerFragment?.let { manager -> findDetailShatter(manager.shatterCache) }
        }
        // The Boolean argument becomes isNeedLoading, while isFromRePlay is always true.
        val params = arrayOf<Pair<String, Any?>>(
            "novelId" to bookId,
            "chapterId" to msg.chapterId,
            "isFromRePlay" to true,
            "isNeedLoading" to it,
            "novelCover" to shatter?.detail?.novelInfo?.loadImg
        )
        internalStartActivity(activity, MomentsTheaterActivity::class.java, params)
    }

    /**
     * 按类名在缓存中取详情 shatter；接口类型未命中时从缓存里找实现并以该名再缓存
     */
    private fun findDetailShatter(shatterCache: ShatterCache): HeartMomentsDetailShatter? {
        val tag = HeartMomentsDetailShatter::class.java.simpleName
        val cached = shatterCache.getShatter(tag)
        // This branch runs only for an interface type after a miss. The first cache entry whose
        // value is null or a HeartMomentsDetailShatter is stored again under the class name, so
        // later lookups hit directly. If that value is null, the null is cached and null is
        // returned.
        if (HeartMomentsDetailShatter::class.java.isInterface && cached == null) {
            @Suppress("UNCHECKED_CAST")
            val cacheMap = shatterCache.cacheMap as MutableMap<String, Shatter>
            val entry = cacheMap.entries.firstOrNull { entry ->
                entry.value == null || entry.value is HeartMomentsDetailShatter
            } ?: return null
            cacheMap[tag] = entry.value
            return entry.value as? HeartMomentsDetailShatter
        }
        return cached as? HeartMomentsDetailShatter
    }

}
