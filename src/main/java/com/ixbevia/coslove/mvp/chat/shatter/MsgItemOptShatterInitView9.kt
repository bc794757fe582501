/*
 * Opens the professional intimacy detail panel for a chat message option. Invoking the class finds
 * the IntimacyShatter registered with the owner's shatter host, then shows a CaptureProDialog
 * built from that shatter's intimacy info. The host searched depends on whether the owner has a
 * fragment: ShatterManagerFragment if it does, ShatterManager otherwise. Both lookups end in one
 * cache search by simple class name, and the dialog's gift callback repeats that search for
 * GiftShatter when it fires.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Context
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.base.shatter.ShatterManagerFragment
import com.ixbevia.coslove.mvp.chat.dialog.CaptureProDialog
import com.ixbevia.coslove.mvp.chat.dialog.captureProDialog

internal class MsgItemOptShatterInitView9(private val owner: MsgItemOptShatter): Function0<Unit> {
    /**
     * 专业亲密详情面板
     */
    override fun invoke() {
        var findOpenShatter: Shatter? = null

        var targetIntimacyShatter: IntimacyShatter? = null
        // A null fragment means the shatter sits under a ShatterManager; if the chosen manager is
        // itself null, nothing is found and invoke returns without showing anything.
        if (owner.fragment == null) {
            // 通过ShatterManager查询
            owner.shatterManager?.let {
                targetIntimacyShatter = findShatterInManager(
                    it,
                    IntimacyShatter::class.java
                ) { shatter -> shatter as? IntimacyShatter }
                findOpenShatter = targetIntimacyShatter
            }
        } else {
            // 通过ShatterManagerFragment查询
            owner.shatterManagerFragment?.let {
                targetIntimacyShatter = findShatterInManagerFragment(
                    it,
                    IntimacyShatter::class.java
                ) { shatter -> shatter as? IntimacyShatter }
                findOpenShatter = targetIntimacyShatter
            }
        }

        // Nothing happens unless a shatter was found and it already holds intimacy info; a null
        // intimacyInfo skips the dialog without any other effect.
        findOpenShatter?.let { shatter ->
            shatter as IntimacyShatter
            shatter.intimacyInfo?.let {

                // captureProDialog is shared top-level state, so a new dialog is built only when
                // none exists or the previous one is no longer showing; a second tap while it is
                // open does not stack dialogs.
                if (captureProDialog == null || captureProDialog?.isShowing == false) {
                    captureProDialog = CaptureProDialog(
                        shatter.activity as Context,
                        shatter.role,
                        it,
                        callback = MsgItemOptShatterInitViewClosure1x9x1x1x1(shatter),
                        showGiftCallback = {
                            var targetGiftShatter: GiftShatter? = null
                            if (shatter.fragment == null) {
                                // 通过ShatterManager查询
                                shatter.shatterManager?.let {
                                    // The gift lookup runs when the callback fires, not when the
                                    // dialog is built, and searches the intimacy shatter's own
                                    // host, picked by the same fragment test; if nothing is found,
                                    // showGiftPanel is not called.
                                    targetGiftShatter = findShatterInManager(
                                        it,
                                        GiftShatter::class.java,
                                        ) { found -> found as? GiftShatter }
                                }
                            } else {
                                // 通过ShatterManagerFragment查询
                                shatter.shatterManagerFragment?.let {
                                    targetGiftShatter = findShatterInManagerFragment(
                                        it,
                                        GiftShatter::class.java,
                                        ) { found -> found as? GiftShatter }
                                }
                            }
                            targetGiftShatter?.showGiftPanel()
                        }
                    )
                    captureProDialog?.show()
                }
            }

        }
    }
}

/**
 * Both host kinds share one cache search and differ only in where the ShatterCache comes from.
 */
private fun <T> findShatterInManager(
    manager: ShatterManager,
    clazz: Class<*>,
    cast: (Shatter?) -> T?
): T? = findShatterInCache(manager.shatterCache, clazz, cast)

private fun <T> findShatterInManagerFragment(
    manager: ShatterManagerFragment,
    clazz: Class<*>,
    cast: (Shatter?) -> T?
): T? = findShatterInCache(manager.shatterCache, clazz, cast)

// 按类名查找；接口类型未命中时遍历缓存，找到后以类名缓存
private fun <T> findShatterInCache(
    shatterCache: ShatterCache,
    clazz: Class<*>,
    cast: (Shatter?) -> T?
): T? {
    // Entries are keyed by simple class name, so IntimacyShatter::class.java looks up the key
    // "IntimacyShatter", and classes in different packages with the same simple name map to the
    // same key.
    val tag = clazz.simpleName
    var found: Shatter? = shatterCache.getShatter(tag)
    // The scan runs only for interface types with no direct hit; for a class, a miss passes null
    // straight to cast.
    if (clazz.isInterface && found == null) {
        // Takes the first entry in the map's iteration order whose value is null or an instance of
        // clazz; if there is no such entry, the search returns null without calling cast.
        val entry = shatterCache.cacheMap.entries.firstOrNull {
            it.value == null || clazz.isInstance(it.value)
        } ?: return null
        found = entry.value
        // Storing the hit under the interface's simple name turns the next lookup for that
        // interface into a direct key hit.
        shatterCache.cacheMap[tag] = entry.value
    }
    // cast uses as?, so a wrong-typed or null result becomes null and callers get either the
    // requested type or null.
    return cast(found)
}
