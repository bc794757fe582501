/* Stand-in for the LoadingStateView library (com.dylanc.loadingstateview), which Maven Central does not serve:
   wraps a content view with header views and switchable loading/error/empty views built by view delegates. */
package com.dylanc.loadingstateview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

class LoadingStateView @JvmOverloads constructor(
    val contentView: View,
    var onReloadListener: OnReloadListener? = null
) {
    val decorView: View
    private val decorLayout: LinearLayout
    private val contentParent: FrameLayout
    private val inflater = LayoutInflater.from(contentView.context)
    private val delegates = HashMap<Any, ViewDelegate>()
    private val stateViews = HashMap<Any, View>()
    private val headerViews = ArrayList<View>()
    private var currentType: Any = ViewType.CONTENT

    init {
        val context = contentView.context
        decorLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        contentParent = FrameLayout(context)
        val parent = contentView.parent as? ViewGroup
        val params = contentView.layoutParams
        var index = -1
        if (parent != null) {
            index = parent.indexOfChild(contentView)
            parent.removeView(contentView)
        }
        contentParent.addView(contentView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        decorLayout.addView(contentParent, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        if (parent != null) {
            if (params != null) parent.addView(decorLayout, index, params) else parent.addView(decorLayout, index)
        } else if (params != null) {
            decorLayout.layoutParams = params
        }
        decorView = decorLayout
    }

    fun register(vararg viewDelegates: ViewDelegate) {
        for (delegate in viewDelegates) {
            delegates[delegate.viewType] = delegate
            stateViews.remove(delegate.viewType)?.let { contentParent.removeView(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDelegate> getViewDelegate(viewType: Any): T? {
        delegates[viewType]?.let { return it as T }
        val shared = pool[viewType] ?: return null
        val own = try {
            shared.javaClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        } catch (e: Exception) {
            shared
        }
        delegates[viewType] = own
        return own as T
    }

    fun <T : ViewDelegate> updateViewDelegate(viewType: Any, block: T.() -> Unit) {
        getViewDelegate<T>(viewType)?.let(block)
    }

    fun setHeaders(vararg viewDelegates: ViewDelegate) {
        headerViews.forEach { decorLayout.removeView(it) }
        headerViews.clear()
        viewDelegates.forEachIndexed { i, delegate ->
            delegates[delegate.viewType] = delegate
            delegate.onReloadListener = onReloadListener
            val view = delegate.onCreateView(inflater, decorLayout)
            delegate.view = view
            decorLayout.addView(view, i)
            headerViews.add(view)
        }
    }

    fun showView(viewType: Any) {
        currentType = viewType
        if (viewType == ViewType.CONTENT) {
            stateViews.values.forEach { it.visibility = View.GONE }
            contentView.visibility = View.VISIBLE
            return
        }
        val delegate = getViewDelegate<ViewDelegate>(viewType) ?: return
        delegate.onReloadListener = onReloadListener
        val target = stateViews.getOrPut(viewType) {
            delegate.onCreateView(inflater, contentParent).also {
                delegate.view = it
                contentParent.addView(it, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        stateViews.values.forEach { if (it !== target) it.visibility = View.GONE }
        contentView.visibility = View.INVISIBLE
        target.visibility = View.VISIBLE
        target.bringToFront()
    }

    fun hideView(viewType: Any) {
        stateViews[viewType]?.visibility = View.GONE
        if (currentType == viewType) showView(ViewType.CONTENT)
    }

    fun showLoadingView() = showView(ViewType.LOADING)

    fun showContentView() = showView(ViewType.CONTENT)

    fun showErrorView() = showView(ViewType.ERROR)

    fun showEmptyView() = showView(ViewType.EMPTY)

    abstract class ViewDelegate(val viewType: Any) {
        var onReloadListener: OnReloadListener? = null
        var view: View? = null
            internal set

        abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View
    }

    class ViewDelegatePool internal constructor() {
        fun register(vararg viewDelegates: ViewDelegate) {
            viewDelegates.forEach { pool[it.viewType] = it }
        }
    }

    companion object {
        private val pool = HashMap<Any, ViewDelegate>()

        @JvmStatic
        fun setViewDelegatePool(block: ViewDelegatePool.() -> Unit) {
            ViewDelegatePool().block()
        }
    }
}
