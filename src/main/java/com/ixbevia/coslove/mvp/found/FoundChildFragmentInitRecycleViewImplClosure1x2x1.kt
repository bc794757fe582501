/*
 * Image click handler that hands the captured list item, not the clicked view, to the fragment's
 * story or theater button handling.
 */
package com.ixbevia.coslove.mvp.found

import android.widget.ImageView

import com.ixbevia.coslove.bean.AppearBean

class FoundChildFragmentInitRecycleViewImplClosure1x2x1(private val fragment: FoundChildFragment,
                        private val item: AppearBean.ListBean
, ) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        fragment.doForClickStoryOrTheaterBtn(item)
    }
}
