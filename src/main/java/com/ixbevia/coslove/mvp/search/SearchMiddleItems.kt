package com.ixbevia.coslove.mvp.search

import android.view.View
import com.ixbevia.coslove.bean.SearchMiddleBanner
import com.ixbevia.coslove.bean.SearchMiddleHot
import com.ixbevia.coslove.utils.Router
import com.teltevia.glidedslib.loadImage
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner of the search page: shows each banner image and routes its url on tap.
 */
class SearchBannerAdapter(list: List<SearchMiddleBanner>) : BannerImageAdapter<SearchMiddleBanner>(list) {
    /**
     * Binds run again when holders are recycled, and each bind replaces the click listener, so a
     * tap always routes the url of the banner bound last.
     */
    override fun onBindView(holder: BannerImageHolder?, data: SearchMiddleBanner?, position: Int, size: Int) {
        holder?.imageView.loadImage(data?.img)
        holder?.itemView?.setOnClickListener {
            // A null banner or url falls back to an empty route instead of skipping the call.
            Router.go(data?.url ?: "")
        }
    }
}

/**
 * Tapping a hot item puts its keyword into the search box, then runs the search with that text.
 */
class HotItemClick(
    private val activity: SearchMiddleActivity,
    private val item: SearchMiddleHot
) : (View.OnClickListener, View) -> Unit {
    override fun invoke(listener: View.OnClickListener, view: View) {
        // The keyword must be in the box before the search runs, because the search uses the box
        // text.
        activity.binding.etSearch.setText(item.keyword)
        activity.doForSearch()
    }
}
