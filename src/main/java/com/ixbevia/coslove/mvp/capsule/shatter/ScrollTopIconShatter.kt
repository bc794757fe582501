/*
 * Shows a scroll-to-top button over a detail list and shows or hides it as the list scrolls. The
 * host passes scroll events to onRecycleViewScrolled, which compares the last visible item
 * position with the saved detail count and checks whether the list can still scroll up. Clicking
 * the button finds the comment shatter in the shatter cache, asks it to scroll to position 0, and
 * then hides the button. The view binding is created on first use and kept in viewBinding.
 */
package com.ixbevia.coslove.mvp.capsule.shatter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.databinding.ShatterScrollTopBinding
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.utils.kt.orDef

class ScrollTopIconShatter : Shatter() {
    /**
     * The first read binds containView through the generated static bind method, called by
     * reflection, and stores the result in viewBinding. Later reads return that same instance.
     */
    private val binding: ShatterScrollTopBinding
        get() = if (viewBinding == null) (ShatterScrollTopBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, containView) as ShatterScrollTopBinding).also { viewBinding = it }
        else viewBinding as ShatterScrollTopBinding

    override fun getLayoutResId(): Int {
        return R.layout.shatter_scroll_top
    }

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        binding.scrollTop.setOnClickListener(View.OnClickListener {
            // With no fragment, the activity-level manager's cache is used; otherwise the
            // fragment's. If no cache or shatter is found, the click only hides the button.
            val shatterCache = if (fragment == null) {
                shatterManager?.shatterCache
            } else {
                shatterManagerFragment?.shatterCache
            }
            val tag = PublicCommentShatter::class.java.simpleName
            val shatter: PublicCommentShatter? = shatterCache?.let { cache ->
                val cached = cache.getShatter(tag)
                if (PublicCommentShatter::class.java.isInterface && cached == null) {
                    // Fall back to any cached shatter of the wanted type and remember it under the tag
                    val entry = cache.cacheMap.entries.firstOrNull { it.value is PublicCommentShatter? }
                    if (entry == null) {
                        null
                    } else {
                        val found = entry.value
                        cache.cacheMap[tag] = found
                        found as? PublicCommentShatter
                    }
                } else {
                    cached as? PublicCommentShatter
                }
            }

            shatter?.run {
                scrollToPosition(0)
            }
            // The button is hidden whether or not a comment shatter was found to scroll.
            binding.scrollTop.visibility = View.GONE
        })
    }

    /**
     * 详情滑动监听
     */
    fun onRecycleViewScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // commentCount stays 0 when no DetailCommon was saved under this key.
        val detailCommon: DetailCommon? = getSaveData("detail_common") as DetailCommon?


        var commentCount = 0
        if (detailCommon != null) {
            commentCount = detailCommon.detailCount.orDef(0)
        }
        // The cast throws if the list uses a layout manager other than LinearLayoutManager.
        val lastVisibilityItem =
            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        // Example: a detail count of 5 with last visible position 3 hides the button, while
        // position 8 shows it. An empty list gives position -1, so the button is hidden.
        if (commentCount >= lastVisibilityItem) {
            binding.scrollTop.visibility = View.GONE
        } else {
            binding.scrollTop.visibility = View.VISIBLE
        }
        // At the very top the button is always hidden, overriding the count check above.
        if (!recyclerView.canScrollVertically(-1)) {
            binding.scrollTop.visibility = View.GONE
        }
    }

}
