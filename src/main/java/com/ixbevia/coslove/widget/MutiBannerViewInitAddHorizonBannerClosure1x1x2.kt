/*
 * Binds one row of a horizontal banner list. It gets the ItemBannerHorizonBinding for the holder,
 * loads the row's TabBanner image with a placeholder, center crop and rounded corners, and sends a
 * click on the row to the owning MutiBannerView's bannerClick with that item.
 */
package com.ixbevia.coslove.widget

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.TabBanner
import com.ixbevia.coslove.databinding.ItemBannerHorizonBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.sw2px
import com.teltevia.glidedslib.loadImage

class MutiBannerViewInitAddHorizonBannerClosure1x1x2(val bannerView: MutiBannerView) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The cast throws if the holder's model is not a TabBanner.
        val item = holder.model as TabBanner
        var viewBinding = holder.viewBinding as ItemBannerHorizonBinding?
        if (viewBinding == null) {
            // Binding is created lazily through the generated static bind(View)
            val viewHolderClazz = ItemBannerHorizonBinding::class.java
            val method = viewHolderClazz.getMethod("bind", View::class.java)
            viewBinding = method.invoke(null, holder.itemView) as ItemBannerHorizonBinding
            // Because the binding is stored on the holder, later binds of the same holder skip the
            // reflective lookup.
            holder.viewBinding = viewBinding
        }
        viewBinding.ivBanner.loadImage(item.contentObj?.img) {
            placeholder(R.drawable.shape_bg_banner_placeholder)
            centerCrop()
            // The corner radius is 16 passed through sw2px.
            roundAngle(16.sw2px)
        }
        viewBinding.root.clickWithTrigger {
            bannerView.bannerClick(item)
        }
    }
}
