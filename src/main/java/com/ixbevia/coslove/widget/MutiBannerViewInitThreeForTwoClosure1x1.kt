/*
 * Binds each TabBanner to a banner image cell. It loads the content image center-cropped over a
 * placeholder and forwards taps to MutiBannerView.bannerClick with that item.
 */
package com.ixbevia.coslove.widget

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.TabBanner
import com.ixbevia.coslove.utils.kt.click
import com.teltevia.glidedslib.loadImage
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class MutiBannerViewInitThreeForTwoClosure1x1(data: List<TabBanner>?, private val banner: MutiBannerView) :
    BannerImageAdapter<TabBanner>(data) {

    override fun onBindView(holder: BannerImageHolder, data: TabBanner?, position: Int, size: Int) {
        holder.imageView.loadImage(data?.contentObj?.img) {
            placeholder(R.drawable.shape_bg_banner_placeholder)
            centerCrop()
        }
        holder.itemView.click {
            // data can be null here and is passed on unchanged.
            banner.bannerClick(data)
        }
    }
}
