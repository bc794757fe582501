/*
 * Extension functions that set up a RecyclerView with a BindingAdapter and a layout manager, then
 * send model edits through that adapter. setup builds the adapter, runs the caller's block on it
 * and only then attaches it. Most model helpers reach the adapter through bindingAdapter, which
 * throws unless a BindingAdapter is attached. Layout and decoration helpers return the same
 * RecyclerView so calls can be chained. Many edit helpers act only while the list is idle and not
 * computing layout, and run inside runCatching so that failures are caught.
 */
package com.ixbevia.coslove.base.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.ixbevia.coslove.mvp.chat.FixLinearLayoutManager
import com.ixbevia.coslove.utils.kt.orDef
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

val RecyclerView.bindingAdapter: BindingAdapter
    get() {
        // A missing adapter and an adapter of another type both end in NullPointerException, so
        // setup must run before any helper that reads models.
        val recyclerView = adapter as? BindingAdapter
        if (recyclerView == null) throw NullPointerException("RecyclerView without BindingAdapter")
        return recyclerView
    }

/**
 * The block gets the new adapter as receiver and this RecyclerView as argument, and it runs before
 * the adapter is assigned, so all configuration is in place when the RecyclerView first sees it.
 */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    return BindingAdapter().also {
        block.invoke(it, this)
        adapter = it
    }
}

fun RecyclerView.linear(
    orientation: Int = LinearLayoutManager.VERTICAL,
    reverseLayout: Boolean = false,
    stackFromEnd: Boolean = false, recycleChildrenOnDetach: Boolean = false
): RecyclerView {
    // The constructor used takes only context, orientation and reverse flag, so the other two
    // options are set on the instance afterwards.
    layoutManager = FixLinearLayoutManager(context, orientation, reverseLayout).apply {
        setStackFromEnd(stackFromEnd)
        setRecycleChildrenOnDetach(recycleChildrenOnDetach)
    }
    return this
}

fun RecyclerView.noAnim(): RecyclerView {
    // Only change animations are turned off, and only for a SimpleItemAnimator; a null animator or
    // any other type is left untouched.
    itemAnimator?.apply {
        if (this is SimpleItemAnimator) {
            supportsChangeAnimations = false
        }
    }
    return this
}

fun RecyclerView.grid(
    spanCount: Int = 1,
    orientation: Int = LinearLayoutManager.VERTICAL,
    reverseLayout: Boolean = false,
    spanSizeLookup: GridLayoutManager.SpanSizeLookup? = null
): RecyclerView {
    layoutManager =
        GridLayoutManager(context, spanCount, orientation, reverseLayout).apply {
            // The grid's default span lookup stays in place unless a lookup is passed.
            spanSizeLookup?.let { spanSizeLookup -> setSpanSizeLookup(spanSizeLookup) }
        }
    return this
}

fun RecyclerView.staggerGrid(spanCount: Int = 1, orientation: Int = LinearLayoutManager.VERTICAL
): RecyclerView {
    layoutManager = StaggeredGridLayoutManager(spanCount, orientation)
    return this
}

fun RecyclerView.flexbox(
    flexDirection: Int = FlexDirection.ROW,
    flexWrap: Int = FlexWrap.WRAP,
    alignItems: Int = AlignItems.FLEX_START
): RecyclerView {
    layoutManager = FlexboxLayoutManager(context).apply {
        setFlexDirection(flexDirection)
        setFlexWrap(flexWrap)
        setAlignItems(alignItems)
    }
    return this
}

fun RecyclerView.setDifferModels(
    newModels: List<Any?>?,
    detectMoves: Boolean = true, commitCallback: Runnable? = null
) = bindingAdapter.setDifferModels(newModels, detectMoves, commitCallback)

var RecyclerView.models: List<Any?>?
    inline get() = bindingAdapter.models
    set(value) {
        bindingAdapter.models = value
    }

fun RecyclerView.setModels(models: List<Any?>?, refresh: Boolean) {
    // Null or empty input returns before anything changes, so an empty refresh never clears the
    // current list.
    if (models == null || models.isEmpty()) return
    if (refresh) {
        this.models = models
    } else {
        // Append mode adds to the current ArrayList, and distinct keeps the first copy of each
        // equal item; with [a, b] plus [b, c] the result is [a, b, c].
        val list = mutable
        list?.addAll(models.toMutableList())
        this.models = list?.distinct()
    }
}

