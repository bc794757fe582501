/* Stand-in for the LoadingStateView library (com.dylanc.loadingstateview), which Maven Central does not serve:
   the state-switching API an activity gets by delegating to LoadingStateDelegate. */
package com.dylanc.loadingstateview

import android.app.Activity
import android.view.View
import android.view.ViewGroup

interface LoadingState {
    fun decorateContentView(activity: Activity, listener: OnReloadListener? = null, decorative: Decorative? = null)

    fun decorate(contentView: View, listener: OnReloadListener? = null, decorative: Decorative? = null): View

    fun setToolbar(block: ToolbarConfig.() -> Unit = {})

    fun updateToolbar(block: ToolbarConfig.() -> Unit)

    fun showViewType(viewType: Any)

    fun hideViewType(viewType: Any)

    fun showLoadingView()

    fun showContentView()

    fun showErrorView()

    fun showEmptyView()
}

class LoadingStateDelegate : LoadingState {
    private var loadingStateView: LoadingStateView? = null

    override fun decorateContentView(activity: Activity, listener: OnReloadListener?, decorative: Decorative?) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val child = content.getChildAt(0) ?: return
        decorate(child, listener, decorative)
    }

    override fun decorate(contentView: View, listener: OnReloadListener?, decorative: Decorative?): View {
        if (decorative?.isDecorated == false) return contentView
        val view = LoadingStateView(contentView, listener)
        loadingStateView = view
        return view.decorView
    }

    override fun setToolbar(block: ToolbarConfig.() -> Unit) {
        val view = loadingStateView ?: return
        val delegate = view.getViewDelegate<LoadingStateView.ViewDelegate>(ViewType.TITLE) ?: return
        if (delegate is BaseToolbarViewDelegate) {
            delegate.toolbarConfig = ToolbarConfig().apply(block)
        }
        view.setHeaders(delegate)
    }

    override fun updateToolbar(block: ToolbarConfig.() -> Unit) {
        loadingStateView?.updateViewDelegate<BaseToolbarViewDelegate>(ViewType.TITLE) {
            toolbarConfig = ToolbarConfig().apply(block)
            onBindToolbar(toolbarConfig)
        }
    }

    override fun showViewType(viewType: Any) {
        loadingStateView?.showView(viewType)
    }

    override fun hideViewType(viewType: Any) {
        loadingStateView?.hideView(viewType)
    }

    override fun showLoadingView() = showViewType(ViewType.LOADING)

    override fun showContentView() = showViewType(ViewType.CONTENT)

    override fun showErrorView() = showViewType(ViewType.ERROR)

    override fun showEmptyView() = showViewType(ViewType.EMPTY)
}
