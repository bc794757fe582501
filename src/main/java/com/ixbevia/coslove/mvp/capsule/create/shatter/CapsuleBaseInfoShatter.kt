/*
 * Drives the base-info section of the capsule creation screen: a public/private status toggle, a
 * live character counter for the title field, and accessors for the title and the status row's
 * visibility. The anonymous flag lives on a CapsulePreviewImpl shatter found in the shared shatter
 * cache. Each toggle reads that flag, writes its inverse back, redraws the icon and asks the
 * preview to refresh.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.databinding.ShatterCreateCapsuleBaseInfoBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orDef

class CapsuleBaseInfoShatter: Shatter() {

    override fun getLayoutResId(): Int {
        return R.layout.shatter_create_capsule_base_info
    }

    /**
     * Reflection runs only on the first read; later reads return the cached viewBinding.
     */
    private val binding: ShatterCreateCapsuleBaseInfoBinding
        get() {
            // Bind lazily through the generated static bind(View) method
            viewBinding ?: let {
                val clz = ShatterCreateCapsuleBaseInfoBinding::class.java
                val method = clz.getMethod("bind", View::class.java)
                viewBinding = method.invoke(null, containView) as ShatterCreateCapsuleBaseInfoBinding
            }
            return viewBinding as ShatterCreateCapsuleBaseInfoBinding
        }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)

        updateAnonymousStatusUI()
        binding.llCapsuleStatus.clickWithTrigger {
            val shatterImpl = findCapsulePreview()
            // The inverted value is stored only when a preview is found; otherwise nothing is
            // stored and the icon is redrawn from orDef's default.
            val preStatus = shatterImpl?.anonymousStatus.orDef()
            findCapsulePreview()?.anonymousStatus = !preStatus
            updateAnonymousStatusUI()
        }

        binding.baseContentEdit.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, 5 characters show "5/18"; the 18 is only displayed here, not
                // enforced.
                binding.baseContentNum.setText("${text?.length}/18")
            }

        })
    }


    /**
     * Uses the activity-level cache when no fragment is set, else the fragment's; returns null
     * when no cache or match exists.
     */
    private fun findCapsulePreview(): CapsulePreviewImpl? {
        var shatterImpl: Shatter?
        val shatterCache: ShatterCache? = if (fragment == null)
            shatterManager?.shatterCache
        else
            shatterManagerFragment?.shatterCache
        shatterCache ?: return null

        val tag = CapsulePreviewImpl::class.java.simpleName
        shatterImpl = shatterCache.getShatter(tag)
        // The fallback runs only for an interface type; the matched entry is re-stored under the
        // tag so later lookups hit it directly.
        if ((CapsulePreviewImpl::class.java).isInterface && shatterImpl == null) {
            // No shatter registered under the tag: take the first cached one and cache it under the tag
            val shatter = shatterCache.cacheMap.entries.firstOrNull { entry ->
                entry.value == null || entry.value is CapsulePreviewImpl
            } ?: return null
            shatterImpl = shatter.value
            shatterCache.cacheMap.put(tag, shatterImpl)
        }
        return shatterImpl as? CapsulePreviewImpl
    }

    private fun updateAnonymousStatusUI() {
        val shatter = findCapsulePreview()
        val anonymousStatus = shatter?.anonymousStatus.orDef()
        if (!anonymousStatus){
            binding.ivCapsuleStatus.setImageResource(R.drawable.ic_capsule_status_public)
        }else{
            binding.ivCapsuleStatus.setImageResource(R.drawable.ic_capsule_status_private)
        }
        // Runs after every icon update, including the first one from initView, so the preview
        // matches the current status.
        findCapsulePreview()?.refreshChatPreview()
    }

    /**
     * INVISIBLE, not GONE, so the hidden row still takes its layout space.
     */
    fun triggerCapsuleStatusVisible(flag: Boolean) {
        if (flag)
            binding.llCapsuleStatus.visibility = View.VISIBLE
        else
            binding.llCapsuleStatus.visibility = View.INVISIBLE
    }
    /**
     * Trimmed, so a title of only spaces comes back empty.
     */
    fun getCapsuleTitle(): String {
        return binding.baseContentEdit.text.toString().trim()
    }
}
