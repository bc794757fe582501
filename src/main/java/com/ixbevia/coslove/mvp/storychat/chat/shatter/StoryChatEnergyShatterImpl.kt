/*
 * Meets IEnergyShatter by borrowing the energy views from the title-bar binding of a
 * StoryChatTitleShatter registered with the same manager, and passes hideKeyboard on to an
 * AIGroupBottomShatter. Both lookups use shatterManager when fragment is null and
 * shatterManagerFragment otherwise, and then search that manager's cache by simple class name.
 * Every view getter repeats the lookup, so each returns null while the title shatter cannot be
 * found. role and roleNickName are fixed strings, and the long-memory pop just runs its callback
 * at once.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.databinding.ShatterStoryChatTitleBarBinding
import com.ixbevia.coslove.mvp.chat.shatter.IEnergyShatter
import com.ixbevia.coslove.mvp.chat.view.EnergyView
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupBottomShatter
import com.ixbevia.coslove.utils.kt.asAsset
import com.teltevia.glidedslib.loadImage
import com.opensource.svgaplayer.SVGAImageView

/**
 * 剧情聊天 - 能量 Shatter，能量相关视图取自 [StoryChatTitleShatter] 的标题栏。
 */
class StoryChatEnergyShatterImpl : Shatter(),  IEnergyShatter {

    private fun getBinding(): ShatterStoryChatTitleBarBinding? {
        // Picks the manager for the current host: the activity-level one when there is no
        // fragment, otherwise the fragment-level one.
        val shatter = if (fragment == null) {
            shatterManager?.run {
                findStoryChatTitleShatter(shatterCache, shatterCache.cacheMap)
            }
        } else {
            shatterManagerFragment?.run {
                findStoryChatTitleShatter(shatterCache, shatterCache.cacheMap)
            }
        }
        return shatter?.binding
    }

    private fun findStoryChatTitleShatter(
        cache: ShatterCache,
        map: MutableMap<String, Shatter?>
    ): StoryChatTitleShatter? {
        // The simple class name is the cache key, so a lookup only hits the cache for an entry
        // stored under exactly this name.
        val name = StoryChatTitleShatter::class.java.simpleName
        val cached = cache.getShatter(name)
        // 接口类型缓存未命中时，按实例类型遍历查找并写回缓存
        if (cached == null && StoryChatTitleShatter::class.java.isInterface) {
            // find takes the first entry whose value matches, in the map's iteration order. Null
            // values never match.
            val found = map.entries.find { it.value is StoryChatTitleShatter } ?: return null
            // Stores the match under the simple name, so the next call hits the cache instead of
            // scanning.
            map[name] = found.value
            return found.value as? StoryChatTitleShatter
        }
        return cached as? StoryChatTitleShatter
    }

    override val role: String
        get() = "role"

    override val roleNickName: String
        get() = "nickname"

    override val noEnergyView: RelativeLayout?
        get() = getBinding()?.noEnergyView

    override val noEnergySvga: SVGAImageView?
        get() = getBinding()?.energySvga

    override val energyView: EnergyView?
        get() = getBinding()?.energyView

    /**
     * This implementation has no webp energy view.
     */
    override val noEnergyWebp: ImageView?
        get() = null

    override fun triggerLongMemoryPop(callBack: (() -> Unit)?) {
        // Runs the callback at once. A null callback is simply skipped.
        callBack?.invoke()
    }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        // Loads the bundled no-energy SVGA asset into the title bar's energySvga view.
        loadImage(
            getBinding()?.energySvga,
            "svga_no_energy.svga".asAsset()
        ) {
            asSvga()
        }
    }

    /**
     * 通过底部 [AIGroupBottomShatter] 收起键盘。
     */
    override fun hideKeyboard() {
        val aiGroupBottom = if (fragment == null) {
            shatterManager?.run {
                findAIGroupBottomShatter(shatterCache, shatterCache.cacheMap)
            }
        } else {
            shatterManagerFragment?.run {
                findAIGroupBottomShatter(shatterCache, shatterCache.cacheMap)
            }
        }
        // If no bottom shatter is found, the keyboard is left as it is.
        aiGroupBottom?.hideKeyboard()
    }

    private fun findAIGroupBottomShatter(
        cache: ShatterCache,
        map: MutableMap<String, Shatter?>
    ): AIGroupBottomShatter? {
        val name = AIGroupBottomShatter::class.java.simpleName
        val cached = cache.getShatter(name)
        // 接口类型缓存未命中时，按实例类型遍历查找并写回缓存
        if (cached == null && AIGroupBottomShatter::class.java.isInterface) {
            val found = map.entries.find { it.value is AIGroupBottomShatter } ?: return null
            map[name] = found.value
            return found.value as? AIGroupBottomShatter
        }
        return cached as? AIGroupBottomShatter
    }
}
