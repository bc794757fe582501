package com.ixbevia.coslove.manager.ad

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixbevia.coslove.databinding.LayoutRewardAdvTopBarBinding

/**
 * 激励广告顶部的跳过栏，盖在当前页面的内容之上
 */
class SkipLayout(private val activity: Activity?) {

    private var binding: LayoutRewardAdvTopBarBinding? = null

    /**
     * 显示跳过栏，点击跳过时先回调再移除
     */
    fun show(onSkip: () -> Unit) {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (binding != null) return
        val bar = LayoutRewardAdvTopBarBinding.inflate(LayoutInflater.from(activity), content, false)
        bar.btnSkip.setOnClickListener {
            onSkip()
            dismiss()
        }
        content.addView(
            bar.root,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        binding = bar
    }

    fun dismiss() {
        val root = binding?.root ?: return
        (root.parent as? ViewGroup)?.removeView(root)
        binding = null
    }
}
