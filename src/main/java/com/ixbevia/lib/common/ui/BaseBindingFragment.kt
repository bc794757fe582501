/*
 * Deprecated Fragment base that builds its view from a ViewBinding of type VB through
 * FragmentBindingDelegate, then calls initView once that view exists.
 */
package com.ixbevia.lib.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dylanc.viewbinding.base.FragmentBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate

/**
 * Kept for existing subclasses; the deprecation message points to FragmentBindingX, the interface
 * BaseBindingFragmentX delegates to.
 */
@Deprecated("请使用 FragmentBindingX ")
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(), FragmentBinding<VB> by FragmentBindingDelegate() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createViewWithBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called from onViewCreated rather than onCreateView, so the binding and its view are
        // ready when subclass setup runs.
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)



}
