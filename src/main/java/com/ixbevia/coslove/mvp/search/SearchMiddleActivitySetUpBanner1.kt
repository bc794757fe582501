/*
 * Sets the top banner's adapter over the list, and nothing happens if binding or the banner view
 * is null. Each page loads its item's img and, on click, routes to its url, or to an empty string
 * for a null item.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.SearchMiddleBanner
import com.ixbevia.coslove.utils.Router
import com.teltevia.glidedslib.loadImage
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * 设置Banner
 */
fun SearchMiddleActivity.setUpBanner(list: List<SearchMiddleBanner>) {
    binding?.topBanner?.setAdapter(object : BannerImageAdapter<SearchMiddleBanner>(list) {
        override fun onBindView(
            holder: BannerImageHolder?,
            data: SearchMiddleBanner?,
            position: Int,
            size: Int
        ) {
            holder?.imageView.loadImage(data?.img)
            holder?.itemView?.setOnClickListener {
                Router.go(data?.url ?: "")
            }
        }

    })
}
