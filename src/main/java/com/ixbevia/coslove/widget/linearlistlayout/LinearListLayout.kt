/*
 * Renders an adapter's models as direct child views of a LinearLayout, without recycling.
 * setAdapter stores the adapter, registers this layout as its data-change listener, tells it it is
 * attached, and then builds every child. Because of that order, the adapter can reach the layout
 * before the first build. Additions go through the adapter. Its callbacks here either rebuild all
 * children or insert one.
 */
package com.ixbevia.coslove.widget.linearlistlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class LinearListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), LinearLayoutAdapter.OnDataChangedListener {
    private var adapter: LinearLayoutAdapter? = null

    /**
     * The getter is renamed on the JVM so that its signature does not clash with the explicit
     * getLinearAdapter().
     */
    @get:JvmName("linearAdapterOrThrow")
    val linearAdapter: LinearLayoutAdapter
        get() = adapter ?: throw NullPointerException("LinearLayoutAdapter is null")

    fun setAdapter(adapter: LinearLayoutAdapter) {
        this.adapter = adapter
        adapter?.setDataChangedListener(this)
        this.adapter?.onAttachedToLinearListLayout(this)
        notifyDataSetChanged()
    }

    override fun notifyDataSetChanged() {
        if (this.adapter == null) {
            return
        }
        // A full rebuild: children are created, configured, added and bound in model order, so
        // child index equals model position.
        removeAllViews()
        adapter?.models?.forEachIndexed { position, _ ->
            val type = adapter!!.getItemViewType(position)
            val holder = adapter?.onCreateViewHolder(position, type)
            holder?.run {
                // The config is set before the view is added and bound.
                config = adapter?.getItemConfig(position)
                addView(itemView)
                adapter?.onBindViewHolder(holder, position)
            }
        }
    }

    override fun notifyItemInserted(position: Int, model: Any) {
        adapter?.run {
            val type = getItemViewType(position)
            val holder = onCreateViewHolder(position, type)
            holder.config = getItemConfig(position)
            // Only one child is inserted, at the same index as the model, so the existing children
            // keep their views.
            addView(holder.itemView, position)
            onBindViewHolder(holder, position)
        }
    }

    fun getLinearAdapter(): LinearLayoutAdapter {
        return adapter ?: throw NullPointerException("LinearListLayout without LinearLayoutAdapter")
    }

    fun addModel(position: Int, model: Any, notifyAll: Boolean = false) {
        adapter?.addModel(position, model, notifyAll)
    }

    fun addModel(model: Any, notifyAll: Boolean = false) {
        // Appends at the current item count. For example, three items put the new model at
        // position 3. Does nothing without an adapter.
        adapter?.run { addModel(getItemCount(), model, notifyAll) }
    }
}
