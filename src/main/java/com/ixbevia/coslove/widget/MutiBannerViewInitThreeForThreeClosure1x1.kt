/*
 * Binds each TabBanner to a banner image cell, loading the item's content image with
 * MutiBannerViewInitThreeForThreeOnBindViewClosure1x1x1 as its options.
 */
package com.ixbevia.coslove.widget

import com.ixbevia.coslove.bean.TabBanner
import com.ixbevia.coslove.utils.kt.click
import com.teltevia.glidedslib.loadImage
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class MutiBannerViewInitThreeForThreeClosure1x1(data: List<TabBanner>?, private val banner: MutiBannerView) :
    BannerImageAdapter<TabBanner>(data) {

    override fun onBindView(holder: BannerImageHolder, data: TabBanner?, position: Int, size: Int) {
        holder.imageView.loadImage(data?.contentObj?.img, MutiBannerViewInitThreeForThreeOnBindViewClosure1x1x1)
        // Taps on the whole cell go to a handler built from the owning banner and this item, which
        // may be null.
        holder.itemView.click(MutiBannerViewInitThreeForThreeOnBindViewClosure1x1x2(banner, data))
    }
}
