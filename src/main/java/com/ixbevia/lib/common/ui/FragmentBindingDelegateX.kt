/*
 * Inflates a ViewBinding for a fragment the first time it is asked and keeps it while the view
 * lifecycle lives. When that lifecycle is destroyed it drops the binding through a post to the
 * main thread, so other destroy callbacks in the same pass can still read it.
 */
package com.ixbevia.lib.common.ui

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.dylanc.viewbinding.base.inflateWithGeneric

class FragmentBindingDelegateX<VB : ViewBinding> : FragmentBindingX<VB> {
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var _binding: VB? = null
    /**
     * This is valid only between the first createViewWithBinding and the posted clear.
     */
    override val binding: VB
        get() = _binding as VB

    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // A repeat call before the clear reuses the binding and adds no second observer.
        if (_binding == null) {
            _binding = inflateWithGeneric(inflater, container, false)
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Posting delays the clear until the current main-thread message has finished.
                    handler.post { _binding = null }
                }
            })
        }
        return _binding!!.root
    }
}
