/*
 * Holds a list of model objects and, for a LinearListLayout, maps each model's runtime type to a
 * layout resource id and an optional item config, then inflates and binds item views.
 * onAttachedToLinearListLayout stores the layout and context, and this must happen before
 * onCreateViewHolder, because both inflation and LinearViewHolder read the context. Assigning
 * models refreshes the list in place and notifies the OnDataChangedListener. getItemViewType looks
 * up typePool by exact class, then interfacePool by instance check, and its result becomes the
 * layout inflated by onCreateViewHolder. onBindViewHolder hands the model to the holder, which
 * wires the registered click listeners and runs the onBind callback.
 */
package com.ixbevia.coslove.widget.linearlistlayout

import android.content.Context
import android.util.NoSuchPropertyException
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import java.lang.reflect.Modifier
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@Suppress("MemberVisibilityCanBePrivate", "NAME_SHADOWING")
class LinearLayoutAdapter {

    /**
     * Receives change notifications; while null, notifications are dropped.
     */
    private var listener: OnDataChangedListener? = null
    private var context: Context? = null

    var linearListLayout: LinearListLayout? = null

    private var onBind: ((LinearViewHolder) -> Unit)? = null
    /**
     * Keyed by view id, so registering the same id again replaces its block.
     */
    private val clickListeners: HashMap<Int, (LinearViewHolder, Int) -> Unit> = hashMapOf()
    private val longClickListeners: HashMap<Int, (LinearViewHolder, Int) -> Unit> = hashMapOf()
    /**
     * Keyed by string and invoked only through addCustomizeClick, not by any view.
     */
    private val customizeClickListeners: HashMap<String, (LinearLayoutAdapter, String, Int, Any?) -> Unit> =
        hashMapOf()

    @Suppress("UNCHECKED_CAST")
    var models: List<Any>?
        get() = _data
        set(data) {
            // An ArrayList is kept as the same object and refilled by flat, so the caller and the
            // adapter share one list; other lists are copied first.
            if (data is ArrayList) {
                _data = data.flat()
            } else {
                this._data = data?.toMutableList()?.flat()
            }
            // Every assignment, including null, triggers a full refresh.
            notifyDataSetChanged()
        }

    @Suppress("UNCHECKED_CAST")
    var mutable: List<Any>
        get() {
            // Created lazily so callers can append to it directly, though appending this way sends
            // no notification.
            if (_data == null) {
                _data = arrayListOf()
            }
            return _data as ArrayList<Any>
        }
        set(value) {
            // Goes through models so the copy and the notification happen here too.
            models = value
        }

