/*
 * Serves the public comment list of a story detail screen by exposing its refresh layout and
 * recycler view and relaying comment actions. A list refresh passes the saved detail record's id
 * and the sort settings to a StoryCommentViewModel scoped to the hosting activity. Comment counts
 * go to the bottom-bar shatter found in the shatter cache.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.mvp.capsule.shatter.comment.IPublicCommentShatter
import com.ixbevia.coslove.mvp.storychat.detail.StoryCommentViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class StoryPublicCommentShatter(
    s: SmartRefreshLayout,
    r: RecyclerView
) : Shatter(), IPublicCommentShatter {

    val s: SmartRefreshLayout = s
    val r: RecyclerView = r

    override fun getSmartRefreshLayout(): SmartRefreshLayout {
        return s
    }

    override fun getRecycleView(): RecyclerView {
        return r
    }

    override fun updateBottomCommentNum(num: Int) {

        // Shatters inside a fragment are kept by the fragment's manager
        val shatterCache: ShatterCache? = if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        }

        // If no cache can be reached, the count update is dropped.
        shatterCache?.let {
            val shatterKey = StoryBottomShatter::class.java.simpleName

            var shatter: Shatter? = it.getShatter(shatterKey)
            // This fallback only runs when StoryBottomShatter is an interface. It takes the first
            // cache entry that is null or of that type and stores it under the key for later
            // lookups.
            if (StoryBottomShatter::class.java.isInterface && null == shatter) {
                shatter =
                    it.cacheMap.entries.firstOrNull { shatterMap -> shatterMap.value == null || shatterMap.value is StoryBottomShatter }
                        ?.also { shatterMap ->
                            it.cacheMap[shatterKey] = shatterMap.value
                        }?.value
            }

            (shatter as? StoryBottomShatter)?.updateBottomCommentNum(num)
        }
    }

    override fun refreshCommentPageList(sortOrder: String, isChangeSortType: Boolean) {
        // If nothing is saved under this key, the id is null; a saved value of another type throws
        // at the cast.
        var detailCommon = getSaveData("detail_common") as DetailCommon?

        commentViewModel.refreshCommentPageList(detailCommon?.id, sortOrder = sortOrder, isChangeSortType = isChangeSortType)

    }


    /**
     * Built on first use from the activity's store, so it is shared with anything else using that
     * store. The activity must be a ComponentActivity by then.
     */
    private val commentViewModel: StoryCommentViewModel by lazy {
        val owner: ComponentActivity = this.activity as ComponentActivity
        ViewModelLazy(StoryCommentViewModel::class, { owner.viewModelStore },
            { owner.defaultViewModelProviderFactory },
            { owner.defaultViewModelCreationExtras }).value
    }

}
