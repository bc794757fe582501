/*
 * Fragment base with the same lifecycle as BaseBindingFragment, but it delegates binding to
 * FragmentBindingDelegateX. onCreateView returns the bound view, and onViewCreated then calls
 * initView.
 */
package com.ixbevia.lib.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragmentX<VB : ViewBinding> : Fragment(), FragmentBindingX<VB> by FragmentBindingDelegateX() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createViewWithBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after super.onViewCreated, once the view from the binding has become this
        // fragment's view.
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)
}