/**
 * Gives the models list only when it is an ArrayList and null otherwise; setting it replaces the
 * adapter's models.
 */
var RecyclerView.mutable: ArrayList<Any?>?
    inline get() = models as? ArrayList<Any?>
    set(value) {
        models = value
    }

inline fun <reified M> RecyclerView.getMutableList(): MutableList<M> =
    bindingAdapter.mutable.mapNotNull { it as? M } as MutableList<M>

fun RecyclerView.edit(position: Int, payload: Any? = null, block: Any.() -> Unit = {}) {
    bindingAdapter.edit(position, payload, block)
}

fun RecyclerView.addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
    // When scrolling or computing layout, the call is skipped without notice, and any exception
    // from the adapter is discarded unlogged.
    if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !isComputingLayout)
        kotlin.runCatching {
            bindingAdapter.addModels(models, animation, index)
        }
}

fun RecyclerView.addModel(position: Int, model: Any) {
    // Unlike the helpers around it, this one checks only isComputingLayout, and it prints the
    // stack trace of any failure.
    if (!isComputingLayout)
        kotlin.runCatching {
            bindingAdapter.addModel(position, model)
        }.exceptionOrNull()?.printStackTrace()
}

fun RecyclerView.addFooter(model: Any) {
    if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !isComputingLayout)
        kotlin.runCatching {
            bindingAdapter.addFooter(model)
        }
}

fun RecyclerView.notifyItemChanged(position: Int, data: Any?, payload: Boolean = false) {
    if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !isComputingLayout)
        kotlin.runCatching {
            bindingAdapter.notifyItemChanged(position, data, payload)
        }
}

fun RecyclerView.notifyRangeChanged(position: Int, itemCount: Int, payload: Boolean = false) {
    if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !isComputingLayout)
        kotlin.runCatching {
            bindingAdapter.notifyItemRangeChanged(position, itemCount, payload)
        }
}

fun RecyclerView.set(position: Int, data: Any?, notify: Boolean = false) {
    if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !isComputingLayout) {
        // A position at or past the list size makes the method return without changes or
        // notifications.
        if (position >= (mutable?.size).orDef()) return
        kotlin.runCatching {
            mutable?.set(position, data)
            bindingAdapter.notifyItemChanged(position)
            // With notify set, a range change starting at 0 is also sent, and its item count is
            // taken from lastIndex.
            if (notify) bindingAdapter.notifyItemRangeChanged(0, (mutable?.lastIndex).orDef())
        }
    }
}

fun RecyclerView.notifyItemRemoved(position: Int) {
    kotlin.runCatching {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !isComputingLayout) {
            // Because runCatching is inline, this return leaves notifyItemRemoved itself.
            if (position >= (mutable?.size).orDef()) return
            if (position >= 0 && position <= (mutable?.lastIndex).orDef()) {
                // The item leaves the list before the removal is announced, so the adapter's count
                // already matches when RecyclerView asks for it.
                mutable?.removeAt(position)
                bindingAdapter.notifyItemRemoved(position)
            }
        }
    }
}


fun Context.createRecycler(): RecyclerView {
    return RecyclerView(this)
}

fun RecyclerView.matchParams(): RecyclerView {
    // Any existing layout params are replaced with RelativeLayout params that fill the parent.
    layoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT
    )
    return this
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    // Each call adds its own decoration, so calling divider twice draws two dividers.
    val itemDecoration = DefaultDecoration(context)
    block.invoke(itemDecoration)
    addItemDecoration(itemDecoration)
    return this
}

fun RecyclerView.divider(@DrawableRes drawable: Int, orientation: DividerOrientation = DividerOrientation.HORIZONTAL): RecyclerView {
    return divider { setDrawable(drawable); setOrientation(orientation) }
}

fun RecyclerView.offsetItem(offset:Int):RecyclerView{
    this.addItemDecoration(object : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every item except the one at layout position 0 gets offset pixels on its right edge.
            if (parent.getChildLayoutPosition(view)!=0)outRect.right = offset
        }
    })
    return this
}

fun RecyclerView.dividerSpace(space: Int, orientation: DividerOrientation = DividerOrientation.HORIZONTAL): RecyclerView {
    // This works like the drawable overload but passes a spacing size to setDivider.
    return divider { setDivider(space);setOrientation(orientation) }
}
