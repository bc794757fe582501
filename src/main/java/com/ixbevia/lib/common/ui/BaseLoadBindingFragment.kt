/*
 * Abstract base fragment that wraps its ViewBinding root in a LoadingStateView and returns that
 * view's decorView as the fragment view. Subclasses can add default views in initDefaultPage, then
 * set or update a toolbar header through ToolbarConfig blocks.
 */
package com.ixbevia.lib.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ixbevia.lib.common.ui.delegate.BaseToolbarViewFragmentDelegate
import com.ixbevia.lib.common.ui.delegate.ToolBarViewFragmentDelegate
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ToolbarConfig
import com.dylanc.loadingstateview.ViewType

abstract class BaseLoadBindingFragment<VB : ViewBinding> : BaseBindingFragmentX<VB>()
{
    /**
     * Set in onCreateView; calling setToolbar or updateToolbar before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingStateView: LoadingStateView
    lateinit var mRootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = createViewWithBinding(inflater, container)
        loadingStateView = LoadingStateView(root)
        // Hook that runs after loadingStateView exists but before decorView is read, so headers
        // added here end up in the returned view.
        initDefaultPage()

        // decorView 在设置了标题栏等头部时会把内容视图嵌套在里面，所以返回它
        mRootView = loadingStateView.decorView
        return mRootView
    }

    open fun initDefaultPage() {
    }

    fun setToolbar(block: (ToolbarConfig.() -> Unit)?) {
        // Each call builds a new delegate and config; a null block leaves the default
        // ToolbarConfig.
        val delegate = ToolBarViewFragmentDelegate().apply {
            this.config = ToolbarConfig()
                .apply {
                    block?.invoke(this)
                }
        }
        loadingStateView.setHeaders(delegate)
    }

    fun updateToolbar(block: (ToolbarConfig.() -> Unit)) {
        // Rebinds the delegate registered under ViewType.TITLE with a brand-new config, so values
        // from the earlier config are not carried over unless block sets them again.
        loadingStateView.updateViewDelegate<BaseToolbarViewFragmentDelegate>(ViewType.TITLE) {
            onBindToolbar(ToolbarConfig().apply(block))
        }
    }
}
