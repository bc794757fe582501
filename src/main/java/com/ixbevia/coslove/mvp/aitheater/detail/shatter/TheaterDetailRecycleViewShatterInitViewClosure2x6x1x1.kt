/*
 * Click handler for a LinearLayout that opens the novel author's user detail page in the web
 * pager, with the tab set to theater.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import android.widget.LinearLayout

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.AITheaterNovelDetail
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams

class TheaterDetailRecycleViewShatterInitViewClosure2x6x1x1(val item : AITheaterNovelDetail,val shatter: TheaterDetailRecycleViewShatter) : (@ParameterName("it") LinearLayout) -> Unit {
    override fun invoke(p1: LinearLayout) {
        item.novel?.apply {
            // Comparing to false skips both true and null, so a null isAnonymous does not navigate
            // either.
            if (isAnonymous == false){
                // The author id is read from the shatter's viewModel detail data, not from item,
                // and falls back to an empty memberId.
                navToWebPager(webParams(webParams(WebUrl.USER_DETAIL,"memberId",shatter.viewModel?.detailLd?.value?.novel?.authorId?:"")
                    ,"tabId","theater"))
            }
        }
    }
}
