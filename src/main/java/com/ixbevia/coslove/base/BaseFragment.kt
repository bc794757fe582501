/*
 * Base fragment that inflates the subclass layout into a BrowserStateView, which supplies loading
 * states and the toolbar, and returns that wrapper as the root view. onViewCreated then calls
 * initView before reporting the view to FragmentTrackHelper; pause, resume, hidden and
 * visibility-hint changes are reported there too. mActivity and mContext are set in onAttach and
 * again in onCreateView, and mActivity is cleared on detach.
 */
package com.ixbevia.coslove.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.gravity.android.aop.FragmentTrackHelper
import com.ixbevia.coslove.widget.BrowserStateView
import com.dylanc.loadingstateview.ToolbarConfig

abstract class BaseFragment : Fragment() {
    var loadingStateView: BrowserStateView? = null
    protected var mActivity: Activity? = null
    protected var mContext: Context? = null
    var mRootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the layout goes inside the state view, not into container.
        val view = inflater.inflate(getResourceId(), container, false)
        loadingStateView = BrowserStateView(requireContext()).apply {
            setContent(view)
        }
        // Runs once the state view exists, so overrides can configure loadingStateView.
        initDefaultPage()

        mRootView = loadingStateView
        mActivity = activity
        mContext = mActivity
        return mRootView
    }

    fun findViewById(id: Int): View? {
        // Searches the wrapper, so ids from the inflated layout resolve; returns null when no view
        // exists.
        return view?.findViewById(id)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = context as Activity
        mContext = context
        super.onAttach(context as Activity)
    }

    override fun onDetach() {
        mActivity = null
        super.onDetach()
    }

    abstract fun getResourceId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initDefaultPage() {}

    /**
     * 初始化标题
     */
    fun setToolbar(block: ((ToolbarConfig) -> Unit)?) {
        // Has no effect before onCreateView; a null block binds a default ToolbarConfig.
        loadingStateView?.let {
            val config = ToolbarConfig()
            block?.invoke(config)
            it.onBindToolbar(config)
        }
    }

    /**
     * 更新标题
     */
    fun updateToolbar(block: (ToolbarConfig) -> Unit) {
        loadingStateView?.let {
            val config = ToolbarConfig()
            block(config)
            it.onBindToolbar(config)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after the view is attached to the fragment, so findViewById works inside
        // it.
        initView(savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
