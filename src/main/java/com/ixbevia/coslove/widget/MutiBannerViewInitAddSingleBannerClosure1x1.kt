/*
 * Adapter for the single-image banner carousel. Each page shows its TabBanner's image with a
 * placeholder and center crop, and a click passes that page's item, possibly null, to
 * MutiBannerView.bannerClick.
 */
package com.ixbevia.coslove.widget

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.TabBanner
import com.ixbevia.coslove.utils.kt.click
import com.teltevia.glidedslib.loadImage
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class MutiBannerViewInitAddSingleBannerClosure1x1(dataList: List<TabBanner>?, val bannerView: MutiBannerView) :
    BannerImageAdapter<TabBanner>(dataList) {
    override fun onBindView(
        holder: BannerImageHolder,
        data: TabBanner?,
        position: Int,
        size: Int
    ) {
        // A null data or contentObj gives loadImage a null image source.
        holder.imageView.loadImage(data?.contentObj?.img) {
            placeholder(R.drawable.shape_bg_banner_placeholder)
            centerCrop()
        }
        holder.itemView.click {
            bannerView.bannerClick(data)
        }
    }


}
