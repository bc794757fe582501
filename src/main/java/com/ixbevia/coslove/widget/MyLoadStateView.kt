/*
 * A ConstraintLayout holding loading, error and empty panels from one view binding. Each show
 * method makes the container visible, shows one panel and hides the other two. Every constructor
 * inflates the binding into this view, starts the loading image and wires the error panel's reload
 * text to the stored listener, followed by click tracking. The click reads the listener field when
 * it fires, so setOnReloadListener may be called before or after construction.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ViewMyLoadStateBinding
import com.teltevia.glidedslib.loadImage

class MyLoadStateView : ConstraintLayout {
    /**
     * Every constructor assigns this, so the show methods can use it right away.
     */
    private lateinit var binding: ViewMyLoadStateBinding
    private var listener: OnReloadListener? = null

    /**
     * The three constructors repeat identical setup so the view works when built in code or
     * inflated from XML.
     */
    constructor(context: Context) : super(context) {
        binding = ViewMyLoadStateBinding.inflate(LayoutInflater.from(context), this, true)
        binding.includeLoading.sivLoading.loadImage(R.drawable.white_loading)
        binding.includeError.tvReload.setOnClickListener { view ->
            listener?.onReload()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewMyLoadStateBinding.inflate(LayoutInflater.from(context), this, true)
        binding.includeLoading.sivLoading.loadImage(R.drawable.white_loading)
        binding.includeError.tvReload.setOnClickListener { view ->
            listener?.onReload()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewMyLoadStateBinding.inflate(LayoutInflater.from(context), this, true)
        binding.includeLoading.sivLoading.loadImage(R.drawable.white_loading)
        binding.includeError.tvReload.setOnClickListener { view ->
            listener?.onReload()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun showLoading() {
        visibility = VISIBLE
        binding.includeLoading.root.visibility = VISIBLE
        binding.includeError.root.visibility = GONE
        binding.includeEmpty.root.visibility = GONE
    }

    fun showError() {
        visibility = VISIBLE
        binding.includeLoading.root.visibility = GONE
        binding.includeError.root.visibility = VISIBLE
        binding.includeEmpty.root.visibility = GONE
    }

    fun showEmpty() {
        visibility = VISIBLE
        binding.includeLoading.root.visibility = GONE
        binding.includeError.root.visibility = GONE
        binding.includeEmpty.root.visibility = VISIBLE
    }

    /**
     * Only the container is hidden; the panel states stay as last set until the next show call.
     */
    fun hideView() {
        visibility = GONE
    }

    fun setOnReloadListener(listener: OnReloadListener?) {
        this.listener = listener
    }

    interface OnReloadListener {
        fun onReload()
    }
}
