/*
 * Click handler that forwards its stored TabBanner, which may be null, to the given
 * MutiBannerView's bannerClick.
 */
package com.ixbevia.coslove.widget

import android.view.View
import com.ixbevia.coslove.bean.TabBanner

class MutiBannerViewInitThreeForThreeOnBindViewClosure1x1x2(val bannerView: MutiBannerView, val data: TabBanner?) :
    (View) -> Unit {
    override fun invoke(view: View) {
        bannerView.bannerClick(data)
    }
}
