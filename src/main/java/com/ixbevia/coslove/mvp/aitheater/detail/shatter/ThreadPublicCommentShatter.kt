/*
 * Shatter that gives the public comment interface its refresh layout and comment list, and sends
 * comment refresh requests to a TheaterCommentViewModel. The view model is taken from the host
 * activity's store on first use. Other code in that activity asking for the same type therefore
 * gets the same instance.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.mvp.aitheater.detail.TheaterCommentViewModel
import com.ixbevia.coslove.mvp.capsule.shatter.comment.IPublicCommentShatter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ThreadPublicCommentShatter(
    val s : SmartRefreshLayout,
    val r : RecyclerView
) : Shatter() , IPublicCommentShatter{

    // Shared with the host activity
    private val commentViewModel by lazy {
        (activity as ComponentActivity).viewModels<TheaterCommentViewModel>().value
    }

    override fun getRecycleView(): RecyclerView? {
        return r
    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout? {
        return s
    }

    override fun refreshCommentPageList(sortOrder: String, isChangeSortType: Boolean) {
        // The id comes from data saved under "detail_common". When nothing is saved there, null is
        // passed as the id.
        val detailCommon = getSaveData<DetailCommon>("detail_common")
        commentViewModel.refreshCommentPageList(
            detailCommon?.id, sortOrder = sortOrder, isChangeSortType = isChangeSortType
        )
    }

    override fun updateBottomCommentNum(num: Int) {

    }
}
