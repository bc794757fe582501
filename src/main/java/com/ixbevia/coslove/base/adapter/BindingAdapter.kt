package com.ixbevia.coslove.base.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.NoSuchPropertyException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.base.adapter.anim.AlphaItemAnimation
import com.ixbevia.coslove.base.adapter.anim.ItemAnimation
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * RecyclerView adapter that maps each model to an item layout by its type ([addType]) and binds
 * it through [onBind] or the model's own [ItemBind]. The layout id is used as the view type.
 *
 * Positions named "position" on the adapter are adapter positions (headers first, then models,
 * then footers) unless a function says it takes a model position; [BindingViewHolder.modelPosition]
 * is the index in [models].
 */
@Suppress("MemberVisibilityCanBePrivate", "UNCHECKED_CAST")
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** The RecyclerView this adapter is attached to, null before attachment */
    var rv: RecyclerView? = null

    private var onCreate: (BindingViewHolder.(BindingViewHolder, Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onPayload: (BindingViewHolder.(MutableList<Any?>) -> Unit)? = null
    private var onDetachedFromWindow: ((BindingViewHolder) -> Unit)? = null

    /**
     * Listener maps are shared by all holders and reapplied on every bind, so registrations made
     * after holders exist still apply.
     */
    private val clickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val longClickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val customizeClickListeners = HashMap<String, BindingAdapter.(String, Int, Any?) -> Unit>()

    /** Clicks on the same view closer together than this, in milliseconds, are dropped */
    var clickInterval: Long = 500

    // <editor-fold desc="callbacks">

    /**
     * Called once per created holder; the block gets the holder both as receiver and as its first
     * argument, then the view type (the layout id).
     */
    fun onCreate(block: BindingViewHolder.(BindingViewHolder, Int) -> Unit) {
        onCreate = block
    }

    /**
     * Called on every full bind, after the model's own [ItemBind.onBind] and the click listeners,
     * so it can override both.
     */
    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /**
     * Called each time an item's view leaves the window.
     */
    fun onDetachedFromWindow(block: (BindingViewHolder) -> Unit) {
        onDetachedFromWindow = block
    }

    /**
     * Called instead of a full bind when the item is changed with a non-null payload. The payload
     * list type is left to the caller, e.g. MutableList<Any> or MutableList<Any?>.
     */
    fun <L : List<Any?>> onPayload(block: BindingViewHolder.(L) -> Unit) {
        // Unchecked cast. The block always receives a MutableList<Any?>, whatever L it declared.
        onPayload = block as BindingViewHolder.(MutableList<Any?>) -> Unit
    }

    /**
     * Listens to clicks on the views with these ids inside each item; a later registration for the
     * same id replaces the earlier one.
     */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) {
            clickListeners[i] = block
        }
    }

    /**
     * Long clicks on the views with these ids; the long press is consumed, so no click follows.
     */
    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) {
            longClickListeners[i] = block
        }
    }

    /**
     * Events raised by the items themselves through [addCustomizeClick], keyed by name instead of
     * a view id.
     */
    fun onCustomizeClick(vararg key: String, block: BindingAdapter.(key: String, position: Int, data: Any?) -> Unit) {
        for (k in key) {
            customizeClickListeners[k] = block
        }
    }

    /**
     * Raises the event registered for [key] with [onCustomizeClick]; unknown keys are ignored.
     */
    fun addCustomizeClick(key: String, position: Int, data: Any?) {
        customizeClickListeners[key]?.invoke(this, key, position, data)
    }

    // </editor-fold>

    // <editor-fold desc="types">

    /** Layout resolvers for classes, matched by exact class */
    val typePool = mutableMapOf<KType, (Any, Int) -> Int>()

    /** Layout resolvers for interfaces, matched by any implementation */
    val interfacePool = mutableMapOf<KType, (Any, Int) -> Int>()

    /**
     * Registers the layout for models of type [M]. An interface type goes into [interfacePool]
     * and matches every implementation; a class goes into [typePool] and matches only itself.
     */
    inline fun <reified M> addType(@LayoutRes layout: Int) {
        // Keys are full KTypes, but matching only looks at the class. Type arguments and
        // nullability play no part in lookup.
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = BindingAdapterAddTypeClosure(layout)
        } else {
            typePool[typeOf<M>()] = BindingAdapterAddTypeClosure2(layout)
        }
    }

    /**
     * Registers a resolver that picks the layout from the model and its adapter position, for
     * one type shown with several layouts.
     */
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        // Unchecked cast. The resolver is only called with models whose class matched M.
        val resolver = block as (Any, Int) -> Int
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = resolver
        } else {
            typePool[typeOf<M>()] = resolver
        }
    }

    /**
     * Groups [viewType] registrations inside a setup block.
     */
    fun itemSetup(block: BindingAdapter.() -> Unit) = block()

    /**
     * Registers [layout] for models of type [M] with [addType]; [block] may give those items a
     * bind through [ItemType.onBind].
     */
    inline fun <reified M> viewType(@LayoutRes layout: Int, block: ItemType<M>.() -> Unit) {
        addType<M>(layout)
        ItemType<M>(this, layout).block()
    }

    /** The items shown with one [viewType] layout */
    class ItemType<M>(private val adapter: BindingAdapter, @LayoutRes private val layout: Int) {
        /**
         * Binds the items of this layout through the adapter's [BindingAdapter.onBind]; items of
         * other layouts keep the bind that was set before.
         */
        fun onBind(block: ItemScope<M>.() -> Unit) {
            val previous = adapter.onBind
            // Each call wraps the previous onBind, so several viewType blocks form a chain. A
            // later plain adapter.onBind call replaces the whole chain.
            adapter.onBind { if (itemViewType == layout) ItemScope<M>(this).block() else previous?.invoke(this) }
        }
    }

    /** One bound item of an [ItemType]: its holder and its model as [M] */
    class ItemScope<M>(val holder: BindingViewHolder) {
        val model: M get() = holder.getModel()

        inline fun <reified B : ViewBinding> getBinding(): B = holder.getBinding()
    }

    private fun KType.matchesExactly(model: Any): Boolean {
        // javaObjectType lets a Kotlin Int key match a boxed Integer model. Exact means subclasses
        // do not match.
        return (classifier as? KClass<*>)?.javaObjectType == model.javaClass
    }

    private fun KType.matchesInstance(model: Any): Boolean {
        return (classifier as? KClass<*>)?.javaObjectType?.isInstance(model) == true
    }

    // </editor-fold>

    // <editor-fold desc="adapter overrides">

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // The view type is inflated as a layout id, so every resolver must return a layout
        // resource.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        onCreate?.invoke(holder, holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val model = getModel<Any?>(position)
        // Without a payload handler for this item a payload change falls back to a full bind.
        if (payloads.isEmpty() || (model !is ItemBind && onPayload == null)) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        holder.bindPayload(model, payloads as MutableList<Any?>)
    }

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any>(position)
        // Exact-class entries win over interface entries.
        val resolver = typePool.entries.firstOrNull { it.key.matchesExactly(model) }?.value
            ?: interfacePool.entries.firstOrNull { it.key.matchesInstance(model) }?.value
            ?: throw NoSuchPropertyException("Please add item model type : addType<${model.javaClass.name}>(R.layout.item)")
        // The resolver gets the adapter position, headers included.
        return resolver.invoke(model, position)
    }

    override fun getItemCount(): Int {
        return headerCount + modelCount + footerCount
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
        // A helper set before attachment is attached here.
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Only detaching from the current RecyclerView clears rv.
        if (rv == recyclerView) rv = null
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        val layoutPosition = holder.layoutPosition
        // Each row animates once, when it first appears past the rows already shown.
        if (animationEnabled && lastPosition < layoutPosition) {
            itemAnimation.onItemEnterAnimation(holder.itemView)
            lastPosition = layoutPosition
            holder.getModelOrNull<ItemAnimBind>()?.onItemEnterAnimation(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        onDetachedFromWindow?.invoke(holder)
    }

    // </editor-fold>

    // <editor-fold desc="item animation">

    /** The enter animation used while [animationEnabled] */
    var itemAnimation: ItemAnimation = AlphaItemAnimation()
        private set

    var animationEnabled = false

    private var lastPosition = -1
    private var isFirst = true

    /**
     * Enables the enter animation for rows that appear after the ones already shown.
     */
    fun setAnimation(itemAnimation: ItemAnimation) {
        this.animationEnabled = true
        this.itemAnimation = itemAnimation
    }

    /**
     * The first model list animates from the top; later full replacements only animate rows
     * added after them.
     */
    private fun resetAnimationPosition() {
        if (isFirst) {
            lastPosition = -1
            isFirst = false
        } else {
            // With 20 rows shown, lastPosition becomes 19. Only rows at position 20 and later
            // animate.
            lastPosition = itemCount - 1
        }
    }

    // </editor-fold>

    // <editor-fold desc="drag">

    /**
     * Handles long-press dragging of [ItemDrag] models; set to null to turn dragging off.
     */
    var itemTouchHelper: ItemTouchHelper? = ItemTouchHelper(DragItemTouchCallback())
        set(value) {
            // The old helper is detached first. With rv null, the new helper attaches in
            // onAttachedToRecyclerView.
            field?.attachToRecyclerView(null)
            value?.attachToRecyclerView(rv)
            field = value
        }

    /**
     * Moves the model at adapter position [from] to [to], both inside the models.
     */
    fun moveModel(from: Int, to: Int) {
        val list = _models ?: return
        // Adapter to model index. With 2 headers, position 3 is model 1.
        val fromIndex = from - headerCount
        val toIndex = to - headerCount
        // Moves touching a header or footer are ignored.
        if (fromIndex !in list.indices || toIndex !in list.indices) return
        list.add(toIndex, list.removeAt(fromIndex))
        notifyItemMoved(from, to)
    }

    private inner class DragItemTouchCallback : ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Models that are not ItemDrag get no drag flags. Swipe flags are always 0, so no row
            // swipes.
            val drag = ((viewHolder as? BindingViewHolder)?.getModelOrNull<ItemDrag>())?.itemOrientationDrag ?: 0
            return makeMovementFlags(drag, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Rows can only trade places with other draggable rows.
            val targetModel = (target as? BindingViewHolder)?.getModelOrNull<ItemDrag>() ?: return false
            // A target with itemOrientationDrag 0 cannot be passed over.
            if (targetModel.itemOrientationDrag == 0) return false
            moveModel(source.layoutPosition, target.layoutPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

    // </editor-fold>

    // <editor-fold desc="headers">

    /** Header models, shown before [models] */
    var headers: List<Any?> = ArrayList()
        set(value) {
            // An ArrayList is required because addHeader and removeHeader cast headers to
            // MutableList.
            field = if (value is ArrayList) value else ArrayList(value)
            notifyDataSetChanged()
        }

    val headerCount: Int get() = headers.size

    /**
     * Adds a header; index -1 puts it first.
     */
    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        val list = headers as MutableList<Any?>
        // -1, or an index past the end, inserts first. With 2 headers, index 5 goes to 0. The
        // header index is also its adapter position.
        val insertIndex = if (index == -1 || index > list.size) 0 else index
        list.add(insertIndex, model)
        if (animation) notifyItemInserted(insertIndex) else notifyDataSetChanged()
    }

    fun removeHeader(model: Any?, animation: Boolean = false) {
        val index = headers.indexOf(model)
        if (index == -1) return
        (headers as MutableList<Any?>).removeAt(index)
        if (animation) notifyItemRemoved(index) else notifyDataSetChanged()
    }

    fun isHeader(position: Int): Boolean = headerCount > 0 && position < headerCount

    // </editor-fold>

    // <editor-fold desc="footers">

    /** Footer models, shown after [models] */
    var footers: List<Any?> = ArrayList()
        set(value) {
            field = if (value is ArrayList) value else ArrayList(value)
            notifyDataSetChanged()
            resetAnimationPosition()
        }

    val footerCount: Int get() = footers.size

    /**
     * Adds a footer; index -1 puts it last.
     */
    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        val list = footers as MutableList<Any?>
        // -1, or an index past the end, appends. The adapter position is headerCount + modelCount
        // + insertIndex.
        val insertIndex = if (index == -1 || index > list.size) list.size else index
        list.add(insertIndex, model)
        if (animation) notifyItemInserted(headerCount + modelCount + insertIndex) else notifyDataSetChanged()
    }

    fun removeFooter(model: Any?, animation: Boolean = false) {
        val index = footers.indexOf(model)
        if (index == -1) return
        (footers as MutableList<Any?>).removeAt(index)
        if (animation) notifyItemRemoved(headerCount + modelCount + index) else notifyDataSetChanged()
    }

    fun isFooter(position: Int): Boolean =
        footerCount > 0 && position >= headerCount + modelCount && position < itemCount

    // </editor-fold>

    // <editor-fold desc="models">

    private var _models: ArrayList<Any?>? = null

    /**
     * The models between headers and footers. An ArrayList is kept as the same instance, so the
     * caller's list and the adapter's stay one list; any other list is copied.
     */
    var models: List<Any?>?
        get() = _models
        set(value) {
            // An ArrayList is kept as the same instance, so edits made by the caller show up after
            // the next notify.
            _models = when (value) {
                null -> null
                is ArrayList -> value as ArrayList<Any?>
                else -> ArrayList(value)
            }
            notifyDataSetChanged()
            resetAnimationPosition()
        }

    /**
     * Function form of assigning [models].
     */
    @JvmName("replaceModels")
    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    /** [models] as a list that can be edited in place; an empty one is created when there is none */
    var mutable: ArrayList<Any?>
        get() = _models ?: ArrayList<Any?>().also { _models = it }
        set(value) {
            models = value
        }

    val modelCount: Int get() = _models?.size ?: 0

    /** Index of the last model, -1 when there is none */
    val lastIndex: Int get() = modelCount - 1

    /**
     * The model at adapter [position], which may be a header or footer. Throws when out of range.
     */
    fun <M> getModel(position: Int): M {
        return when {
            // Header and footer checks come first. A middle position with no models throws on
            // _models!!.
            isHeader(position) -> headers[position] as M
            isFooter(position) -> footers[position - headerCount - modelCount] as M
            else -> _models!![position - headerCount] as M
        }
    }

    /**
     * Like [getModel] but null for an out-of-range position or a model of another type.
     */
    inline fun <reified M> getModelOrNull(position: Int): M? {
        // Checked here because getModel throws for an out-of-range position.
        if (position < 0 || position >= itemCount) return null
        return getModel<Any?>(position) as? M
    }

    /**
     * Inserts [models] at model [index], or appends them for -1 or an index past the end.
     * Without [animation] the whole list is refreshed.
     */
    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val list = mutable
        // With 3 models, -1 or 10 appends at 3.
        val insertIndex = if (index < 0 || index > list.size) list.size else index
        list.addAll(insertIndex, models)
        if (animation) {
            notifyItemRangeInserted(headerCount + insertIndex, models.size)
            // Decorations are recomputed on a later main-thread pass, once the inserted rows
            // exist.
            rv?.post { rv?.invalidateItemDecorations() }
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Inserts one model at model [position], clamped to the current size.
     */
    fun addModel(position: Int, model: Any?) {
        val list = mutable
        // With 4 models, -1 gives 0 and 99 gives 4.
        val insertIndex = position.coerceIn(0, list.size)
        list.add(insertIndex, model)
        notifyItemInserted(headerCount + insertIndex)
        // Rows after the insert are rebound because their model positions moved.
        notifyItemRangeChanged(headerCount + insertIndex, list.size - insertIndex)
    }

    /**
     * Removes the model at model [position]; out-of-range positions are ignored.
     */
    fun removeModel(position: Int) {
        val list = _models ?: return
        if (position !in list.indices) return
        list.removeAt(position)
        notifyItemRemoved(headerCount + position)
        // Rows after the removal are rebound because their model positions moved.
        notifyItemRangeChanged(headerCount + position, list.size - position)
    }

    /**
     * Runs [block] on the model at model [position] and rebinds that row with [payload]. A null
     * payload gives a full bind. Out-of-range positions are ignored.
     */
    fun edit(position: Int, payload: Any? = null, block: (Any) -> Unit = {}) {
        // A null model at the position returns early too.
        val model = _models?.getOrNull(position) ?: return
        block.invoke(model)
        // A null payload gives a full bind in onBindViewHolder.
        notifyItemChanged(headerCount + position, payload)
    }

    /**
     * Replaces the model at model [position] with [data] and rebinds the row; with [payload] the
     * new model is passed as the payload, so the row is rebound partially.
     */
    fun notifyItemChanged(position: Int, data: Any?, payload: Boolean) {
        val list = _models ?: return
        if (position !in list.indices) return
        list[position] = data
        if (payload) {
            // The new model itself is the payload, so bindPayload receives it in payloads.
            notifyItemChanged(headerCount + position, data)
        } else {
            notifyItemChanged(headerCount + position)
        }
    }

    /**
     * Rebinds [itemCount] rows from adapter position [positionStart]; with [payload] the rows are
     * rebound partially.
     */
    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Boolean) {
        if (payload) {
            // true is the payload. With a payload handler set, the rows get [true] instead of a
            // full bind.
            notifyItemRangeChanged(positionStart, itemCount, true as Any)
        } else {
            notifyItemRangeChanged(positionStart, itemCount)
        }
    }

    /**
     * Runs [block] on every model with its model index, then rebinds all model rows; used to move
     * a single selection, with the block deciding each model's new state.
     */
    fun singleSelect(block: (model: Any?, index: Int) -> Unit) {
        val list = _models ?: return
        list.forEachIndexed { index, model -> block.invoke(model, index) }
        notifyItemRangeChanged(headerCount, list.size)
    }

    /**
     * Replaces the models and dispatches only the differences, compared with equals. The diff is
     * computed on the calling thread and applied on the main thread, then [commitCallback] runs.
     */
    fun setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true, commitCallback: Runnable? = null) {
        // Old models are snapshotted because newModels may be the same ArrayList instance, already
        // edited.
        val oldModels: List<Any?> = ArrayList(_models.orEmpty())
        val newList: List<Any?> = newModels.orEmpty()
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldModels.size

            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Both checks use equals. An equal item is never rebound, even if fields that
                // equals ignores have changed.
                return oldModels[oldItemPosition] == newList[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldModels[oldItemPosition] == newList[newItemPosition]
            }
        }, detectMoves)
        val dispatch = Runnable {
            // The models are swapped inside dispatch, so the list and the notifications change
            // together on the main thread.
            _models = when (newModels) {
                null -> null
                is ArrayList -> newModels as ArrayList<Any?>
                else -> ArrayList(newModels)
            }
            // headerCount is read at dispatch time, not when the diff was computed.
            diffResult.dispatchUpdatesTo(OffsetUpdateCallback(headerCount))
            commitCallback?.run()
        }
        // On the main thread the update applies at once; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run()
        } else {
            Handler(Looper.getMainLooper()).post(dispatch)
        }
    }

    /** Dispatches list updates shifted past the headers */
    private inner class OffsetUpdateCallback(private val offset: Int) : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)

        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)

        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)

        override fun onChanged(position: Int, count: Int, payload: Any?) =
            notifyItemRangeChanged(position + offset, count, payload)
    }

    // </editor-fold>

    /**
     * Holder of one item view. It keeps the bound model and caches the item's ViewBinding.
     */
    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /** The binding of [itemView], filled by [getBinding] or set by the caller */
        @JvmField
        var viewBinding: ViewBinding? = null

        private var _data: Any? = null

        private var lastClickTime = 0L

        val context: Context get() = itemView.context

        val adapter: BindingAdapter get() = this@BindingAdapter

        /** The bound model */
        val model: Any?
            @JvmName("getModelValue") get() = _data

        /** Index of the bound model in [models] */
        val modelPosition: Int get() = layoutPosition - headerCount

        /** Number of rows in the adapter, headers and footers included */
        val itemCount: Int get() = this@BindingAdapter.itemCount

        /**
         * The bound model cast to [M]; the cast is unchecked and fails only where M is used.
         */
        fun <M> getModel(): M {
            // The cast is unchecked. A wrong M fails only where the value is used as M.
            return _data as M
        }

        inline fun <reified M> getModelOrNull(): M? {
            return model as? M
        }

        /**
         * The ViewBinding of [itemView], made by the generated static bind(View) on first use
         * and cached for later binds.
         */
        inline fun <reified B : ViewBinding> getBinding(): B {
            (viewBinding as? B)?.let { return it }
            // Every generated ViewBinding has a static bind(View). The cache holds one binding, so
            // asking for another type replaces it.
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }

        inline fun <reified B : ViewBinding> getViewBinding(): B = getBinding()

        fun <V : View?> findView(@IdRes id: Int): V {
            return itemView.findViewById<View>(id) as V
        }

        /**
         * Adapter position of the [ItemExpand] row whose sublist holds this model, -1 if none.
         */
        fun findParentPosition(): Int {
            // Walks upward, so the nearest ItemExpand holding the model wins.
            for (index in layoutPosition - 1 downTo 0) {
                val item = getModelOrNull<ItemExpand>(index)
                // contains uses equals, so an equal model in another sublist also matches.
                if (item?.getItemSublist()?.contains(_data) == true) return index
            }
            return -1
        }

        fun addCustomizeClick(key: String, position: Int, data: Any?) {
            this@BindingAdapter.addCustomizeClick(key, position, data)
        }

        /**
         * Sets the click of the whole item view; clicks closer together than [clickInterval] are
         * dropped.
         */
        fun itemClicked(block: View.OnClickListener.(View) -> Unit) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val now = SystemClock.elapsedRealtime()
                    // lastClickTime belongs to the holder and is shared with the child-view
                    // listeners. A child click can therefore drop an item click within
                    // clickInterval.
                    if (now - lastClickTime >= clickInterval) {
                        lastClickTime = now
                        block.invoke(this, view)
                    }
                    // Tracking runs even for dropped clicks.
                    GravityEngineAutoTrackHelper.trackViewOnClick(view)
                }
            })
        }

        /**
         * Order: the model's own onBind, then the id listeners, then the adapter's onBind, which
         * runs last and can override both.
         */
        internal fun bind(model: Any?) {
            // Set before the callbacks so they read the new model.
            _data = model
            if (model is ItemBind) {
                model.onBind(this)
            }
            // Listeners are not refreshed on payload binds, only on full binds.
            refreshListeners()
            onBind?.invoke(this)
        }

        internal fun bindPayload(model: Any?, payloads: MutableList<Any?>) {
            _data = model
            if (model is ItemBind) {
                model.bindPayload(this, payloads as MutableList<Any>)
            }
            // The adapter's payload handler runs after the model's own bindPayload.
            onPayload?.invoke(this, payloads)
        }

        /**
         * Runs on every bind, so listeners registered after the holder was created still reach
         * it. Ids not found in itemView are skipped.
         */
        private fun refreshListeners() {
            clickListeners.forEach { (id, block) ->
                itemView.findViewById<View>(id)?.setOnClickListener { view ->
                    val now = SystemClock.elapsedRealtime()
                    if (now - lastClickTime >= clickInterval) {
                        lastClickTime = now
                        block.invoke(this, view.id)
                    }
                    GravityEngineAutoTrackHelper.trackViewOnClick(view)
                }
            }
            longClickListeners.forEach { (id, block) ->
                itemView.findViewById<View>(id)?.setOnLongClickListener { view ->
                    block.invoke(this, view.id)
                    true
                }
            }
        }
    }
}
