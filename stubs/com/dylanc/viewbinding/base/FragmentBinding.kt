/* Stand-in for the ViewBinding-KTX library (com.dylanc.viewbinding), which Maven Central does not serve:
   a fragment's binding inflated from its generic type argument and dropped when its view is destroyed. */
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

interface FragmentBinding<VB : ViewBinding> {
    val binding: VB

    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View
}

class FragmentBindingDelegate<VB : ViewBinding> : FragmentBinding<VB> {
    private var _binding: VB? = null

    override val binding: VB
        get() = _binding ?: throw IllegalStateException("The binding is only available between onCreateView and onDestroyView")

    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val vb: VB = inflateWithGeneric(inflater, container, false)
        _binding = vb
        viewLifecycleOwnerLiveData.observeForever(object : androidx.lifecycle.Observer<LifecycleOwner?> {
            override fun onChanged(value: LifecycleOwner?) {
                value ?: return
                viewLifecycleOwnerLiveData.removeObserver(this)
                value.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        if (_binding === vb) _binding = null
                    }
                })
            }
        })
        return vb.root
    }
}
