/*
 * Callback taking no arguments that finds the MomentsTheaterDetailShatter in the bottom shatter's
 * shatter cache and calls requestNovelDetail() on it. The cache comes from shatterManager when
 * bottomShatter.fragment is null, and from shatterManagerFragment otherwise. If the chosen manager
 * is null, nothing happens.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

internal class MomentsTheaterBottomShatterInitViewClosure8x1x3x1(
    private val bottomShatter: MomentsTheaterBottomShatter
) : () -> Unit {

    override fun invoke() {
        requestDetailIfAvailable()
    }

    private fun requestDetailIfAvailable() {
        val detailShatter = if (bottomShatter.fragment == null) {
            val manager = bottomShatter.shatterManager ?: return
            // isInterface is fixed for the class, so only one lookup style ever runs. For an
            // interface, a miss under the simple-name tag falls back to the first entry whose
            // value matches or is null. That value is then stored under the tag so later lookups
            // hit it directly.
            if (MomentsTheaterDetailShatter::class.java.isInterface) {
                val tag = MomentsTheaterDetailShatter::class.java.simpleName
                // Not cached under its tag: take the first matching cache entry and cache it under the tag
                val shatter = manager.shatterCache.getShatter(tag)
                    ?: manager.shatterCache.cacheMap.entries
                        .firstOrNull { it.value is MomentsTheaterDetailShatter || it.value == null }
                        ?.also { manager.shatterCache.cacheMap[tag] = it.value }
                        ?.value
                shatter as? MomentsTheaterDetailShatter
            } else {
                manager.shatterCache.getShatter(MomentsTheaterDetailShatter::class.java.simpleName)
                        as? MomentsTheaterDetailShatter
            }
        } else {
            val manager = bottomShatter.shatterManagerFragment ?: return
            if (MomentsTheaterDetailShatter::class.java.isInterface) {
                val tag = MomentsTheaterDetailShatter::class.java.simpleName
                // Not cached under its tag: take the first matching cache entry and cache it under the tag
                val shatter = manager.shatterCache.getShatter(tag)
                    ?: manager.shatterCache.cacheMap.entries
                        .firstOrNull { it.value is MomentsTheaterDetailShatter || it.value == null }
                        ?.also { manager.shatterCache.cacheMap[tag] = it.value }
                        ?.value
                shatter as? MomentsTheaterDetailShatter
            } else {
                manager.shatterCache.getShatter(MomentsTheaterDetailShatter::class.java.simpleName)
                        as? MomentsTheaterDetailShatter
            }
        }
        // The result is null when nothing matches or when the picked cached value is null or of
        // another type, and then no request is made.
        if (detailShatter != null) {
            detailShatter.requestNovelDetail()
        }
    }
}
