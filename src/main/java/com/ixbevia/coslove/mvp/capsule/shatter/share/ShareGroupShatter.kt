/*
 * Fills a capsule share view from a fixed layout. Callers pass capsule detail and an optional QR
 * URL, and can fetch the share layout or its scroll view. Every accessor uses one binding created
 * on first use, so containView must exist first.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.share

import android.widget.ScrollView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.databinding.ShatterCapsuleShareGroupBinding
import com.ixbevia.coslove.mvp.capsule.CapsuleShareLayout

class ShareGroupShatter: Shatter() {
    override fun getLayoutResId(): Int {
        return R.layout.shatter_capsule_share_group
    }

    // Binds once and caches the binding on the Shatter
    private val binding: ShatterCapsuleShareGroupBinding
        get() {
            val current = viewBinding
            if (current == null) {
                val created = ShatterCapsuleShareGroupBinding.bind(containView)
                viewBinding = created
                return created
            }
            // This assumes any stored viewBinding came from this layout; a binding of another type
            // would throw ClassCastException.
            return current as ShatterCapsuleShareGroupBinding
        }

    fun setShareGroupData(detail: CapsuleDetail, qrUrl: String? = null) {
        binding.capsuleShareLayout.setData(detail, qrUrl)
    }

    fun getShareLayout(): CapsuleShareLayout {
        return binding.capsuleShareLayout
    }

    fun getShareGroup(): ScrollView {
        return binding.capsuleShareGroup
    }


}
