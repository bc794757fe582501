/*
 * Supplies the bottom bar layout for a shatter and shows its load button on request.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterCapsuleBottomBarBinding

class CapsuleBottomShatter : Shatter() {
    override fun getLayoutResId() = R.layout.shatter_capsule_bottom_bar

    /**
     * On first use, binds containView through the generated static bind method found by
     * reflection. The binding is then cached in viewBinding so later calls reuse it.
     */
    fun getBinding() = (viewBinding ?: let {
        ShatterCapsuleBottomBarBinding::class.java.getMethod(
            "bind",
            View::class.java
        ).invoke(null, containView) as ShatterCapsuleBottomBarBinding
    }.apply { viewBinding = this }) as ShatterCapsuleBottomBarBinding

    fun showLoadBtn() {
        getBinding().loadJY.visibility = View.VISIBLE
    }
}
