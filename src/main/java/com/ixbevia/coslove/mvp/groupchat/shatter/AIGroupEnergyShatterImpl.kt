/*
 * Supplies the energy views and actions for an AI group chat screen, without owning any layout of
 * its own. Its views come from the title shatter's binding, and hiding the keyboard is passed to
 * the bottom shatter. Both are looked up by class simple name in the shared shatter cache on each
 * call.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.databinding.ShatterAiGroupTitleBarBinding
import com.ixbevia.coslove.mvp.chat.shatter.IEnergyShatter
import com.ixbevia.coslove.mvp.chat.view.EnergyView
import com.ixbevia.coslove.utils.kt.asAsset
import com.teltevia.glidedslib.loadImage
import com.opensource.svgaplayer.SVGAImageView

class AIGroupEnergyShatterImpl : Shatter(), IEnergyShatter {
    /**
     * Resolved again on every access, so it is null until a title shatter of that type is in the
     * cache, and every view property then returns null too.
     */
    private val binding_2: ShatterAiGroupTitleBarBinding? get() = (findTitleShatter() as? AIGroupTitleShatter)?.binding

    private fun cacheOrNull(): ShatterCache? {
        // Without a fragment the manager's cache is used; otherwise the fragment manager's cache
        // is used.
        return if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
    }

    private fun findTitleShatter(): Shatter? {
        val cache = cacheOrNull() ?: return null

        val key = AIGroupTitleShatter::class.java.simpleName
        var shatter: Shatter? = cache.getShatter(key)

        // Interface types are not cached under their own name; look for an implementation and cache it
        if (AIGroupTitleShatter::class.java.isInterface && shatter == null) {
            val result = cache.cacheMap.entries.firstOrNull { it.value is AIGroupTitleShatter }
            if (result != null) {
                shatter = result.value
                cache.cacheMap[key] = shatter
            }
        }

        return shatter
    }

    private fun findBottomShatter(): Shatter? {
        val cache = cacheOrNull() ?: return null

        val key = AIGroupBottomShatter::class.java.simpleName
        var shatter: Shatter? = cache.getShatter(key)

        // Interface types are not cached under their own name; look for an implementation and cache it
        if (AIGroupBottomShatter::class.java.isInterface && shatter == null) {
            val result = cache.cacheMap.entries.firstOrNull { it.value is AIGroupBottomShatter }
            if (result != null) {
                shatter = result.value
                cache.cacheMap[key] = shatter
            }
        }

        return shatter
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Runs after the base setup, and the asset loads only if the title binding can already be
        // found at this point.
        binding_2?.energySvga.loadImage("svga_no_energy.svga".asAsset()) {
            asSvga()
        }
    }

    override val role: String
        get() = "role"
    override val roleNickName: String
        get() = "nickname"
    override val noEnergyView: RelativeLayout?
        get() = binding_2?.noEnergyView
    /**
     * Always null here, so only the SVGA view serves the no-energy state.
     */
    override val noEnergyWebp: ImageView?
        get() = null
    override val noEnergySvga: SVGAImageView?
        get() = binding_2?.energySvga
    override val energyView: EnergyView?
        get() = binding_2?.energyView

    override fun triggerLongMemoryPop(callBack: (() -> Unit)?) {
        // Runs the callback at once and shows nothing.
        callBack?.invoke()
    }

    /**
     * Does nothing if no bottom shatter of that type is cached.
     */
    override fun hideKeyboard() {
        (findBottomShatter() as? AIGroupBottomShatter)?.hideKeyboard()
    }
}
