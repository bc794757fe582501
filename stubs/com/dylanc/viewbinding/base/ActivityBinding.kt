/* Stand-in for the ViewBinding-KTX library (com.dylanc.viewbinding), which Maven Central does not serve:
   an activity's binding inflated from its generic type argument and set as the content view. */
package com.dylanc.viewbinding.base

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

interface ActivityBinding<VB : ViewBinding> {
    val binding: VB

    fun Activity.setContentViewWithBinding(): View
}

class ActivityBindingDelegate<VB : ViewBinding> : ActivityBinding<VB> {
    private var _binding: VB? = null

    override val binding: VB
        get() = _binding ?: throw IllegalStateException("setContentViewWithBinding() has not been called")

    override fun Activity.setContentViewWithBinding(): View {
        val vb: VB = inflateWithGeneric(layoutInflater)
        _binding = vb
        setContentView(vb.root)
        return vb.root
    }
}