    inline fun <reified M> addType(layout: Int) {
        // Interfaces go to the pools searched with isInstance, classes to those searched by exact
        // class.
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = { _, _ -> layout }
        } else {
            typePool[typeOf<M>()] = { _, _ -> layout }
        }
    }

    /**
     * Lets the layout depend on the model and position, for example a different layout for
     * position 0.
     */
    inline fun <reified M> addType(noinline block: (M, Int) -> Int) {
        @Suppress("UNCHECKED_CAST")
        val block = block as (Any, Int) -> Int
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = block
        } else {
            typePool[typeOf<M>()] = block
        }
    }

    var _data: MutableList<Any>? = null
    val modelCount: Int
        get() = models?.size ?: 0

    /**
     * Keys are KTypes; mutableMapOf keeps insertion order, so for overlapping keys the first
     * registered wins.
     */
    val typePool = mutableMapOf<KType, (model: Any, position: Int) -> Int>()
    val interfacePool = mutableMapOf<KType, (model: Any, position: Int) -> Int>()
    val configPool = mutableMapOf<KType, (model: Any, position: Int) -> LinearItemConfig?>()
    val interfaceConfigPool = mutableMapOf<KType, (model: Any, position: Int) -> LinearItemConfig?>()

    inline fun <reified M> linearItemConfig(noinline block: (M, Int) -> LinearItemConfig?) {
        @Suppress("UNCHECKED_CAST")
        val block = block as (Any, Int) -> LinearItemConfig?
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfaceConfigPool[typeOf<M>()] = block
        } else {
            configPool[typeOf<M>()] = block
        }
    }

    /**
     * Throws if models is null or position is out of range.
     */
    fun <M> getModel(position: Int): M {
        @Suppress("UNCHECKED_CAST")
        return models!![position] as M
    }

    /**
     * Returns null for a missing list, a bad index or a model of another type.
     */
    inline fun <reified M> getModelOrNull(position: Int): M? {
        val models = models ?: return null
        return models.getOrNull(position) as? M
    }

    /**
     * Returns a new list, so changes to it do not reach the adapter.
     */
    inline fun <reified M> getMutableList(): MutableList<M> {
        @Suppress("UNCHECKED_CAST")
        return mutable.filterIsInstance<M>().toMutableList()
    }

    // 以副本重新填充当前列表
    private fun MutableList<Any>.flat(): MutableList<Any> {
        if (isEmpty()) {
            return this
        }
        // Snapshot, clear, re-add: contents and list identity stay the same.
        val n = ArrayList(this)
        this.clear()
        n.forEach { m ->
            this.add(m)
        }
        return this
    }

    /**
     * Does nothing when models is null or not mutable; an exception such as a bad index is printed
     * and swallowed.
     */
    fun addModel(position: Int, model: Any, notifyAll: Boolean = false) {
        (models as? MutableList<Any>)?.runCatching {
            add(position, model)
            if (notifyAll) {
                notifyDataSetChanged()
            } else {
                notifyItemInserted(position, model)
            }
        }?.onFailure { it.printStackTrace() }
    }

    fun notifyDataSetChanged() {
        listener?.notifyDataSetChanged()
    }

    private fun notifyItemInserted(insertIndex: Int, model: Any) {
        listener?.notifyItemInserted(insertIndex, model)
    }

    fun onBind(block: (LinearViewHolder) -> Unit) {
        onBind = block
    }

    fun onCreateViewHolder(position: Int, viewType: Int): LinearViewHolder {
        // The view type is the layout id returned by getItemViewType; it is inflated without a
        // parent.
        val itemView: View = LayoutInflater.from(context).inflate(viewType, null, false)
        val holder = LinearViewHolder(itemView, position, viewType)
        return holder
    }

    fun onBindViewHolder(holder: LinearViewHolder, position: Int) {
        runCatching {
            // Skips binding on an empty list; any exception from binding is printed rather than
            // thrown.
            if ((models?.size ?: 0) > 0) {
                holder.bind(getModel(position))
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * 添加Adapter和建立视图关系
     * @param layout LinearLayout布局
     */
    fun onAttachedToLinearListLayout(layout: LinearListLayout) {
        this.linearListLayout = layout
        // Only the first attached layout supplies the context.
        if (context == null) {
            context = layout.context
        }
    }

    /**
     * Exact class match; for a TypeList the generic arguments must also equal those of the list's
     * stored type, so addType<TypeList<String>> matches a TypeList built with
     * typeOf<TypeList<String>>() but not one built with typeOf<TypeList<Int>>().
     */
    internal fun KType.equalInstance(other: Any): Boolean {
        // javaObjectType maps a primitive classifier such as Int to Integer, which is what a boxed
        // model reports.
        val superClass = (classifier as KClass<*>).javaObjectType
        return if (other is TypeList<*>) {
            superClass == other.javaClass && arguments == other.type.arguments
        } else {
            superClass == other.javaClass
        }
    }

    /**
     * Like equalInstance but also accepts subclasses and implementations.
     */
    internal fun KType.isInstance(other: Any): Boolean {
        val superClass = (classifier as KClass<*>).javaObjectType
        return if (other is TypeList<*>) {
            superClass.isInstance(other) && arguments == other.type.arguments
        } else {
            superClass.isInstance(other)
        }
    }

    /**
     * ListLayout的Adapter方法
     * @param position position
     * @return int 获取指定类型Model关联的布局
     */
    fun getItemViewType(position: Int): Int {
        val model = getModel<Any>(position)
        val typeFun = typePool.entries.firstOrNull { (ktype, _) ->
            ktype.equalInstance(model)
        }?.value
        // Exact-class registrations take precedence; the interface pool is only searched when none
        // matches.
        return if (typeFun == null) {
            interfacePool.entries.firstOrNull { (ktype, _) ->
                ktype.isInstance(model)
            }?.value?.invoke(model, position)
        } else {
            typeFun(model, position)
        }
            ?: throw NoSuchPropertyException("Please add item model type : addType<${model.javaClass.name}>(R.layout.item)")
    }

    /**
     * If an exact-class config returns null, the interface config pool is tried; the result may
     * still be null.
     */
    fun getItemConfig(position: Int): LinearItemConfig? {
        val model = getModel<Any>(position)
        val configFun = configPool.entries.firstOrNull { (ktype, _) ->
            ktype.equalInstance(model)
        }?.value
        return configFun?.invoke(model, position)
            ?: interfaceConfigPool.entries.firstOrNull { (ktype, _) ->
                ktype.isInstance(model)
            }?.value?.invoke(model, position)
    }

    fun getItemCount(): Int {
        return this.modelCount
    }

    /**
     * 为 [id] 指定的视图设置点击事件
     */
    fun onClick(vararg id: Int, block: ((LinearViewHolder, Int) -> Unit)) {
        // One block can serve several ids; it receives the clicked view's id to tell them apart.
        for (i in id) {
            clickListeners[i] = block
        }
    }

    /**
     * 为视图加上点击事件, 自定义的和原生的区别是不用原生来为点击监听增加id进行事件分发
     */
    fun onCustomizeClick(vararg key: String, block: (LinearLayoutAdapter, String, Int, Any?) -> Unit) {
        for (k in key) {
            customizeClickListeners[k] = block
        }
    }

    /**
     * No-op when the key was never registered.
     */
    fun addCustomizeClick(key: String, position: Int, data: Any?) {
        customizeClickListeners[key]?.invoke(this, key, position, data)
    }

    /**
     * [onClick] 的设置和实现方式一致
     */
    fun onLongClick(vararg id: Int, block: ((LinearViewHolder, Int) -> Unit)) {
        for (i in id) {
            longClickListeners[i] = block
        }
    }

    fun setDataChangedListener(listener: OnDataChangedListener?) {
        this.listener = listener
    }

    interface OnDataChangedListener {
        fun notifyDataSetChanged()
        fun notifyItemInserted(insertIndex: Int, model: Any)
    }

    inner class LinearViewHolder(itemView: View, position: Int, viewType: Int) {
        /**
         * Throws if the adapter was never attached, since the context is dereferenced.
         */
        var context: Context = this@LinearLayoutAdapter.context!!
        var itemView: View? = itemView
        /**
         * Position and view type are fixed when the holder is created.
         */
        var modelPosition: Int = position
        var itemViewType: Int = viewType
        var viewBinding: ViewBinding? = null
        var config: LinearItemConfig? = null
        /**
         * Set only by bind; reading it before then throws.
         */
        lateinit var _data: Any
            private set

        /**
         * Runs on every bind; ids missing from this item view are skipped.
         */
        private fun refreshListeners() {
            clickListeners.forEach { (key, block) ->
                itemView?.findViewById<View>(key)?.also { v ->
                    v.setOnClickListener { view ->
                        block(this, view.id)
                        GravityEngineAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }
            longClickListeners.forEach { (key, block) ->
                itemView?.findViewById<View>(key)?.also { v ->
                    v.setOnLongClickListener { view ->
                        block(this, view.id)
                        // Returning true consumes the long click.
                        true
                    }
                }
            }
        }

        fun addCustomizeClick(key: String, position: Int, data: Any?) {
            adapter.addCustomizeClick(key, position, data)
        }

        fun getItemCount(): Int {
            return adapter.getItemCount()
        }

        /**
         * Unchecked cast to the caller's type.
         */
        fun <M> getModel(): M? {
            @Suppress("UNCHECKED_CAST")
            return _data as M?
        }

        /**
         * The model's own onBind runs first, then listeners are wired, then the adapter-level
         * callback, which can therefore override earlier listeners.
         */
        internal fun bind(model: Any) {
            this._data = model
            if (model is LinearItemBind) {
                model.onBind(this)
            }
            refreshListeners()
            onBind?.invoke(this@LinearViewHolder)
        }

        fun itemClicked(block: LinearViewHolder.() -> Unit) {
            // Replaces any click listener already on the item root.
            itemView?.setOnClickListener { view ->
                this.block()
                GravityEngineAutoTrackHelper.trackViewOnClick(view)
            }
        }

        /**
         * Calls the binding class's static bind(View) by reflection on first use and caches the
         * result in viewBinding.
         */
        inline fun <reified B : ViewBinding> getBinding(): B {
            @Suppress("CAST_NEVER_SUCCEEDS")
            return (viewBinding ?: B::class.java.getMethod("bind", View::class.java).invoke(
                null,
                itemView
            ).also {
                viewBinding = it as ViewBinding
            }) as B
        }

        val adapter: LinearLayoutAdapter
            get() = this@LinearLayoutAdapter

    }

    /**
     * Carries a KType so that lists with different element types can be told apart by
     * equalInstance and isInstance.
     */
    class TypeList<T> : ArrayList<T> {
        val type: KType

        constructor(type: KType) : super() {
            this.type = type
        }

        constructor(type: KType, c: Collection<T>) : super(c) {
            this.type = type
        }
    }

}
