/*
 * Exposes the chat screen's energy views and actions by reaching into sibling shatters held in the
 * shared shatter cache. The no-energy container, SVGA and WebP image views and energy view all
 * come from the top bar shatter's binding, and keyboard hiding goes to the bottom shatter.
 * Siblings are looked up again on every property access, so each result is null while the sibling
 * is absent from the cache.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.databinding.ShatterChatTopBarBinding
import com.ixbevia.coslove.mvp.chat.comm.ChatMode
import com.ixbevia.coslove.mvp.chat.view.EnergyView
import com.ixbevia.coslove.utils.kt.asAsset
import com.ixbevia.coslove.utils.kt.asOnline
import com.teltevia.glidedslib.loadImage
import com.opensource.svgaplayer.SVGAImageView

class AIEnergyShatterImpl : Shatter(), IEnergyShatter {
    private val chatTopBarShatter: AIChatTopShatter?
        get() = findShatter<AIChatTopShatter>()

    private val chatBottomShatter: AIChatBottomShatter?
        get() = findShatter<AIChatBottomShatter>()

    /**
     * Top bar binding of the sibling top shatter, bound through the generated
     * static bind(View) on first use and cached on that shatter.
     */
    private val topBarBinding: ShatterChatTopBarBinding?
        get() {
            val topShatter: Shatter = chatTopBarShatter ?: return null
            // A binding already stored on the top shatter is reused, so reflection runs only once
            // per top shatter.
            val binding = topShatter.viewBinding
                ?: (ShatterChatTopBarBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, topShatter.containView) as ShatterChatTopBarBinding)
                    .also { topShatter.viewBinding = it }
            return binding as ShatterChatTopBarBinding
        }

    /**
     * Looks up a sibling shatter by its simple class name. For interfaces a miss
     * falls back to the first cached entry of a matching type, which is then
     * cached under that name.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> findShatter(): T? {
        val tag = T::class.java.simpleName
        // With no fragment the activity-level manager's cache is used, otherwise the fragment
        // manager's, and a missing cache makes the lookup return null.
        val cache: ShatterCache = if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        } ?: return null
        var found: Shatter? = cache.getShatter(tag)
        if (T::class.java.isInterface && found == null) {
            val cacheMap = cache.cacheMap as MutableMap<String, Shatter?>
            val entry = cacheMap.entries.firstOrNull { it.value == null || it.value is T } ?: return null
            found = entry.value
            cacheMap[tag] = found
        }
        return found as? T
    }

    /**
     * An unsaved role reads as an empty string, while an unsaved nickname stays null.
     */
    override val role: String get() = getSaveData<String>("role") ?: ""

    override val roleNickName: String? get() = getSaveData<String>("nickname")

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
    }

    fun setUpNoEnergyView(chatMode: Int) {
    }

    /**
     * For example, Capture mode shows the SVGA view with the bundled asset and hides the WebP
     * view, while any other mode does the reverse and loads the online image.
     */
    fun updateNoEnergyRes(chatMode: Int) {
        if (chatMode == ChatMode.Capture.mode) {
            topBarBinding?.energySvga?.visibility = View.VISIBLE
            topBarBinding?.energyWebp?.visibility = View.GONE
            (topBarBinding?.energySvga).loadImage("svga_no_energy.svga".asAsset()) { }
        } else {
            topBarBinding?.energySvga?.visibility = View.GONE
            topBarBinding?.energyWebp?.visibility = View.VISIBLE
            (topBarBinding?.energyWebp).loadImage("webp_no_energy.webp".asOnline()) { }
        }
    }

    /**
     * Each of these getters returns null when no top shatter is found.
     */
    override val noEnergyView: RelativeLayout? get() {
        return topBarBinding?.noEnergyView
    }

    override val noEnergySvga: SVGAImageView? get() {
        return topBarBinding?.energySvga
    }

    override val noEnergyWebp: ImageView? get() {
        return topBarBinding?.energyWebp
    }

    override val energyView: EnergyView? get() {
        return topBarBinding?.energyView
    }

    /**
     * 触发长记忆提示
     */
    override fun triggerLongMemoryPop(callBack: (() -> Unit)?) {
        // With no top shatter, the callback runs at once so the caller goes on without the memory
        // prompt.
        if (chatTopBarShatter == null) {
            callBack?.invoke()
        } else {
            chatTopBarShatter!!.triggerLongMemoryPop(callBack)
        }
    }

    /**
     * Does nothing when no bottom shatter is registered.
     */
    override fun hideKeyboard() {
        chatBottomShatter?.hideKeyboard()
    }
}
