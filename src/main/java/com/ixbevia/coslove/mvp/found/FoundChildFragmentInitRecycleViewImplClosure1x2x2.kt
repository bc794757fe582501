/*
 * Row click handler that ignores both the listener and the view and passes the captured item to
 * the fragment's item click handling.
 */
package com.ixbevia.coslove.mvp.found

import android.view.View

import com.ixbevia.coslove.bean.AppearBean

class FoundChildFragmentInitRecycleViewImplClosure1x2x2(private val fragment: FoundChildFragment,
                       private val item: AppearBean.ListBean)
    : (View.OnClickListener, View) -> Unit {
    override fun invoke(v: View.OnClickListener, it: View) {
        fragment.doForClickItem(item)
    }
}
